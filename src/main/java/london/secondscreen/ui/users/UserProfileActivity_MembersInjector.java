/*
 * Copies five dependencies from providers into the fields of a UserProfileActivity that already
 * exists. The constructor, or create, stores one provider per field. Each injectMembers call then
 * pulls a value from every provider and passes it to the matching static setter, which assigns the
 * activity's field directly. The static setters can also be called on their own to set a single
 * field.
 */
package london.secondscreen.ui.users;

import android.app.Application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IPostApi;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.preferences.UserPreferences;

/**
 * Dagger members injector for UserProfileActivity. It fills fields on an activity that already
 * exists rather than constructing one, so every field it writes must be non-private in
 * UserProfileActivity.
 */
public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
  /**
   * Providers rather than values are held, so each injectMembers call gets whatever the provider's
   * get() returns at that moment.
   */
  private final Provider<IUsersApi> mUsersApiProvider;

  private final Provider<IPostApi> mPostApiProvider;

  private final Provider<LocalBroadcastManager> mLocalBroadcastManagerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<UserPreferences> mUserPreferencesProvider;

  public UserProfileActivity_MembersInjector(
      Provider<IUsersApi> mUsersApiProvider,
      Provider<IPostApi> mPostApiProvider,
      Provider<LocalBroadcastManager> mLocalBroadcastManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<UserPreferences> mUserPreferencesProvider) {
    // Providers are stored without null checks; a null provider fails only when injectMembers
    // calls get() on it.
    this.mUsersApiProvider = mUsersApiProvider;
    this.mPostApiProvider = mPostApiProvider;
    this.mLocalBroadcastManagerProvider = mLocalBroadcastManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mUserPreferencesProvider = mUserPreferencesProvider;
  }

  /**
   * Same as calling the constructor with the same five providers in the same order.
   */
  public static MembersInjector<UserProfileActivity> create(
      Provider<IUsersApi> mUsersApiProvider,
      Provider<IPostApi> mPostApiProvider,
      Provider<LocalBroadcastManager> mLocalBroadcastManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<UserPreferences> mUserPreferencesProvider) {
    return new UserProfileActivity_MembersInjector(
        mUsersApiProvider,
        mPostApiProvider,
        mLocalBroadcastManagerProvider,
        mApplicationProvider,
        mUserPreferencesProvider);
  }

  /**
   * Calls get() on every provider each time it runs. Fields are written in this order, and a
   * provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(UserProfileActivity instance) {
    injectMUsersApi(instance, mUsersApiProvider.get());
    injectMPostApi(instance, mPostApiProvider.get());
    injectMLocalBroadcastManager(instance, mLocalBroadcastManagerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
  }

  /**
   * The value is assigned as given, with no null check, so a null from a provider is stored as
   * null.
   */
  public static void injectMUsersApi(UserProfileActivity instance, IUsersApi mUsersApi) {
    instance.mUsersApi = mUsersApi;
  }

  public static void injectMPostApi(UserProfileActivity instance, IPostApi mPostApi) {
    instance.mPostApi = mPostApi;
  }

  public static void injectMLocalBroadcastManager(UserProfileActivity instance,
      LocalBroadcastManager mLocalBroadcastManager) {
    instance.mLocalBroadcastManager = mLocalBroadcastManager;
  }

  public static void injectMApplication(UserProfileActivity instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  /**
   * Last of the five setters; it runs last in injectMembers, so it is the first field left unset
   * when an earlier provider throws.
   */
  public static void injectMUserPreferences(UserProfileActivity instance,
      UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }
}
