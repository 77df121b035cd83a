/*
 * Sets the five injected fields of a UsersFragment (preferences, application, users API, post API
 * and broadcast manager) from the providers given at construction. create is a static way to build
 * one with the same five providers. Each call to injectMembers gets a fresh value from every
 * provider, in that fixed order, and hands it to a static setter. The static setters each write
 * one package-private field directly, so they can also be called alone to set a single dependency.
 */
package london.secondscreen.ui.users;

import android.app.Application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IPostApi;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.preferences.UserPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UsersFragment_MembersInjector implements MembersInjector<UsersFragment> {
  // Each provider is stored as given and asked for a value only when injectMembers runs, not when
  // this object is built.
  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<IUsersApi> mUsersServiceProvider;

  private final Provider<IPostApi> mPostServiceProvider;

  private final Provider<LocalBroadcastManager> mLocalBroadcastManagerProvider;

  public UsersFragment_MembersInjector(Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider, Provider<IUsersApi> mUsersServiceProvider,
      Provider<IPostApi> mPostServiceProvider,
      Provider<LocalBroadcastManager> mLocalBroadcastManagerProvider) {
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mUsersServiceProvider = mUsersServiceProvider;
    this.mPostServiceProvider = mPostServiceProvider;
    this.mLocalBroadcastManagerProvider = mLocalBroadcastManagerProvider;
  }

  public static MembersInjector<UsersFragment> create(
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider, Provider<IUsersApi> mUsersServiceProvider,
      Provider<IPostApi> mPostServiceProvider,
      Provider<LocalBroadcastManager> mLocalBroadcastManagerProvider) {
    return new UsersFragment_MembersInjector(mUserPreferencesProvider, mApplicationProvider, mUsersServiceProvider, mPostServiceProvider, mLocalBroadcastManagerProvider);
  }

  // Calling this twice asks every provider again. Whether the fragment then gets the same objects
  // depends on each provider's scoping.
  @Override
  public void injectMembers(UsersFragment instance) {
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMUsersService(instance, mUsersServiceProvider.get());
    injectMPostService(instance, mPostServiceProvider.get());
    injectMLocalBroadcastManager(instance, mLocalBroadcastManagerProvider.get());
  }

  // These setters write the field directly and skip any provider, so a caller can pass a
  // ready-made value, such as a test double.
  public static void injectMUserPreferences(UsersFragment instance,
      UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMApplication(UsersFragment instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMUsersService(UsersFragment instance, IUsersApi mUsersService) {
    instance.mUsersService = mUsersService;
  }

  public static void injectMPostService(UsersFragment instance, IPostApi mPostService) {
    instance.mPostService = mPostService;
  }

  public static void injectMLocalBroadcastManager(UsersFragment instance,
      LocalBroadcastManager mLocalBroadcastManager) {
    instance.mLocalBroadcastManager = mLocalBroadcastManager;
  }
}
