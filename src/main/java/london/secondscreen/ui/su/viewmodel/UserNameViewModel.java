/*
 * Drives the user-name step: it keeps the typed name in saved state, clears its error on every
 * edit, checks the name with the server and fetches a suggestion from first and last names. Both
 * requests run on the io scheduler and deliver on the main thread. A failed check shows up as the
 * field error, and a failed suggestion goes to mError.
 */
package london.secondscreen.ui.su.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import london.secondscreen.R;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.LiveDataEvent;
import london.secondscreen.ui.ViewModel;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class UserNameViewModel extends ViewModel
{
    private final IUsersApi mUsersApi;
    private final UserPreferences mUserPreferences;
    private final Application mApplication;

    public final MutableLiveData<Boolean> mLoading = new MutableLiveData<>();
    public final MutableLiveData<LiveDataEvent<Throwable>> mError = new MutableLiveData<>();
    /**
     * Taken from SavedStateHandle under "username", so the typed value is restored when the saved
     * state is recreated.
     */
    public final MutableLiveData<String> mUserName;
    public final MutableLiveData<String> mUserNameError = new MutableLiveData<>();
    public final MutableLiveData<LiveDataEvent<String>> mCheckUserNameResult = new MutableLiveData<>();
    public final MutableLiveData<LiveDataEvent<String>> mSuggestUserNameResult = new MutableLiveData<>();

    /**
     * Clears the field error whenever the name changes; it is added with observeForever and
     * removed in onCleared.
     */
    private final Observer<String> mUserNameObserver = s -> mUserNameError.setValue(null);


    public UserNameViewModel(OkHttpClient client, Retrofit retrofit, Application application, UserPreferences userPreferences, SavedStateHandle savedStateHandle)
    {
        mApplication = application;
        mUserPreferences = userPreferences;
        mUsersApi = retrofit.create(IUsersApi.class);
        mUserName = savedStateHandle.getLiveData("username");

        mUserName.observeForever(mUserNameObserver);
    }


    /**
     * Returns the trimmed name, or null when nothing was set.
     */
    @SuppressWarnings("all")
    public String userName()
    {
        return mUserName.getValue() == null ? null : mUserName.getValue().trim();
    }


    /**
     * A null result acts as a quiet check: no required-field message, no loading flag and no
     * result event, though a server error still sets mUserNameError. Returns false only for an
     * empty name, for example "  ", which trims to empty; true means a request was started.
     */
    public boolean checkUserName(MutableLiveData<LiveDataEvent<String>> result)
    {
        String userName = userName();

        if (TextUtils.isEmpty(userName))
        {
            if (result != null)
            {
                mUserNameError.setValue(mApplication.getString(R.string.user_name_required));
            }

            return false;
        }

        mCompositeDisposable.add(mUsersApi.checkUsername(userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable ->
                {
                    if (result != null)
                    {
                        mLoading.postValue(true);
                    }
                })
                .doOnTerminate(() ->
                {
                    if (result != null)
                    {
                        mLoading.postValue(false);
                    }
                })
                .subscribe(response ->
                        {
                            if (result != null)
                            {
                                // The server's message is passed on as the check result, while a
                                // failure puts the error's localized text under the field.
                                result.setValue(new LiveDataEvent<>(response.message));
                            }
                        },
                        ex -> mUserNameError.setValue(ex.getLocalizedMessage())));

        return true;
    }


    /**
     * Asks the server for a name built from the given first and last names and emits it on
     * mSuggestUserNameResult.
     */
    public void suggestUserName(String firstName, String lastName)
    {
        mCompositeDisposable.add(mUsersApi.suggestUserName(firstName, lastName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mLoading.postValue(true))
                .doOnTerminate(() -> mLoading.postValue(false))
                .subscribe(response -> mSuggestUserNameResult.setValue(new LiveDataEvent<>(response.userName)),
                        ex -> mError.setValue(new LiveDataEvent<>(ex))));
    }


    /**
     * Detaches the observeForever observer added in the constructor so that mUserName stops
     * calling into this object.
     */
    @Override
    protected void onCleared()
    {
        super.onCleared();
        mUserName.removeObserver(mUserNameObserver);
    }
}
