/*
 * Sets the three @Inject fields of NotificationsSettingsFragment from Dagger providers.
 * injectMembers calls each provider's get() once per injection and hands the result to a static
 * helper, in the order user preferences, application, notifications API. Each helper assigns one
 * package-visible field, and the API goes into the field named mNotificationsService.
 */
package london.secondscreen.ui.notifications;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.INotificationsApi;
import london.secondscreen.preferences.UserPreferences;

public final class NotificationsSettingsFragment_MembersInjector
    implements MembersInjector<NotificationsSettingsFragment> {
  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<INotificationsApi> mNotificationsServiceProvider;

  public NotificationsSettingsFragment_MembersInjector(
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider,
      Provider<INotificationsApi> mNotificationsServiceProvider) {
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mNotificationsServiceProvider = mNotificationsServiceProvider;
  }

  /**
   * Forwards to the constructor with the providers in the same order.
   */
  public static MembersInjector<NotificationsSettingsFragment> create(
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider,
      Provider<INotificationsApi> mNotificationsServiceProvider) {
    return new NotificationsSettingsFragment_MembersInjector(
        mUserPreferencesProvider, mApplicationProvider, mNotificationsServiceProvider);
  }

  @Override
  public void injectMembers(NotificationsSettingsFragment instance) {
    // A fresh value is requested from each provider on every call; whether values are shared
    // between calls depends on how the providers are scoped.
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMNotificationsService(instance, mNotificationsServiceProvider.get());
  }

  public static void injectMUserPreferences(
      NotificationsSettingsFragment instance,
      UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMApplication(
      NotificationsSettingsFragment instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  /**
   * Named after the fragment field mNotificationsService, though its type is INotificationsApi.
   */
  public static void injectMNotificationsService(
      NotificationsSettingsFragment instance,
      INotificationsApi mNotificationsService) {
    instance.mNotificationsService = mNotificationsService;
  }
}
