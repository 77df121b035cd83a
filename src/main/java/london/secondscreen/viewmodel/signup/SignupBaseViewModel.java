/*
 * Base for the signup-flow view models. It holds the shared dependencies and provides Facebook and
 * Google login plus session saving. Both social logins follow the same path. They show progress,
 * call the matching API with the provider token, the device id and the access token, and route the
 * result by the user's newsletter flags. When the server reports that the account is unknown, they
 * build a Bundle from the provider's profile and pass it to facebookSignup so registration can
 * continue. saveUser writes the token, the user and optionally the password into UserPreferences.
 */
package london.secondscreen.viewmodel.signup;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import london.secondscreen.R;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.ServerException;
import london.secondscreen.api.response.LoginResponse;
import london.secondscreen.model.User;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.utils.DeviceId;
import london.secondscreen.viewmodel.BaseViewModel;
import london.secondscreen.viewmodel.IResources;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupBaseViewModel<T extends SignupBaseView, L extends SignupBaseListener> extends BaseViewModel<T> {
	protected final Application mApplication;
    protected final IUsersApi mUsersApi;
    protected final UserPreferences mUserPreferences;
    protected final L mListener;
    protected final IResources mResources;

    public SignupBaseViewModel(Application application, IResources resources, IUsersApi usersApi,
                               UserPreferences userPreferences, L listener) {
	    mApplication = application;
        mUsersApi = usersApi;
        mUserPreferences = userPreferences;
        mResources = resources;
        mListener = listener;
    }

    /**
     * The object is the profile JSON from the provider. It is read only when the server rejects
     * the login as an unregistered account.
     */
    public void socialLogin(final String token, final String accessToken, final JSONObject object) {
        // mView may be null here, so each use is guarded. Navigation through mListener still
        // happens without a view.
        if (mView != null) mView.showProgress(true);
        addSubscription(mUsersApi.loginFacebook(token, DeviceId.getDeviceId(mApplication), accessToken).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginResponse>() {
                    @Override
                    public void accept(LoginResponse loginResponse) throws Exception {
                        if (mView != null) mView.showProgress(false);
                        // The split is the same as in LoginFragmentViewModel.login. The password
                        // is null because these accounts have none, so saveUser clears any stored
                        // password.
                        if (loginResponse.user.getReceiveClientEmails() != null && loginResponse.user.getReceiveSecondScreenEmails() != null) {
                            saveUser(loginResponse.token, loginResponse.user, null);
                            mListener.mainScreen();
                        } else {
                            mListener.confirmNewsletterScreen(loginResponse.token, loginResponse.user, null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // With no view attached, the error is dropped completely. That includes
                        // the unregistered case, so no signup is started.
                        if (mView == null) return;
                        mView.showProgress(false);
                        if (throwable instanceof ServerException) {
                            // Only a ServerException whose message is exactly this text starts
                            // signup. Any other server error, or any other exception type, goes to
                            // view.error.
                            if (throwable.getMessage() != null && throwable.getMessage().equals("Invalid email or username")) {
                                mView.showMessage(mResources.getString(R.string.you_are_not_registered));
                                // JSONObject.getString throws JSONException when a key is missing.
                                // In that case the failure is logged and facebookSignup is not
                                // called, although the not-registered message has already been
                                // shown.
                                try {
                                    Bundle record = new Bundle();
                                    record.putString("Id_facebook", object.getString("id"));
                                    record.putString("First_name", object.getString("first_name"));
                                    record.putString("Last_name", object.getString("last_name"));
                                    record.putString("User_name", "");
                                    record.putString("email", object.getString("email"));
                                    // The photo is the provider's large picture URL built from the
                                    // profile id.
                                    record.putString("User_photo", "https://graph.facebook.com/" + object.getString("id") + "/picture?type=large");
                                    record.putString("token", accessToken);
                                    mListener.facebookSignup(record);
                                } catch (JSONException e) {
                                    Log.e("LoginFragmentViewModel", "Cannot parse FB response", e);
                                }
                            } else {
                                mView.error(throwable);
                            }
                        } else {
                            mView.error(throwable);
                        }
                    }
                }));
    }

	/**
	 * The Google version of socialLogin. Profile data comes from the GoogleSignInAccount instead
	 * of JSON, so there is no parse failure path.
	 */
	public void googleLogin(final String token, final String accessToken, final GoogleSignInAccount account) {
		if (mView != null) mView.showProgress(true);
		addSubscription(mUsersApi.loginGoogle(token, DeviceId.getDeviceId(mApplication), accessToken).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<LoginResponse>() {
					@Override
					public void accept(LoginResponse loginResponse) throws Exception {
						if (mView != null) mView.showProgress(false);
						if (loginResponse.user.getReceiveClientEmails() != null && loginResponse.user.getReceiveSecondScreenEmails() != null) {
							saveUser(loginResponse.token, loginResponse.user, null);
							mListener.mainScreen();
						} else {
							mListener.confirmNewsletterScreen(loginResponse.token, loginResponse.user, null);
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						if (mView == null) return;
						mView.showProgress(false);
						if (throwable instanceof ServerException) {
							if (throwable.getMessage() != null && throwable.getMessage().equals("Invalid email or username")) {
								mView.showMessage(mResources.getString(R.string.you_are_not_registered));
								Bundle record = new Bundle();
								// The provider id is stored as "Id_google" instead of
								// "Id_facebook". The other keys match, so the same signup handler
								// can read either.
								record.putString("Id_google", account.getId());
								record.putString("First_name", account.getGivenName());
								record.putString("Last_name", account.getFamilyName());
								record.putString("User_name", "");
								record.putString("email", account.getEmail());
								// accounts without a profile picture have no photo URL
								record.putString("User_photo", account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null);
								record.putString("token", accessToken);

								// The same listener method handles signup for both providers.
								mListener.facebookSignup(record);
							} else {
								mView.error(throwable);
							}
						} else {
							mView.error(throwable);
						}
					}
				}));
	}

    /**
     * Wraps saveUser as an Rx Consumer with a fixed password, so it can be passed to a subscribe
     * call that receives a LoginResponse.
     */
    protected Consumer<LoginResponse> saveUser(final String password) {
        return new Consumer<LoginResponse>() {
            @Override
            public void accept(LoginResponse loginResponse) throws Exception {
                saveUser(loginResponse.token, loginResponse.user, password);
            }
        };

    }

    /**
     * The token and user are always replaced. The password is saved when one is given and cleared
     * when it is null, so a social login never keeps a password left over from an earlier email
     * login.
     */
    protected void saveUser(String token, User user, String password) {
        mUserPreferences.setAuthToken(token);
        mUserPreferences.setUser(user);
        if (password != null) mUserPreferences.setPassword(password);
        else mUserPreferences.clearPassword();
    }

}
