/*
 * Runs the login screen: it binds a SignUpViewModel to the layout, reacts to that view model's
 * LiveData, and offers Facebook and Google sign-in whose tokens are passed to the view model.
 * Errors, loading state, messages, login results and continue results are each observed and turned
 * into UI changes or navigation. A login result either saves the user and tells the host activity
 * through SignUpComplete, or hands token, user and password to the newsletter confirmation screen
 * when either e-mail preference is still unset. External sign-in results come back through
 * onActivityResult, which offers them to the Facebook callback manager before checking the Google
 * request code. The host activity must implement SignUpComplete, which onAttach enforces.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import london.secondscreen.databinding.FragmentSuLoginBinding;
import london.secondscreen.ui.BaseV2Fragment;
import london.secondscreen.ui.LiveDataEvent;
import london.secondscreen.ui.ViewModelFactory;
import london.secondscreen.ui.su.viewmodel.SignUpViewModel;
import london.secondscreen.utils.KeyboardUtils;

import org.json.JSONException;

public class LoginFragment extends BaseV2Fragment<SignUpViewModel> {

    /**
     * Built in onViewCreated and registered on the Facebook button; its onSuccess starts the
     * profile request that leads to socialLogin.
     */
    private FacebookCallback<LoginResult> mFacebookCallback;
    /**
     * The profile request still in flight, if any; its callback clears it, and onDestroy cancels
     * it if it is still set.
     */
    private GraphRequestAsyncTask mGraphRequest;
    /**
     * Created only when a Google client id is stored in preferences; otherwise the Google button
     * is hidden, so googleSignIn cannot be reached while this is null.
     */
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Created once and kept across view recreations; onActivityResult offers every result to it
     * first.
     */
    private CallbackManager mCallbackManager;
    private LoginButton mFbLoginButton;
    private Button mSignInButton;

    /**
     * Request code for the Google sign-in activity, matched in onActivityResult once the Facebook
     * callback manager has declined the result.
     */
    private static final int RC_SIGN_IN = 1000;
    /**
     * Host activity, set in onAttach and cleared in onDetach; told that sign-up is complete once a
     * user with both e-mail preferences set has been saved.
     */
    private SignUpComplete mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app component injects the factory's dependencies before the provider uses it to
        // build the view model.
        ViewModelFactory factory = new ViewModelFactory();
        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(factory);
        // Scoped to this fragment, so the same view model survives configuration changes but is
        // not shared with other screens.
        mViewModel = new ViewModelProvider(this, factory).get(SignUpViewModel.class);
        // Runs on every creation, including recreation, because it is not guarded by a
        // savedInstanceState check.
        mViewModel.setUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding the view model with this fragment as lifecycle owner lets LiveData-bound fields
        // in the layout update by themselves.
        FragmentSuLoginBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_su_login, container, false);
        View view = binding.getRoot();
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(this);
        return view;
    }

    /**
     * Both are set in onViewCreated before the loading observer is registered, so showProgress
     * always finds them.
     */
    private View mContentView;
    private ProgressBar mProgressView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks up the binding created in onCreateView; requireNonNull fails at once if the view
        // was not inflated through data binding.
        FragmentSuLoginBinding binding = Objects.requireNonNull(DataBindingUtil.getBinding(view));
        mContentView = binding.content;
        mProgressView = view.findViewById(R.id.progressBar);

        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, so a new view does not stack duplicates.
        mViewModel.mError.observe(getViewLifecycleOwner(), this::error);
        mViewModel.mLoading.observe(getViewLifecycleOwner(), this::showProgress);
        mViewModel.mMessage.observe(getViewLifecycleOwner(), this::showMessage);
        mViewModel.mLoginResult.observe(getViewLifecycleOwner(), (LiveDataEvent<LoginResponse> event) -> {
            // The event gives its content only once; when it is delivered again to a recreated
            // view it returns null, so the user is not saved twice and navigation does not repeat.
            LoginResponse response = event.getContentIfNotHandled();
            if (response != null) {
                KeyboardUtils.hideKeyboard(getActivity());
                // Check if user has agreed already to receiving e-mails
                if (response.user.getReceiveClientEmails() != null && response.user.getReceiveSecondScreenEmails() != null) {
                    // Both preferences are known, so the token, user and current password are
                    // saved here and sign-up finishes through the host.
                    mViewModel.saveUser(response.token, response.user, mViewModel.password());
                    mListener.signUpComplete();
                } else {
                    // One preference is unset, so instead of saving, the password, token and user
                    // are passed to the newsletter confirmation screen under these keys.
                    Bundle args = new Bundle();
                    args.putString("password", mViewModel.password());
                    args.putString("token", response.token);
                    args.putParcelable("user", response.user);
                    Navigation.findNavController(view).navigate(R.id.action_login_to_confirmNewsletterFragment, args);
                }
            }
        });
        mViewModel.mContinueResult.observe(getViewLifecycleOwner(), (LiveDataEvent<Bundle> event) -> {
            // The same one-shot rule applies; the bundle built by the view model is passed
            // unchanged to the name screen.
            Bundle bundle = event.getContentIfNotHandled();
            if (bundle != null) {
                Navigation.findNavController(view).navigate(R.id.action_login_to_nameFragment, bundle);
            }
        });
        binding.forgotPasswordButton.setOnClickListener((v) -> Navigation.findNavController(view).navigate(R.id.action_login_to_forgotPasswordFragment));

        mFbLoginButton = binding.facebookButton;
        mSignInButton = binding.googleButton;

        /*
         * FB Login with Permissions Only and then retrieve Graph API user profile
         */
        if (mFbLoginButton != null) {
            // A successful Facebook login does not log in by itself: a Graph "me" request fetches
            // the profile, and socialLogin runs only when that profile contains an e-mail.
            mFacebookCallback = new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // Called after the user authorizes the access requested by your application
                    GraphRequest request = GraphRequest.newMeRequest(
                            loginResult.getAccessToken(),
                            (object, response) -> {
                                // Cleared first so that onDestroy does not cancel a request that
                                // has already finished.
                                mGraphRequest = null;
                                // Get the response once the user's profile is obtained
                                if (object != null) {
                                    try {
                                        // With no e-mail field, login cannot continue, so the user
                                        // sees a message asking them to allow e-mail access.
                                        String email = object.has("email") ? object.getString("email") : null;
                                        if (email != null) {
                                            mViewModel.socialLogin(email, loginResult.getAccessToken().getToken(), object);
                                        } else {
                                            showMessage(getString(R.string.error_allow_email));
                                        }
                                    } catch (JSONException e) {
                                        error(e);
                                    }
                                } else {
                                    // A null profile object means the request failed, and the
                                    // response's error message is shown.
                                    showMessage(response.getError().getErrorMessage());
                                }
                            });

                    // In the request we tell which fields we would like to retrieve.
                    Bundle parameters = new Bundle();
                    // Only these fields are requested; email has to be among them for the check in
                    // the callback to find it.
                    parameters.putString("fields", "id,first_name,gender,last_name,email");
                    request.setParameters(parameters);
                    // Kept so that onDestroy can cancel it while it is still pending.
                    mGraphRequest = request.executeAsync();
                }

                @Override
                public void onCancel() {
                    // Called when login is cancelled
                }

                @Override
                public void onError(FacebookException exception) {
                    // A cancelled login does nothing, while Facebook errors go to the same error
                    // handler as view model errors.
                    error(exception);
                }
            };

            // The email permission is requested alongside public_profile; without it the profile
            // comes back with no e-mail and login stops with a message.
            mFbLoginButton.setPermissions(Arrays.asList("public_profile", "email"));
            // Ties the button to this fragment so the login result reaches this fragment's
            // onActivityResult.
            mFbLoginButton.setFragment(this);
            // Created only when missing, so a recreated view reuses the same manager.
            if (mCallbackManager == null) {
                mCallbackManager = CallbackManager.Factory.create();
            }

            mFbLoginButton.registerCallback(mCallbackManager, mFacebookCallback);
        }

        if (mSignInButton != null) {
            // The Google client id comes from default shared preferences; a missing or empty value
            // hides the Google button below.
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
            final String googleClientId = prefs.getString("googleClientId", null);
            if (!TextUtils.isEmpty(googleClientId)) {
                // Asks for an ID token issued for that client id, and for the e-mail; both are
                // passed to googleLogin after sign-in.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(googleClientId)
                        .requestEmail()
                        .build();
                mGoogleSignInClient = GoogleSignIn.getClient(requireContext(), gso);
                mSignInButton.setOnClickListener(view1 -> googleSignIn());
            } else {
                mSignInButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any existing Facebook session is logged out each time the screen starts, so the button
        // always starts a new login.
        if (mFbLoginButton != null && AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
    }

    /**
     * Cross-fades the content and the spinner over the platform's short animation time; each
     * view's visibility is set at once and set again when its fade ends.
     */
    public void showProgress(final boolean show) {
        // Fade between the content and the progress spinner.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        // INVISIBLE keeps the content's space in the layout while it fades out; the spinner uses
        // GONE and takes no space when hidden.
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

    /*
     * LOGIN START
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The callback manager returns true when the result belongs to Facebook login, and the
        // method stops there.
        if (mCallbackManager != null && mCallbackManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        // Any other result with the Google request code is parsed here; all remaining results go
        // to the superclass.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; the exception
            // goes to error and no login call is made.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            String idToken = account.getIdToken();
            // The account's e-mail and ID token are passed on with the account itself.
            mViewModel.googleLogin(account.getEmail(), idToken, account);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            error(e);
        }
    }

    /*
     * LOGIN END
     */

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGraphRequest != null) {
            // Cancels without interrupting, so the profile callback cannot run after the fragment
            // is destroyed.
            mGraphRequest.cancel(false);
            mGraphRequest = null;
        }
        if (mFbLoginButton != null) {
            // Detaches the callback from the shared manager so later results no longer reach this
            // fragment.
            mFbLoginButton.unregisterCallback(mCallbackManager);
        }
    }

    /*
     * Google Login
     */
    private void googleSignIn() {
        // Reachable only from the Google button's listener, which is set only after
        // mGoogleSignInClient has been created.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement SignUpComplete fails here with a clearer message.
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
