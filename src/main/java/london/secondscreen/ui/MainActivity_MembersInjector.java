/*
 * Sets MainActivity's user preferences and notifications API fields from two Dagger providers.
 * create and the constructor only store the providers. Nothing is resolved until injectMembers
 * runs, which calls get on each provider and assigns the results through the static helpers.
 */
package london.secondscreen.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.INotificationsApi;
import london.secondscreen.preferences.UserPreferences;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<INotificationsApi> mNotificationsApiProvider;

  public MainActivity_MembersInjector(Provider<UserPreferences> mUserPreferencesProvider,
      Provider<INotificationsApi> mNotificationsApiProvider) {
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mNotificationsApiProvider = mNotificationsApiProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<INotificationsApi> mNotificationsApiProvider) {
    return new MainActivity_MembersInjector(mUserPreferencesProvider, mNotificationsApiProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Preferences are assigned before the notifications API, and each call draws new values from
    // the providers.
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMNotificationsApi(instance, mNotificationsApiProvider.get());
  }

  public static void injectMUserPreferences(MainActivity instance,
      UserPreferences mUserPreferences) {
    // These are plain field writes, so MainActivity must keep these fields non-private and in this
    // package.
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMNotificationsApi(MainActivity instance,
      INotificationsApi mNotificationsApi) {
    instance.mNotificationsApi = mNotificationsApi;
  }
}
