/*
 * Fills the three injected fields of ConfirmNewsletterFragment (users API, user preferences and
 * application) through Dagger's MembersInjector contract. The providers are held from
 * construction, and injectMembers takes one value from each with get() and hands it to a static
 * setter that writes the fragment field directly, so those fields must be visible from this
 * package. Each static setter can also be called on its own to set a single field.
 */
package london.secondscreen.ui.signup;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IUsersApi;
import london.secondscreen.preferences.UserPreferences;

public final class ConfirmNewsletterFragment_MembersInjector
    implements MembersInjector<ConfirmNewsletterFragment> {
  private final Provider<IUsersApi> mUsersApiProvider;
  private final Provider<UserPreferences> mUserPreferencesProvider;
  private final Provider<Application> mApplicationProvider;

  public ConfirmNewsletterFragment_MembersInjector(
      Provider<IUsersApi> mUsersApiProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider) {
    this.mUsersApiProvider = mUsersApiProvider;
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Only wraps the three providers, the same as the constructor, so no provider is asked for a
   * value until injectMembers runs.
   */
  public static MembersInjector<ConfirmNewsletterFragment> create(
      Provider<IUsersApi> mUsersApiProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider) {
    return new ConfirmNewsletterFragment_MembersInjector(mUsersApiProvider, mUserPreferencesProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ConfirmNewsletterFragment instance) {
    // The providers are asked in this order: users API, then preferences, then application.
    // Whether each get() returns a new or a shared object depends on how that provider is bound.
    injectMUsersApi(instance, mUsersApiProvider.get());
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMUsersApi(ConfirmNewsletterFragment instance, IUsersApi mUsersApi) {
    instance.mUsersApi = mUsersApi;
  }

  public static void injectMUserPreferences(ConfirmNewsletterFragment instance, UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMApplication(ConfirmNewsletterFragment instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
