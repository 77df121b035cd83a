/*
 * Entry screen of sign-up, with buttons for email sign-up, login, Facebook and Google. Facebook
 * results come through onActivityResult into the CallbackManager, and then a Graph "me" request
 * fetches profile fields before socialLogin is called. Google results come back under RC_SIGN_IN
 * and go to googleLogin. Both paths end in the view model's login result. If both email-preference
 * flags are set, the user is saved and the host's signUpComplete ends sign-up. Otherwise the
 * screen moves to newsletter confirmation with the token and user. Continue results go to the name
 * screen, and onAttach requires the host to implement SignUpComplete.
 */
package london.secondscreen.ui.su;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.Objects;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.response.LoginResponse;
import london.secondscreen.databinding.FragmentSuStartBinding;
import london.secondscreen.ui.BaseV2Fragment;
import london.secondscreen.ui.ViewModelFactory;
import london.secondscreen.ui.su.viewmodel.SignUpViewModel;

import org.json.JSONException;

public class StartFragment extends BaseV2Fragment<SignUpViewModel> {

    /**
     * Request code for the Google sign-in activity, matched in onActivityResult after the Facebook
     * callback manager has had the first chance to claim the result.
     */
    private static final int RC_SIGN_IN = 1000;

    private ProgressBar mProgressView;
    private View mContentView;
    private LoginButton mFbLoginButton;
    private GoogleSignInClient mGoogleSignInClient;
    private Button mSignInButton;
    private FacebookCallback<LoginResult> mFacebookCallback;
    /**
     * Pending Graph request, kept so that onDestroy can cancel it. The callback sets it to null
     * once a response arrives.
     */
    private GraphRequestAsyncTask mGraphRequest;
    private CallbackManager mCallbackManager;

    /**
     * Host activity, set in onAttach and cleared in onDetach. The login-result observer calls it
     * when sign-up ends.
     */
    private SignUpComplete mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelFactory viewModelFactory = new ViewModelFactory();
        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(viewModelFactory);
        // ViewModelProvider(this) scopes the view model to this fragment, and the factory must be
        // injected before this call.
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(SignUpViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSuStartBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_su_start, container, false);
        View v = binding.getRoot();
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onCreateView inflated the layout through DataBindingUtil, so the binding can be found
        // from its root here. requireNonNull fails at once if it cannot.
        FragmentSuStartBinding binding = Objects.requireNonNull(DataBindingUtil.getBinding(view));
        mContentView = binding.content;
        mProgressView = view.findViewById(R.id.progressBar);

        mViewModel.mError.observe(getViewLifecycleOwner(), this::error);
        mViewModel.mLoading.observe(getViewLifecycleOwner(), this::showProgress);
        mViewModel.mMessage.observe(getViewLifecycleOwner(), this::showMessage);

        mViewModel.mLoginResult.observe(getViewLifecycleOwner(), e -> {
            // Only a non-null content leads to any action, so a login event that yields no content
            // does not save or navigate again.
            LoginResponse result = e.getContentIfNotHandled();
            if (result != null) {
                // If receiveClientEmails is still null, for example, the user goes to
                // confirmNewsletterFragment with "token" and "user" instead of being saved.
                if (result.user.getReceiveClientEmails() != null
                        && result.user.getReceiveSecondScreenEmails() != null) {
                    mViewModel.saveUser(result.token, result.user, mViewModel.password());
                    mListener.signUpComplete();
                } else {
                    Bundle args = new Bundle();
                    args.putString("token", result.token);
                    args.putParcelable("user", result.user);
                    Navigation.findNavController(view).navigate(R.id.action_startFragment_to_confirmNewsletterFragment, args);
                }
            }
        });

        mViewModel.mContinueResult.observe(getViewLifecycleOwner(), e -> {
            Bundle args = e.getContentIfNotHandled();
            if (args != null) {
                Navigation.findNavController(view).navigate(R.id.action_startFragment_to_nameFragment, args);
            }
        });

        binding.emailButton.setOnClickListener(v -> Navigation.findNavController(view).navigate(R.id.action_startFragment_to_emailFragment, new Bundle()));

        binding.loginButton.setOnClickListener(v -> Navigation.findNavController(view).navigate(R.id.action_startFragment_to_loginFragment, new Bundle()));

        mFbLoginButton = binding.facebookButton;
        mSignInButton = binding.googleButton;

