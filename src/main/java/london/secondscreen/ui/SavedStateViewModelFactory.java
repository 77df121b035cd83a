/*
 * Builds ViewModels that need the HTTP client, Retrofit, the Application and user preferences,
 * along with a SavedStateHandle. The saved-state base class supplies the handle for each key.
 * create then calls the view model's public constructor by reflection, passing the four injected
 * fields and that handle.
 */
package london.secondscreen.ui;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import javax.inject.Inject;

import london.secondscreen.preferences.UserPreferences;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class SavedStateViewModelFactory extends AbstractSavedStateViewModelFactory {

    @Inject
    OkHttpClient mHttpClient;
    @Inject
    Retrofit mRetrofit;
    @Inject
    Application mApplication;
    @Inject
    UserPreferences mUserPreferences;

    public SavedStateViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs) {
        super(owner, defaultArgs);
    }

    // Every view model is expected to declare a constructor with exactly these parameters
    @Override
    protected <T extends ViewModel> T create(
            String key, Class<T> modelClass, SavedStateHandle handle) {
        try {
            // getConstructor matches only a public constructor with exactly these parameter types
            // in this order. The injected fields are read at this point, so they must be set
            // before the first ViewModel is requested, or nulls are passed in.
            return modelClass.getConstructor(OkHttpClient.class, Retrofit.class, Application.class, UserPreferences.class, SavedStateHandle.class).newInstance(mHttpClient, mRetrofit, mApplication, mUserPreferences, handle);
        } catch (Exception e) {
            // A missing or non-public constructor, or an exception thrown inside the constructor,
            // surfaces as IllegalArgumentException with the cause attached.
            throw new IllegalArgumentException("Cannot create an instance of " + modelClass.getName(), e);
        }
    }

}
