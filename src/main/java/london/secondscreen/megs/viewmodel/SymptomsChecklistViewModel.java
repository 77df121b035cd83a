/*
 * View model that keeps the Application and UserPreferences it is constructed with and exposes the
 * preferences through a getter.
 */
package london.secondscreen.megs.viewmodel;

import android.app.Application;

import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.ViewModel;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class SymptomsChecklistViewModel extends ViewModel {

    private final UserPreferences mUserPreferences;
    private final Application mApplication;

    public SymptomsChecklistViewModel(OkHttpClient okHttpClient, Retrofit retrofit,
                                      Application application,
                                      UserPreferences userPreferences) {
        mApplication = application;
        mUserPreferences = userPreferences;
    }

    /**
     * Returns the same UserPreferences instance passed to the constructor.
     */
    public UserPreferences getUserPreferences() {
        return mUserPreferences;
    }
}