        if (mFbLoginButton != null) {
            mFacebookCallback = new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // The "me" request uses the new access token, and its callback runs once the
                    // Graph response arrives.
                    GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (jsonBody, response) -> {
                        mGraphRequest = null;
                        if (jsonBody != null) {
                            try {
                                // In org.json, getString throws JSONException when "email" is
                                // absent. That exception is reported through error.
                                String email = jsonBody.getString("email");
                                if (email != null) {
                                    mViewModel.socialLogin(email, loginResult.getAccessToken().getToken(), jsonBody);
                                } else {
                                    showMessage(getString(R.string.error_allow_email));
                                }
                            } catch (JSONException jsonException) {
                                error(jsonException);
                            }
                        } else {
                            // A null body means the request failed, so the message is taken from
                            // the response's error.
                            showMessage(response.getError().getErrorMessage());
                        }
                    });
                    Bundle parameters = new Bundle();
                    // The returned profile is limited to these fields, and the whole JSON object
                    // goes to socialLogin.
                    parameters.putString("fields", "id,first_name,gender,last_name,email");
                    request.setParameters(parameters);
                    // The running task is stored so it can be cancelled if the fragment is
                    // destroyed first.
                    mGraphRequest = request.executeAsync();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException facebookException) {
                    error(facebookException);
                }
            };

            // Set the initial permissions to request from the user while logging in
            mFbLoginButton.setPermissions(Arrays.asList("public_profile", "email"));
            // The button starts Facebook login from this fragment, so the result comes to this
            // fragment's onActivityResult.
            mFbLoginButton.setFragment(this);

            // The manager outlives view recreation while the fragment instance lives, so one
            // manager is reused rather than a new one being made for each view.
            if (mCallbackManager == null) {
                // Create a callback manager to handle login responses
                mCallbackManager = CallbackManager.Factory.create();
            }
            mFbLoginButton.registerCallback(mCallbackManager, mFacebookCallback);
        }

        if (mSignInButton != null) {

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(requireContext());
            // The Google client id is read from the default shared preferences. If it is missing
            // or empty, the Google button is hidden.
            String googleClientId = settings.getString("googleClientId", null);

            // Google sign in only if we got the client
            if (!TextUtils.isEmpty(googleClientId)) {
                // Configure sign-in to request the user's ID, email address, and basic
                // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(googleClientId)
                        .requestEmail()
                        .build();

                // Build a GoogleSignInClient with the options specified by gso.
                mGoogleSignInClient = GoogleSignIn.getClient(requireContext(), gso);

                mSignInButton.setOnClickListener(v -> googleSignIn());
            } else {
                mSignInButton.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Any existing Facebook session is logged out each time the fragment starts, so a Facebook
        // login here always begins logged out.
        if (mFbLoginButton != null && AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    public void showProgress(final boolean show) {
        // Cross-fades the content and the spinner. Visibility is set at once and again when the
        // animation ends, so the last requested state holds. For show=true the content fades to
        // alpha 0 and stays INVISIBLE, keeping its layout space, while the spinner fades to 1 and
        // is VISIBLE.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        mContentView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mContentView.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mContentView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            }
        });

        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mProgressView.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass the activity result to the Facebook SDK
        if (mCallbackManager != null && mCallbackManager.onActivityResult(requestCode, resultCode, data)) {
            // If the Facebook SDK claims this result, it has already gone to mFacebookCallback, so
            // nothing else should handle it.
            return;
        }
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach a listener.
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Handle result of the Google Sign In flow
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, and error
            // reports it. The ID token is present because the options asked for requestIdToken.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String idToken = account.getIdToken();
            mViewModel.googleLogin(account.getEmail(), idToken, account);
        } catch (ApiException e) {
            error(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGraphRequest != null) {
            // cancel(false) stops the Graph task without interrupting a thread that is already
            // running.
            mGraphRequest.cancel(false);
            mGraphRequest = null;
        }
        if (mFbLoginButton != null) {
            // Detaches mFacebookCallback from the manager registered in onViewCreated.
            mFbLoginButton.unregisterCallback(mCallbackManager);
        }
    }

    private void googleSignIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // Started from the fragment, so the result is delivered to this fragment's
        // onActivityResult with RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not a SignUpComplete fails here, at attach time, with a clearer
            // message than a failure later on.
            mListener = (SignUpComplete) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement SignUpComplete");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
