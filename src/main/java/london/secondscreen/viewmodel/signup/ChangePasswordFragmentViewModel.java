/*
 * Changes the signed-in user's password. The bound UI writes the fields "currentPassword",
 * "newPassword" and "repeatPassword" into mFields, and error text is stored in the same map under
 * the field key plus "Error". send (or onDoneAction) validates, calls the users API on the io
 * scheduler and handles the result on the main thread. On success the new password is also written
 * to UserPreferences. The view must be attached in mView before send runs, since it is used
 * without a null check.
 */
package london.secondscreen.viewmodel.signup;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import london.secondscreen.R;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.response.MessageResponse;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.viewmodel.BaseViewModel;
import london.secondscreen.viewmodel.IResources;

public class ChangePasswordFragmentViewModel extends BaseViewModel<ChangePasswordFragmentView> {
	private final UserPreferences mUserPreferences;
	private final IUsersApi mUsersApi;
	private final IResources mResources;
	/**
	 * Holds both the form input and the per-field error strings, so that one observable map drives
	 * the whole binding.
	 */
	public ObservableArrayMap<String, Object> mFields = new ObservableArrayMap<>();

	public ChangePasswordFragmentViewModel(UserPreferences userPreferences, IResources resources, IUsersApi usersApi) {
		mUserPreferences = userPreferences;
		mUsersApi = usersApi;
		mResources = resources;
		// Any change under a key removes the error stored under that key plus "Error". Typing in
		// "newPassword" therefore clears "newPasswordError".
		mFields.addOnMapChangedCallback(new ObservableMap.OnMapChangedCallback<ObservableMap<String, Object>, String, Object>() {
			@Override
			public void onMapChanged(ObservableMap<String, Object> stringObjectObservableMap, String key) {
				mFields.remove(key + "Error");
			}
		});
	}

	/**
	 * Checks each field for emptiness and then checks that the two new entries match. It sets
	 * every failing error rather than stopping at the first failure, so all problems show at once.
	 */
	private boolean validate() {
		boolean valid = true;
		String newPassword = (String) mFields.get("newPassword");
		String repeatPassword = (String) mFields.get("repeatPassword");
		String oldPassword = (String) mFields.get("currentPassword");

		if (TextUtils.isEmpty(oldPassword)) {
			mFields.put("currentPasswordError", mResources.getString(R.string.enter_current_password));
			valid = false;
		}
		if (TextUtils.isEmpty(newPassword)) {
			mFields.put("newPasswordError", mResources.getString(R.string.enter_new_password));
			valid = false;
		}
		if (TextUtils.isEmpty(repeatPassword)) {
			mFields.put("repeatPasswordError", mResources.getString(R.string.repeat_new_password));
			valid = false;
		}
		// This runs after the empty checks, so it can overwrite them. For example, with
		// newPassword "a" and repeatPassword empty, the repeat error is first "repeat new
		// password" and then becomes "passwords not match". TextUtils.equals treats two nulls as
		// equal, so two empty fields keep only their empty-field errors.
		if (!TextUtils.equals(newPassword, repeatPassword)) {
			mFields.put("repeatPasswordError", mResources.getString(R.string.passwords_not_match));
			mFields.put("newPasswordError", mResources.getString(R.string.passwords_not_match));
			valid = false;
		}

		return valid;
	}

	/**
	 * Reads the values again after validation passes. newPassword is captured by the success
	 * handler so the same value that was sent is the one stored.
	 */
	public void send() {
		if (!validate()) return;
		String newPassword = (String) mFields.get("newPassword");
		String oldPassword = (String) mFields.get("currentPassword");

		mView.showProgress(true);
		addSubscription(mUsersApi.changePassword(oldPassword, newPassword).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<MessageResponse>() {
					@Override
					public void accept(MessageResponse messageResponse) throws Exception {
						// The password is stored before mFields.clear(). Clearing empties the form
						// and any leftover error entries.
						mUserPreferences.setPassword(newPassword);
						mFields.clear();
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
	 * Starts send and returns false whatever the outcome of validation or the request.
	 */
	public boolean onDoneAction() {
		send();
		return false;
	}
}
