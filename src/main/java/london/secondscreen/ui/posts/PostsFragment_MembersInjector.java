/*
 * Injects eight dependencies into a PostsFragment's fields through Dagger's MembersInjector
 * contract. The constructor, or the static create factory, captures one Provider per dependency.
 * injectMembers then asks each provider for a value and passes it to a matching static setter that
 * writes the fragment field directly. The static setters can also be called alone to set a single
 * field. Because the writes happen from another class in the same package, the fragment fields
 * must not be private.
 */
package london.secondscreen.ui.posts;

import android.app.Application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IAdvertisingApi;
import london.secondscreen.api.IEventsApi;
import london.secondscreen.api.ILikesApi;
import london.secondscreen.api.IPostApi;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.preferences.UserPreferences;

public final class PostsFragment_MembersInjector implements MembersInjector<PostsFragment> {
  /**
   * Providers are held instead of values, so each injectMembers call asks every provider again;
   * whether a fragment gets a shared or a fresh instance depends on the provider.
   */
  private final Provider<IPostApi> mPostApiProvider;

  private final Provider<ILikesApi> mLikesApiProvider;

  private final Provider<IUsersApi> mUsersApiProvider;

  private final Provider<IEventsApi> mEventsApiProvider;

  private final Provider<IAdvertisingApi> mAdvertisingApiProvider;

  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<LocalBroadcastManager> mLocalBroadcastManagerProvider;

  public PostsFragment_MembersInjector(
      Provider<IPostApi> mPostApiProvider,
      Provider<ILikesApi> mLikesApiProvider,
      Provider<IUsersApi> mUsersApiProvider,
      Provider<IEventsApi> mEventsApiProvider,
      Provider<IAdvertisingApi> mAdvertisingApiProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider,
      Provider<LocalBroadcastManager> mLocalBroadcastManagerProvider) {
    this.mPostApiProvider = mPostApiProvider;
    this.mLikesApiProvider = mLikesApiProvider;
    this.mUsersApiProvider = mUsersApiProvider;
    this.mEventsApiProvider = mEventsApiProvider;
    this.mAdvertisingApiProvider = mAdvertisingApiProvider;
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mLocalBroadcastManagerProvider = mLocalBroadcastManagerProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type, so callers
   * never need to name this class.
   */
  public static MembersInjector<PostsFragment> create(
      Provider<IPostApi> mPostApiProvider,
      Provider<ILikesApi> mLikesApiProvider,
      Provider<IUsersApi> mUsersApiProvider,
      Provider<IEventsApi> mEventsApiProvider,
      Provider<IAdvertisingApi> mAdvertisingApiProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider,
      Provider<LocalBroadcastManager> mLocalBroadcastManagerProvider) {
    return new PostsFragment_MembersInjector(
        mPostApiProvider,
        mLikesApiProvider,
        mUsersApiProvider,
        mEventsApiProvider,
        mAdvertisingApiProvider,
        mUserPreferencesProvider,
        mApplicationProvider,
        mLocalBroadcastManagerProvider);
  }

  @Override
  public void injectMembers(PostsFragment instance) {
    // Providers are queried in the order below. If a get() throws, the fields before it are
    // already assigned and the ones after it stay unset.
    injectMPostApi(instance, mPostApiProvider.get());
    injectMLikesApi(instance, mLikesApiProvider.get());
    injectMUsersApi(instance, mUsersApiProvider.get());
    injectMEventsApi(instance, mEventsApiProvider.get());
    injectMAdvertisingApi(instance, mAdvertisingApiProvider.get());
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMLocalBroadcastManager(instance, mLocalBroadcastManagerProvider.get());
  }

  /**
   * There is no null check, so a null from a provider is stored as is; the other setters behave
   * the same way.
   */
  public static void injectMPostApi(PostsFragment instance, IPostApi mPostApi) {
    instance.mPostApi = mPostApi;
  }

  public static void injectMLikesApi(PostsFragment instance, ILikesApi mLikesApi) {
    instance.mLikesApi = mLikesApi;
  }

  public static void injectMUsersApi(PostsFragment instance, IUsersApi mUsersApi) {
    instance.mUsersApi = mUsersApi;
  }

  public static void injectMEventsApi(PostsFragment instance, IEventsApi mEventsApi) {
    instance.mEventsApi = mEventsApi;
  }

  public static void injectMAdvertisingApi(PostsFragment instance, IAdvertisingApi mAdvertisingApi) {
    instance.mAdvertisingApi = mAdvertisingApi;
  }

  public static void injectMUserPreferences(PostsFragment instance,
      UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMApplication(PostsFragment instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMLocalBroadcastManager(PostsFragment instance,
      LocalBroadcastManager mLocalBroadcastManager) {
    instance.mLocalBroadcastManager = mLocalBroadcastManager;
  }
}
