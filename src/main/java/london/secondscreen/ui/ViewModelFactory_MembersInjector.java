/*
 * Fills the four injected fields of a ViewModelFactory (application, user preferences, HTTP
 * client, Retrofit) from Dagger providers. The providers are held from construction or create()
 * and are queried only inside injectMembers, with one get() per field per call. The results go
 * through the static inject methods, which write the fields with no checks, so a null from a
 * provider is stored as null. The static methods can also set one field on its own.
 */
package london.secondscreen.ui;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.preferences.UserPreferences;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Fields are written directly, so ViewModelFactory must keep them non-private.
 */
public final class ViewModelFactory_MembersInjector implements MembersInjector<ViewModelFactory> {
  private final Provider<Application> mApplicationProvider;

  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<OkHttpClient> mHttpClientProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  public ViewModelFactory_MembersInjector(Provider<Application> mApplicationProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<OkHttpClient> mHttpClientProvider, Provider<Retrofit> mRetrofitProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mHttpClientProvider = mHttpClientProvider;
    this.mRetrofitProvider = mRetrofitProvider;
  }

  /**
   * Equivalent to the constructor; nothing is fetched from the providers until injectMembers runs.
   */
  public static MembersInjector<ViewModelFactory> create(
      Provider<Application> mApplicationProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<OkHttpClient> mHttpClientProvider, Provider<Retrofit> mRetrofitProvider) {
    return new ViewModelFactory_MembersInjector(mApplicationProvider, mUserPreferencesProvider, mHttpClientProvider, mRetrofitProvider
        );
  }

  @Override
  public void injectMembers(ViewModelFactory instance) {
    // None of these values depends on another, so the order has no effect. Run this before the
    // factory creates any view model.
    injectMApplication(instance, mApplicationProvider.get());
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMHttpClient(instance, mHttpClientProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
  }

  /**
   * Each static setter overwrites its field, so calling injectMembers again replaces the factory's
   * values with fresh get() results.
   */
  public static void injectMApplication(ViewModelFactory instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMUserPreferences(ViewModelFactory instance,
      UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMHttpClient(ViewModelFactory instance, OkHttpClient mHttpClient) {
    instance.mHttpClient = mHttpClient;
  }

  /**
   * mRetrofit is public on ViewModelFactory, so this write would work from any package, while the
   * other three fields rely on package access.
   */
  public static void injectMRetrofit(ViewModelFactory instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }
}
