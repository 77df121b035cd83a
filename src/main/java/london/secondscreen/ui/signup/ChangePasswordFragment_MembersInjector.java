/*
 * Supplies ChangePasswordFragment's @Inject fields. injectMembers gets one IUsersApi and then one
 * UserPreferences from its providers and writes them into the fragment's package-private fields
 * through the static setters. Those setters can also be called one at a time.
 */
package london.secondscreen.ui.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IUsersApi;
import london.secondscreen.preferences.UserPreferences;

public final class ChangePasswordFragment_MembersInjector
    implements MembersInjector<ChangePasswordFragment> {
  private final Provider<IUsersApi> mUsersApiProvider;

  private final Provider<UserPreferences> mUserPreferencesProvider;

  public ChangePasswordFragment_MembersInjector(
      Provider<IUsersApi> mUsersApiProvider, Provider<UserPreferences> mUserPreferencesProvider) {
    this.mUsersApiProvider = mUsersApiProvider;
    this.mUserPreferencesProvider = mUserPreferencesProvider;
  }

  /**
   * Static factory that wraps the constructor and keeps both providers for later injectMembers
   * calls.
   */
  public static MembersInjector<ChangePasswordFragment> create(
      Provider<IUsersApi> mUsersApiProvider, Provider<UserPreferences> mUserPreferencesProvider) {
    return new ChangePasswordFragment_MembersInjector(mUsersApiProvider, mUserPreferencesProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    // The providers are queried on each call, so two fragments may get separate or shared objects
    // depending on the provider.
    injectMUsersApi(instance, mUsersApiProvider.get());
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
  }

  public static void injectMUsersApi(
      ChangePasswordFragment instance, IUsersApi mUsersApi) {
    instance.mUsersApi = mUsersApi;
  }

  public static void injectMUserPreferences(
      ChangePasswordFragment instance, UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }
}
