/*
 * Keeps the birthday picked during sign-up as LiveData of Date in the saved state handle, so a
 * recreated screen gets the same date back.
 */
package london.secondscreen.ui.su.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import java.util.Date;

import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.ViewModel;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class BirthdayViewModel extends ViewModel {
    public final MutableLiveData<Date> mBirthday;

    private final Application mApplication;
    private final UserPreferences mUserPreferences;

    public BirthdayViewModel(OkHttpClient okHttpClient, Retrofit retrofit, Application application,
                             UserPreferences userPreferences, SavedStateHandle savedStateHandle) {
        mApplication = application;
        mUserPreferences = userPreferences;
        // This uses the "birthday" key and stays null until something sets it. Every write also
        // goes into the saved state.
        mBirthday = savedStateHandle.getLiveData("birthday");
    }
}
