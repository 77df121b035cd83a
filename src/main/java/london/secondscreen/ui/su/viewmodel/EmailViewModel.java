/*
 * Validates the sign-up email locally, then asks the users API whether it is already registered,
 * and reports through LiveData fields. checkEmail trims the saved email and sets mEmailError for
 * an empty or malformed value. Only a well-formed value starts the request, whose answer reaches
 * checkEmailResult on the main thread. An observer clears mEmailError whenever the email changes,
 * and onCleared removes it.
 */
package london.secondscreen.ui.su.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import london.secondscreen.R;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.response.ExistResponse;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.LiveDataEvent;
import london.secondscreen.ui.ViewModel;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class EmailViewModel extends ViewModel {

    public final MutableLiveData<Boolean> mLoading = new MutableLiveData<>();
    public final MutableLiveData<LiveDataEvent<Throwable>> mError = new MutableLiveData<>();
    public final MutableLiveData<String> mEmail;
    public final MutableLiveData<String> mEmailError = new MutableLiveData<>();
    public final MutableLiveData<LiveDataEvent<String>> mCheckEmailResult = new MutableLiveData<>();

    private final Application mApplication;
    private final UserPreferences mUserPreferences;
    private final IUsersApi mUsersApi;

    /**
     * This is registered with observeForever, so it runs with no lifecycle owner and has to be
     * removed in onCleared.
     */
    private final Observer<String> mEmailObserver = s -> mEmailError.setValue(null);

    public EmailViewModel(OkHttpClient okHttpClient, Retrofit retrofit, Application application,
                          UserPreferences userPreferences, SavedStateHandle savedStateHandle) {
        mApplication = application;
        mUserPreferences = userPreferences;
        mUsersApi = retrofit.create(IUsersApi.class);
        mEmail = savedStateHandle.getLiveData("email");
        mEmail.observeForever(mEmailObserver);
    }

    /**
     * Returns true as soon as the local checks pass, before the server answers. The outcome
     * arrives later through nextFun, mEmailError or mError. A null nextFun gives a quiet check: no
     * error text, no loading flag and no success event, but request failures still reach mError.
     */
    public boolean checkEmail(MutableLiveData<LiveDataEvent<String>> nextFun) {
        String email = mEmail.getValue() == null ? null : mEmail.getValue().trim();
        boolean valid = true;

        if (TextUtils.isEmpty(email)) {
            valid = false;
            if (nextFun != null)
                mEmailError.setValue(mApplication.getString(R.string.email_required));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            valid = false;
            if (nextFun != null)
                mEmailError.setValue(mApplication.getString(R.string.email_invalid));
        }

        if (valid) {
            mCompositeDisposable.add(mUsersApi.existEmail(email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(__ -> {
                        if (nextFun != null)
                            mLoading.postValue(true);
                    })
                    .doOnTerminate(() -> {
                        if (nextFun != null)
                            mLoading.postValue(false);
                    })
                    .subscribe(response -> checkEmailResult(response, nextFun), e -> mError.setValue(new LiveDataEvent<>(e)))
            );
        }

        return valid;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mEmail.removeObserver(mEmailObserver);
    }

    private void checkEmailResult(ExistResponse response, MutableLiveData<LiveDataEvent<String>> nextFun) {
        // A registered address sets an inline error instead of calling nextFun. For example, exist
        // true shows the message and the step does not advance.
        if (response.exist) {
            mEmailError.setValue("Email exist");
        } else if (nextFun != null) {
            nextFun.setValue(new LiveDataEvent<>("OK"));
        }
    }
}
