/*
 * Holds the first and last name from sign-up in the saved state and checks that a first name was
 * given. validate trims the first name and sets mFirstNameError if nothing is left. An observer
 * clears that error as soon as the first name changes, and onCleared removes that observer.
 */
package london.secondscreen.ui.su.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import london.secondscreen.R;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.ViewModel;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class FirstLastNameViewModel extends ViewModel {
    public final MutableLiveData<String> mFirstName;
    public final MutableLiveData<String> mLastName;
    public final MutableLiveData<String> mFirstNameError = new MutableLiveData<>();

    private final Application mApplication;
    private final UserPreferences mUserPreferences;

    private final Observer<String> mFirstNameObserver = s -> mFirstNameError.setValue(null);

    public FirstLastNameViewModel(OkHttpClient okHttpClient, Retrofit retrofit, Application application,
                                  UserPreferences userPreferences, SavedStateHandle savedStateHandle) {
        mApplication = application;
        mUserPreferences = userPreferences;
        mFirstName = savedStateHandle.getLiveData("firstName");
        mLastName = savedStateHandle.getLiveData("lastName");
        mFirstName.observeForever(mFirstNameObserver);
    }

    /**
     * Only the first name is checked. "  " trims to empty and fails, while the last name may stay
     * null or blank.
     */
    public boolean validate() {
        String fstName = mFirstName.getValue() == null ? null : mFirstName.getValue().trim();

        if (TextUtils.isEmpty(fstName)) {
            mFirstNameError.setValue(mApplication.getString(R.string.first_name_required));
            return false;
        }

        return true;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mFirstName.removeObserver(mFirstNameObserver);
    }
}
