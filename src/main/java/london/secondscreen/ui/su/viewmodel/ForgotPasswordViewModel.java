/*
 * Sends a password reset request for the email typed into mLogin and reports progress and result
 * through LiveData. send checks the trimmed value and, when it is not empty, calls the users API
 * on the io scheduler. It toggles mLoading around the call and posts the server message or the
 * error as events on the main thread.
 */
package london.secondscreen.ui.su.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import london.secondscreen.R;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.LiveDataEvent;
import london.secondscreen.ui.ViewModel;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ForgotPasswordViewModel extends ViewModel {

    public final MutableLiveData<Boolean> mLoading = new MutableLiveData<>();
    public final MutableLiveData<LiveDataEvent<Throwable>> mError = new MutableLiveData<>();
    public final MutableLiveData<LiveDataEvent<String>> mMessage = new MutableLiveData<>();
    /**
     * Unlike the sign-up fields, this is plain LiveData, so the typed login is not kept across
     * process recreation.
     */
    public final MutableLiveData<String> mLogin = new MutableLiveData<>();
    public final MutableLiveData<String> mLoginError = new MutableLiveData<>();

    private final Application mApplication;
    private final UserPreferences mUserPreferences;
    private final IUsersApi mUsersApi;

    public ForgotPasswordViewModel(OkHttpClient okHttpClient, Retrofit retrofit, Application application,
                                   UserPreferences userPreferences) {
        mApplication = application;
        mUserPreferences = userPreferences;
        mUsersApi = retrofit.create(IUsersApi.class);

    }

    /**
     * Returns true once the request has been started, not when it succeeds. False means nothing
     * was sent.
     */
    public boolean send() {
        String email = mLogin.getValue() == null ? null : mLogin.getValue().trim();
        // Each send sets or clears the error, so an earlier empty send does not block this one.
        mLoginError.setValue(TextUtils.isEmpty(email) ? mApplication.getString(R.string.email_required) : null);
        if (mLoginError.getValue() != null) {
            return false;
        }

        // The response message is shown as received, while a failed call, such as a network error,
        // goes to mError instead.
        addSubscription(
                mUsersApi.forgotPassword(email)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(__ -> mLoading.postValue(true))
                        .doOnTerminate(() -> mLoading.postValue(false))
                        .subscribe(r -> mMessage.setValue(new LiveDataEvent<>(r.message)), e -> mError.setValue(new LiveDataEvent<>(e)))
        );

        return true;
    }
}
