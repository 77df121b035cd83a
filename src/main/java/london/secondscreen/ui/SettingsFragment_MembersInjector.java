/*
 * Fills the three @Inject fields of SettingsFragment from Dagger providers. injectMembers takes
 * one instance from each provider per call and writes it straight into the package-visible fields:
 * first the users API, then preferences, then the interceptor. The static inject methods can set a
 * single field without building an injector.
 */
package london.secondscreen.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.interceptors.DomainInterceptor;
import london.secondscreen.preferences.UserPreferences;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<IUsersApi> mUsersServiceProvider;

  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<DomainInterceptor> mDomainInterceptorProvider;

  public SettingsFragment_MembersInjector(Provider<IUsersApi> mUsersServiceProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<DomainInterceptor> mDomainInterceptorProvider) {
    this.mUsersServiceProvider = mUsersServiceProvider;
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mDomainInterceptorProvider = mDomainInterceptorProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<IUsersApi> mUsersServiceProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<DomainInterceptor> mDomainInterceptorProvider) {
    return new SettingsFragment_MembersInjector(mUsersServiceProvider, mUserPreferencesProvider, mDomainInterceptorProvider
        );
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Every call asks each provider again, so whether fragments share instances depends on the
    // providers' scoping.
    injectMUsersService(instance, mUsersServiceProvider.get());
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMDomainInterceptor(instance, mDomainInterceptorProvider.get());
  }

  public static void injectMUsersService(SettingsFragment instance, IUsersApi mUsersService) {
    // A direct assignment, so the target field has to stay non-private and in this package.
    instance.mUsersService = mUsersService;
  }

  public static void injectMUserPreferences(SettingsFragment instance,
      UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMDomainInterceptor(SettingsFragment instance,
      DomainInterceptor mDomainInterceptor) {
    instance.mDomainInterceptor = mDomainInterceptor;
  }
}
