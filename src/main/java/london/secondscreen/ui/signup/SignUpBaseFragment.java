/*
 * Base sign-up screen that wires Facebook and Google sign-in into the fragment's view model. A
 * Facebook login button fetches profile fields with a Graph "me" request once login succeeds. A
 * Google sign-in button is shown only when a non-empty client id is stored in default shared
 * preferences. Both flows come back through onActivityResult, where the Facebook callback manager
 * gets the first chance to consume a result, and RC_SIGN_IN results are then parsed as a Google
 * account. Each feature is skipped when its button is absent from the layout, and processLinks
 * lets subclasses turn email addresses and web URLs in a string into clickable spans.
 */
package london.secondscreen.ui.signup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.regex.Matcher;

import london.secondscreen.R;
import london.secondscreen.ui.BaseFragment;
import london.secondscreen.ui.WebActivity;
import london.secondscreen.utils.TouchableSpan;
import london.secondscreen.viewmodel.signup.SignupBaseView;
import london.secondscreen.viewmodel.signup.SignupBaseViewModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements FB and Google login
 */
public class SignUpBaseFragment<T extends SignupBaseViewModel> extends BaseFragment<T>
        implements SignupBaseView {

    /**
     * Request code for the Google sign-in intent, matched in onActivityResult; subclasses pass
     * codes they don't handle up to this class, so a clash with their codes would route their
     * results here.
     */
    private static final int RC_SIGN_IN = 1000;

    private LoginButton mFbLoginButton;
    private SignInButton mSignInButton;
    private View mContainer;
    private ProgressBar mProgressView;
    /**
     * Created at most once per fragment instance and reused when the view is recreated, so the
     * button registers against the same manager that onActivityResult forwards to.
     */
    private CallbackManager mCallbackManager;
    /**
     * Handle on the in-flight Graph request, kept so onDestroy can cancel it; the callback clears
     * it once a response arrives.
     */
    private GraphRequestAsyncTask mGraphRequest;
    private FacebookCallback<LoginResult> mFacebookCallback;
    /**
     * Set only when a Google client id is configured; googleSignIn relies on it being non-null,
     * which holds because the click listener is attached in that same branch.
     */
    private GoogleSignInClient mGoogleSignInClient;

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContainer = view.findViewById(R.id.content_frame);
        mProgressView = view.findViewById(R.id.progressBar);
        mFbLoginButton = view.findViewById(R.id.btn_login_facebook);
        mSignInButton = view.findViewById(R.id.sign_in_button);

        if (mFbLoginButton != null) {
            mFacebookCallback = new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(final LoginResult loginResult) {
                    // After a successful login, a Graph "me" request with the same access token
                    // fetches the profile, and nothing is reported to the view model until the
                    // email is known.
                    GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                            new GraphRequest.GraphJSONObjectCallback() {
                                @Override
                                public void onCompleted(final JSONObject object, final GraphResponse response) {
                                    // Clearing the handle first stops onDestroy from cancelling a
                                    // request that has already finished.
                                    mGraphRequest = null;
                                    if (object != null) {
                                        try {
                                            // the email field is absent when the user did not grant it
                                            final String email = !object.isNull("email")
                                                    ? object.getString("email") : null;
                                            if (email != null) {
                                                // The email, the Facebook access token string and
                                                // the whole profile JSON go to the view model
                                                // together.
                                                mViewModel.socialLogin(email, loginResult.getAccessToken().getToken(),
                                                        object);
                                            } else {
                                                // With no email the sign-up can't go on, so the user
                                                // is asked to grant email access.
                                                showMessage(getString(R.string.error_allow_email));
                                            }
                                        } catch (final JSONException e) {
                                            Log.e("LoginFragment", "Cannot parse FB response", e);
                                        }
                                    } else {
                                        // A null object means the request failed, so the Graph
                                        // error message is shown instead.
                                        showMessage(response.getError().getErrorMessage());
                                    }
                                }
                            });
                    Bundle parameters = new Bundle();
                    // Limits the response to these profile fields; email comes back only if the
                    // user granted the email permission requested below.
                    parameters.putString("fields", "id,first_name,gender,last_name,email");
                    request.setParameters(parameters);
                    mGraphRequest = request.executeAsync();
                }

                // A cancelled Facebook dialog is ignored, and the form stays as it was.
                @Override
                public void onCancel() {
                }

                @Override
                public void onError(final FacebookException exception) {
                    SignUpBaseFragment.this.error(exception);
                }
            };
            // Email must be requested here, or the Graph response above will lack it and the user
            // will see the allow-email message.
            mFbLoginButton.setReadPermissions(Arrays.asList("public_profile", "email"));
            // Making this fragment the login host sends the Facebook result to this fragment's
            // onActivityResult.
            mFbLoginButton.setFragment(this);
            if (mCallbackManager == null) {
                mCallbackManager = CallbackManager.Factory.create();
            }
            mFbLoginButton.registerCallback(mCallbackManager, mFacebookCallback);
        }

        if (mSignInButton != null) {
            // The Google client id comes from default shared preferences rather than resources, so
            // it must already be stored under googleClientId when this view is created.
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            final String googleClientId = prefs.getString("googleClientId", null);

            if (!TextUtils.isEmpty(googleClientId)) {
                // Configure sign-in to request the user's ID, email address, and basic
                // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(googleClientId)
                        .requestEmail()
                        .build();

                // Build a GoogleSignInClient with the options specified by gso.
                mGoogleSignInClient = GoogleSignIn.getClient(getContext(), gso);
                mSignInButton.setSize(SignInButton.SIZE_WIDE);
                mSignInButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        googleSignIn();
                    }
                });
            } else {
                // With no client id the button is hidden, and mGoogleSignInClient stays null.
                mSignInButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Any existing Facebook session is logged out on each start, so the button begins from a
        // logged-out state and a new login produces a fresh token.
        if (mFbLoginButton != null
                && AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
    }

    /**
     * Cross-fades the content frame and the progress bar over the platform's short animation time.
     * Visibility is set both before and at the end of each animation, so the end state holds even
     * if the alpha animation doesn't run. Each call replaces the animators' listeners, so only the
     * latest call's end state is applied.
     */
    @Override
    public void showProgress(final boolean show) {
        final int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        mContainer.setVisibility(show ? View.GONE : View.VISIBLE);
        mContainer.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mContainer.setVisibility(show ? View.GONE : View.VISIBLE);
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
        // The Facebook callback manager sees every result first; only results it doesn't consume
        // are checked against RC_SIGN_IN, and anything else goes to super.
        if (mCallbackManager == null
                || !mCallbackManager.onActivityResult(requestCode, resultCode, data)) {
            if (requestCode == RC_SIGN_IN) {
                // The Task returned from this call is always completed, no need to attach
                // a listener.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * getResult throws ApiException on failure, which is passed to error; on success, the email,
     * the ID token requested through requestIdToken, and the account go to the view model.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            final GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            final String idToken = account.getIdToken();
            mViewModel.googleLogin(account.getEmail(), idToken, account);

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            error(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels an in-flight Graph request; false lets an already running task finish without
        // interrupting its thread.
        if (mGraphRequest != null) {
            mGraphRequest.cancel(false);
            mGraphRequest = null;
        }

        if (mFbLoginButton != null) {
            // Removes the callback registered in onViewCreated from the shared callback manager.
            mFbLoginButton.unregisterCallback(mCallbackManager);
        }
    }

    /**
     * Reachable only from the sign-in button's listener, which exists only when
     * mGoogleSignInClient was built.
     */
    private void googleSignIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Adds a clickable span to spannableStr for each email address and each http or https URL
     * found in str. str and spannableStr must hold the same text so that match offsets line up.
     * Email spans open a send intent with a prefilled subject and body, and URL spans open
     * WebActivity with the privacy-policy title.
     */
    protected void processLinks(final String str, final SpannableString spannableStr) {
        final Matcher matcherEmail = Patterns.EMAIL_ADDRESS.matcher(str);
        while (matcherEmail.find()) {
            final String url = matcherEmail.group();
            final int begin = matcherEmail.start();
            final int end = matcherEmail.end();

            final TouchableSpan clickSpan = new TouchableSpan(ContextCompat.getColor(getContext(), R.color.link_color),
                    0xffee0000, 0x99000000) {
                @Override
                public void onClick(View widget) {
                    try {
                        final String subject = getString(R.string.privacy_policy_email_subject);
                        final String body = getString(R.string.privacy_policy_email_body, getString(R.string.app_full_name));

                        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("text/plain");
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{url});
                        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
                        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(emailIntent);
                    } catch (final Exception e) {
                        error(e);
                    }
                }
            };
            spannableStr.setSpan(clickSpan, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The URL pass is separate from the email pass; matches without an http or https scheme,
        // such as a bare domain taken from an email address, are skipped by the isNetworkUrl check
        // below.
        final Matcher matcherUrl = Patterns.WEB_URL.matcher(str);
        while (matcherUrl.find()) {
            final String url = matcherUrl.group();
            if (!URLUtil.isNetworkUrl(url)) {
                continue;
            }
            final int begin = matcherUrl.start();
            final int end = matcherUrl.end();

            final TouchableSpan clickSpan = new TouchableSpan(ContextCompat.getColor(getContext(), R.color.link_color),
                    0xffee0000, 0x99000000) {
                @Override
                public void onClick(View widget) {
                    final Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("title", getString(R.string.title_privacy_policy));
                    intent.putExtra("url", url);
                    intent.putExtra("showBackGround", false);
                    startActivity(intent);
                }
            };
            spannableStr.setSpan(clickSpan, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
