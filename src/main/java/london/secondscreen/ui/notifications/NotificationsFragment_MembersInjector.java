/*
 * Fills the three @Inject fields of NotificationsFragment from Dagger providers. injectMembers
 * asks each provider for a value on every call and assigns it through a static helper, in the
 * order notifications API, user preferences, application. The helpers write the fields directly,
 * which requires the fields to be package-visible rather than private.
 */
package london.secondscreen.ui.notifications;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.INotificationsApi;
import london.secondscreen.preferences.UserPreferences;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<INotificationsApi> mNotificationsApiProvider;

  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<Application> mApplicationProvider;

  public NotificationsFragment_MembersInjector(
      Provider<INotificationsApi> mNotificationsApiProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider) {
    this.mNotificationsApiProvider = mNotificationsApiProvider;
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Forwards to the constructor; the provider order matches the constructor's.
   */
  public static MembersInjector<NotificationsFragment> create(
      Provider<INotificationsApi> mNotificationsApiProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider) {
    return new NotificationsFragment_MembersInjector(
        mNotificationsApiProvider, mUserPreferencesProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // get() is called on each injection, so whether instances are shared depends on the providers'
    // scoping.
    injectMNotificationsApi(instance, mNotificationsApiProvider.get());
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Can be called on its own to set just this field.
   */
  public static void injectMNotificationsApi(
      NotificationsFragment instance, INotificationsApi mNotificationsApi) {
    instance.mNotificationsApi = mNotificationsApi;
  }

  public static void injectMUserPreferences(
      NotificationsFragment instance, UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMApplication(
      NotificationsFragment instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
