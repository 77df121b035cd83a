package london.secondscreen.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import london.secondscreen.preferences.UserPreferences;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds view models that need no saved state. Every view model it creates must declare a public
 * constructor (OkHttpClient, Retrofit, Application, UserPreferences); view models that also take a
 * SavedStateHandle go through {@link SavedStateViewModelFactory}.
 * <p>
 * Callers create it with the no-arg constructor and fill it with
 * {@code getAppComponent().inject(factory)} before the first create() call, or nulls reach the
 * view model constructors.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    @Inject
    Application mApplication;
    @Inject
    UserPreferences mUserPreferences;
    @Inject
    OkHttpClient mHttpClient;
    /**
     * Public because code outside this package (megs SyncService) builds its API from it.
     */
    @Inject
    public Retrofit mRetrofit;

    public ViewModelFactory() {
    }

    @NonNull
    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            // getConstructor finds only a public constructor with exactly these parameter types in
            // this order.
            return modelClass.getConstructor(OkHttpClient.class, Retrofit.class, Application.class, UserPreferences.class)
                    .newInstance(mHttpClient, mRetrofit, mApplication, mUserPreferences);
        } catch (Exception e) {
            // A missing constructor and an exception thrown inside it both end up here.
            throw new IllegalArgumentException("Cannot create " + modelClass.getName(), e);
        }
    }
}
