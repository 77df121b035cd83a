/*
 * Requests a password reset for the login entered in mLogin. mLoginError holds the validation text
 * shown beside the field. send checks that the login is not empty, then calls the users API on the
 * io scheduler and reports on the main thread. The server's message goes to the view on success,
 * and the error goes to view.error on failure.
 */
package london.secondscreen.viewmodel.signup;

import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import london.secondscreen.R;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.response.MessageResponse;
import london.secondscreen.viewmodel.BaseViewModel;
import london.secondscreen.viewmodel.IResources;

public class ForgotPasswordFragmentViewModel extends BaseViewModel<ForgotPasswordFragmentView> {
	public ObservableField<String> mLogin = new ObservableField<>();
	public ObservableField<String> mLoginError = new ObservableField<>();
	private final IUsersApi mUsersApi;
	private final IResources mResources;

	public ForgotPasswordFragmentViewModel(IResources resources, IUsersApi usersApi) {
		mUsersApi = usersApi;
		mResources = resources;
		// Any edit to the login clears the current error.
		mLogin.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable observable, int i) {
				mLoginError.set(null);
			}
		});
	}

	private boolean validate() {
		boolean valid = true;
		String email = mLogin.get();
		if (TextUtils.isEmpty(email)) {
			mLoginError.set(mResources.getString(R.string.email_required));
			valid = false;
		}

		return valid;
	}

	/**
	 * The progress indicator is turned off in both result handlers, so it never stays on after the
	 * request ends.
	 */
	public void send() {
		if (!validate()) return;

		String email = mLogin.get();

		mView.showProgress(true);
		addSubscription(mUsersApi.forgotPassword(email).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<MessageResponse>() {
					@Override
					public void accept(MessageResponse messageResponse) throws Exception {
						mView.showProgress(false);
						mView.showMessage(messageResponse.message);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						mView.showProgress(false);
						mView.error(throwable);
					}
				}));

	}

	/**
	 * Starts send and returns false.
	 */
	public boolean onDoneAction() {
		send();
		return false;
	}
}
