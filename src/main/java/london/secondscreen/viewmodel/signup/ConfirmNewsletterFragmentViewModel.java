/*
 * Last step of login or signup when the user's newsletter choices are not yet known. The caller
 * must pass in the token, user and password through setToken, setUser and setPassword before save
 * runs. The three checkbox fields start from boolean resources. save sends both email choices to
 * the API, copies them onto the stored User, persists the session through saveUser and then moves
 * to the main screen.
 */
package london.secondscreen.viewmodel.signup;

import android.app.Application;

import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import london.secondscreen.R;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.response.MessageResponse;
import london.secondscreen.model.User;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.viewmodel.IResources;

public class ConfirmNewsletterFragmentViewModel extends SignupBaseViewModel<SignupBaseView, SignupBaseListener> {
	public ObservableField<Boolean> mTermsAndConditions = new ObservableField<>(false) ;
	public ObservableField<Boolean> mReceiveClientEmails = new ObservableField<>(false) ;
	public ObservableField<Boolean> mReceiveSecondScreenEmails = new ObservableField<>(false) ;
	private String mToken;
	private User mUser;
	private String mPassword;

	/**
	 * The resource defaults replace the false initial values of the observable fields.
	 */
	public ConfirmNewsletterFragmentViewModel(Application application, IResources resources, IUsersApi usersApi, UserPreferences userPreferences, SignupBaseListener listener) {
		super(application, resources, usersApi, userPreferences, listener);
		mTermsAndConditions.set(mResources.getBoolean(R.bool.terms_and_conditions));
		mReceiveClientEmails.set(mResources.getBoolean(R.bool.receive_client_emails));
		mReceiveSecondScreenEmails.set(mResources.getBoolean(R.bool.receive_second_screen_emails));
	}

	public void setToken(String token) {
		mToken = token;
	}

	public void setUser(User user) {
		mUser = user;
	}

	public void setPassword(String password) {
		mPassword = password;
	}

	/**
	 * Only the terms checkbox is required. The two email choices may be left either way.
	 */
	private boolean validate() {
		if (!mTermsAndConditions.get()) {
			mView.showMessage(mResources.getString(R.string.terms_and_conditions_not_accepted));
			return false;
		}
		return true;
	}

	/**
	 * The token given to saveNewsletter is the one from setToken. The success handler also needs
	 * mUser to be set, because it writes the choices onto it.
	 */
	public void save() {
		if (!validate()) return;

		mView.showProgress(true);
		addSubscription(mUsersApi.saveNewsletter(mToken, mReceiveClientEmails.get(),
				mReceiveSecondScreenEmails.get())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<MessageResponse>() {
					@Override
					public void accept(MessageResponse response) throws Exception {
						mView.showProgress(false);
						mUser.setReceiveClientEmails(mReceiveClientEmails.get());
						mUser.setReceiveSecondScreenEmails(mReceiveSecondScreenEmails.get());
						// A null mPassword, as passed by the social logins, makes saveUser clear
						// any stored password instead of saving one.
						saveUser(mToken, mUser, mPassword);
						mListener.mainScreen();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						mView.showProgress(false);
						mView.error(throwable);
					}
				}));

	}
}
