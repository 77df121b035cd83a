/*
 * Fills the four @Inject fields of SavedStateViewModelFactory from Dagger providers. Construction
 * only stores the providers. injectMembers then calls get on each one and writes the application,
 * preferences, HTTP client and Retrofit, in that order. The factory reads these fields inside
 * create, so injectMembers has to run on a factory before it is asked for any ViewModel, or the
 * view models receive nulls.
 */
package london.secondscreen.ui;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.preferences.UserPreferences;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SavedStateViewModelFactory_MembersInjector implements MembersInjector<SavedStateViewModelFactory> {
  /**
   * Providers are held instead of values, so each injectMembers call resolves instances under
   * whatever scope the providers apply.
   */
  private final Provider<Application> mApplicationProvider;

  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<OkHttpClient> mHttpClientProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  public SavedStateViewModelFactory_MembersInjector(Provider<Application> mApplicationProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<OkHttpClient> mHttpClientProvider, Provider<Retrofit> mRetrofitProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mHttpClientProvider = mHttpClientProvider;
    this.mRetrofitProvider = mRetrofitProvider;
  }

  /**
   * Static entry point that does the same as the constructor and returns the injector through its
   * interface type.
   */
  public static MembersInjector<SavedStateViewModelFactory> create(
      Provider<Application> mApplicationProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<OkHttpClient> mHttpClientProvider, Provider<Retrofit> mRetrofitProvider) {
    return new SavedStateViewModelFactory_MembersInjector(mApplicationProvider, mUserPreferencesProvider, mHttpClientProvider, mRetrofitProvider
        );
  }

  @Override
  public void injectMembers(SavedStateViewModelFactory instance) {
    // The order of these writes is fixed, but each is independent, since none of the injected
    // values is read here.
    injectMApplication(instance, mApplicationProvider.get());
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMHttpClient(instance, mHttpClientProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
  }

  public static void injectMApplication(SavedStateViewModelFactory instance,
      Application mApplication) {
    // Each helper is a single field write and can set one dependency without building an injector.
    // The target field must stay non-private and in this package.
    instance.mApplication = mApplication;
  }

  public static void injectMUserPreferences(SavedStateViewModelFactory instance,
      UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMHttpClient(SavedStateViewModelFactory instance,
      OkHttpClient mHttpClient) {
    instance.mHttpClient = mHttpClient;
  }

  public static void injectMRetrofit(SavedStateViewModelFactory instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }
}
