/*
 * Supplies LoginFragment's application, users API and preferences fields from Dagger Providers
 * held since construction. injectMembers calls get() on each provider once and passes the result
 * to a static setter that assigns the package-visible field directly. Each setter can also be
 * called alone to set one field.
 */
package london.secondscreen.ui.signup;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IUsersApi;
import london.secondscreen.preferences.UserPreferences;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<IUsersApi> mUsersApiProvider;

  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<Application> mApplicationProvider;

  public LoginFragment_MembersInjector(
      Provider<IUsersApi> mUsersApiProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider) {
    this.mUsersApiProvider = mUsersApiProvider;
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<IUsersApi> mUsersApiProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider) {
    // Only stores the providers; no value is requested until injectMembers runs.
    return new LoginFragment_MembersInjector(
        mUsersApiProvider, mUserPreferencesProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // The order is users API, then preferences, then application. Each get() may return a new or
    // shared object, depending on how that provider is bound.
    injectMUsersApi(instance, mUsersApiProvider.get());
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMUsersApi(LoginFragment instance, IUsersApi mUsersApi) {
    instance.mUsersApi = mUsersApi;
  }

  public static void injectMUserPreferences(
      LoginFragment instance, UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMApplication(LoginFragment instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
