/*
 * Sets the seven dependency fields of a PostDetailFragment from providers. The constructor or
 * create stores one provider per field. injectMembers then asks every provider for a value and
 * writes it straight into the fragment's field through the matching static inject method, in the
 * order the fields are declared. Whether a provider returns a new or a shared instance depends on
 * how it is bound, so this class implies no sharing between fragments.
 */
package london.secondscreen.ui.posts;

import android.app.Application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.ICommentsApi;
import london.secondscreen.api.ILikesApi;
import london.secondscreen.api.IPostApi;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.preferences.UserPreferences;

public final class PostDetailFragment_MembersInjector
    implements MembersInjector<PostDetailFragment> {
  /**
   * One provider per injected field; each is asked again on every injectMembers call, and no value
   * is cached here.
   */
  private final Provider<IPostApi> mPostApiProvider;

  private final Provider<ILikesApi> mLikesApiProvider;

  private final Provider<ICommentsApi> mCommentsApiProvider;

  private final Provider<IUsersApi> mUsersApiProvider;

  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<LocalBroadcastManager> mLocalBroadcastManagerProvider;

  public PostDetailFragment_MembersInjector(
      Provider<IPostApi> mPostApiProvider,
      Provider<ILikesApi> mLikesApiProvider,
      Provider<ICommentsApi> mCommentsApiProvider,
      Provider<IUsersApi> mUsersApiProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider,
      Provider<LocalBroadcastManager> mLocalBroadcastManagerProvider) {
    this.mPostApiProvider = mPostApiProvider;
    this.mLikesApiProvider = mLikesApiProvider;
    this.mCommentsApiProvider = mCommentsApiProvider;
    this.mUsersApiProvider = mUsersApiProvider;
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mLocalBroadcastManagerProvider = mLocalBroadcastManagerProvider;
  }

  /**
   * Static factory matching the constructor, taking the providers in the same order.
   */
  public static MembersInjector<PostDetailFragment> create(
      Provider<IPostApi> mPostApiProvider,
      Provider<ILikesApi> mLikesApiProvider,
      Provider<ICommentsApi> mCommentsApiProvider,
      Provider<IUsersApi> mUsersApiProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider,
      Provider<LocalBroadcastManager> mLocalBroadcastManagerProvider) {
    return new PostDetailFragment_MembersInjector(
        mPostApiProvider,
        mLikesApiProvider,
        mCommentsApiProvider,
        mUsersApiProvider,
        mUserPreferencesProvider,
        mApplicationProvider,
        mLocalBroadcastManagerProvider);
  }

  /**
   * Overwrites all seven fields on each call; PostDetailFragment.onCreate runs injection before
   * reading any of them.
   */
  @Override
  public void injectMembers(PostDetailFragment instance) {
    injectMPostApi(instance, mPostApiProvider.get());
    injectMLikesApi(instance, mLikesApiProvider.get());
    injectMCommentsApi(instance, mCommentsApiProvider.get());
    injectMUsersApi(instance, mUsersApiProvider.get());
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMLocalBroadcastManager(instance, mLocalBroadcastManagerProvider.get());
  }

  /**
   * Each static inject method assigns one field directly, so the fragment's fields must stay
   * non-private and in this package.
   */
  public static void injectMPostApi(PostDetailFragment instance, IPostApi mPostApi) {
    instance.mPostApi = mPostApi;
  }

  public static void injectMLikesApi(PostDetailFragment instance, ILikesApi mLikesApi) {
    instance.mLikesApi = mLikesApi;
  }

  public static void injectMCommentsApi(PostDetailFragment instance, ICommentsApi mCommentsApi) {
    instance.mCommentsApi = mCommentsApi;
  }

  public static void injectMUsersApi(PostDetailFragment instance, IUsersApi mUsersApi) {
    instance.mUsersApi = mUsersApi;
  }

  public static void injectMUserPreferences(
      PostDetailFragment instance, UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMApplication(PostDetailFragment instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMLocalBroadcastManager(
      PostDetailFragment instance, LocalBroadcastManager mLocalBroadcastManager) {
    instance.mLocalBroadcastManager = mLocalBroadcastManager;
  }
}
