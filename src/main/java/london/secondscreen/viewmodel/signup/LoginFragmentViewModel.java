/*
 * Handles email and password login. The constructor pre-fills the login with the stored user's
 * name and adds callbacks that clear each field's error when that field changes. login validates
 * both fields, sends them with the device id to the API, and picks the next screen from the
 * returned user's newsletter flags.
 */
package london.secondscreen.viewmodel.signup;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import london.secondscreen.R;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.model.User;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.utils.DeviceId;
import london.secondscreen.viewmodel.IResources;

public class LoginFragmentViewModel extends SignupBaseViewModel<LoginFragmentView, LoginFragmentListener> {
	public ObservableField<String> mLogin = new ObservableField<>();
	public ObservableField<String> mPassword = new ObservableField<>();
	public ObservableField<String> mLoginError = new ObservableField<>();
	public ObservableField<String> mPasswordError = new ObservableField<>();

	public LoginFragmentViewModel(Application application, IResources resources, IUsersApi usersApi, UserPreferences userPreferences, LoginFragmentListener listener) {
		super(application, resources, usersApi, userPreferences, listener);

		// The pre-fill happens before the callbacks are attached, so it does not touch
		// mLoginError.
		User user = mUserPreferences.getUser();
		if (user != null) {
			mLogin.set(user.getUserName());
		}
		mLogin.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable observable, int i) {
				mLoginError.set(null);
			}
		});
		mPassword.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable observable, int i) {
				mPasswordError.set(null);
			}
		});
	}

	/**
	 * Marks each empty field with its own error and reports them all together.
	 */
	private boolean validate() {
		boolean valid = true;
		String email = mLogin.get();
		String password = mPassword.get();

		if (TextUtils.isEmpty(email)) {
			mLoginError.set(mResources.getString(R.string.email_required));
			valid = false;
		}
		if (TextUtils.isEmpty(password)) {
			mPasswordError.set(mResources.getString(R.string.password_required));
			valid = false;
		}

		return valid;
	}

	public void login() {
		if (!validate()) return;

		String email = mLogin.get();
		String password = mPassword.get();

		mView.showProgress(true);
		addSubscription(mUsersApi.login(email, password, DeviceId.getDeviceId(mApplication)).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(loginResponse -> {
					mView.showProgress(false);
					// When both newsletter flags are present, the session is saved and the main
					// screen opens. If either flag is null, nothing is saved yet and the token,
					// user and password are passed to the newsletter confirmation screen.
					if (loginResponse.user.getReceiveClientEmails() != null && loginResponse.user.getReceiveSecondScreenEmails() != null) {
						saveUser(loginResponse.token, loginResponse.user, password);
						mListener.mainScreen();
					} else {
						mListener.confirmNewsletterScreen(loginResponse.token, loginResponse.user, password);
					}
				}, e -> {
					mView.showProgress(false);
					mView.error(e);
				}));

	}

	/**
	 * Starts login and returns false.
	 */
	public boolean onDoneAction() {
		login();
		return false;
	}

	/**
	 * Forwards to the listener so the host can show password recovery.
	 */
	public void forgotPassword() {
		mListener.forgotPassword();
	}
}
