/*
 * Assigns SplashActivity's domains API and user preferences fields from Dagger providers. The
 * providers are stored at construction, and each injectMembers call asks each of them for a value
 * once. It then writes the values through the static inject methods, which can also set a single
 * field on their own.
 */
package london.secondscreen.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IDomainsApi;
import london.secondscreen.preferences.UserPreferences;

/**
 * Fields are assigned directly, so they must not be private in SplashActivity.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<IDomainsApi> mDomainsApiProvider;

  private final Provider<UserPreferences> mUserPreferencesProvider;

  public SplashActivity_MembersInjector(Provider<IDomainsApi> mDomainsApiProvider,
      Provider<UserPreferences> mUserPreferencesProvider) {
    this.mDomainsApiProvider = mDomainsApiProvider;
    this.mUserPreferencesProvider = mUserPreferencesProvider;
  }

  /**
   * Equivalent to the constructor; no provider is queried until injectMembers runs.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<IDomainsApi> mDomainsApiProvider,
      Provider<UserPreferences> mUserPreferencesProvider) {
    return new SplashActivity_MembersInjector(mDomainsApiProvider, mUserPreferencesProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Whether two activities share one instance depends on how each provider is bound, since get()
    // is called anew for every injection.
    injectMDomainsApi(instance, mDomainsApiProvider.get());
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
  }

  public static void injectMDomainsApi(SplashActivity instance, IDomainsApi mDomainsApi) {
    instance.mDomainsApi = mDomainsApi;
  }

  public static void injectMUserPreferences(SplashActivity instance,
      UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }
}
