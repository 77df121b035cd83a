/*
 * Fills the three dependency fields of a SignUpFragment from injected providers. Each provider is
 * kept from construction, and injectMembers fetches one value from each and assigns it in a fixed
 * order: users API, preferences, then application. The static inject methods let a caller set any
 * single field on its own without an injector instance.
 */
package london.secondscreen.ui.signup;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IUsersApi;
import london.secondscreen.preferences.UserPreferences;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<IUsersApi> mUsersApiProvider;
  private final Provider<UserPreferences> mUserPreferencesProvider;
  private final Provider<Application> mApplicationProvider;

  public SignUpFragment_MembersInjector(Provider<IUsersApi> mUsersApiProvider, Provider<UserPreferences> mUserPreferencesProvider, Provider<Application> mApplicationProvider) {
    this.mUsersApiProvider = mUsersApiProvider;
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Static factory that does the same as the constructor, returning the injector as its
   * MembersInjector interface type.
   */
  public static MembersInjector<SignUpFragment> create(Provider<IUsersApi> mUsersApiProvider, Provider<UserPreferences> mUserPreferencesProvider, Provider<Application> mApplicationProvider) {
    return new SignUpFragment_MembersInjector(mUsersApiProvider, mUserPreferencesProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    // get() runs once for each field on every injectMembers call, so the fragment holds whatever
    // each provider returned at that moment.
    injectMUsersApi(instance, mUsersApiProvider.get());
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must be visible from this package.
   */
  public static void injectMUsersApi(SignUpFragment instance, IUsersApi mUsersApi) {
    instance.mUsersApi = mUsersApi;
  }

  public static void injectMUserPreferences(SignUpFragment instance, UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMApplication(SignUpFragment instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
