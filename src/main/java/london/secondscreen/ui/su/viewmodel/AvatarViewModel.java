/*
 * Keeps the avatar image string chosen during sign-up as LiveData in the saved state handle, so
 * the value comes back when the process is recreated.
 */
package london.secondscreen.ui.su.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.ViewModel;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class AvatarViewModel extends ViewModel {

    public final MutableLiveData<String> mImage;

    private final Application mApplication;
    private final UserPreferences mUserPreferences;

    public AvatarViewModel(OkHttpClient okHttpClient, Retrofit retrofit, Application application,
                           UserPreferences userPreferences, SavedStateHandle savedStateHandle) {
        mApplication = application;
        mUserPreferences = userPreferences;
        // The "photo" key ties this LiveData to the saved state, and any value set on mImage is
        // written through to it.
        mImage = savedStateHandle.getLiveData("photo");
    }
}
