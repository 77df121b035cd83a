/*
 * Copies three dependencies into a FlagPostFragment's fields. The constructor only stores the
 * providers; injectMembers draws one value from each and hands it to a static per-field setter,
 * which can also be called alone to set just that field.
 */
package london.secondscreen.ui.posts;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IPostApi;
import london.secondscreen.preferences.UserPreferences;

/**
 * Fields are assigned directly, so FlagPostFragment must keep them non-private. FlagPostFragment
 * calls the component's inject in onCreate, and this injector performs it.
 */
public final class FlagPostFragment_MembersInjector implements MembersInjector<FlagPostFragment> {
  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<IPostApi> mPostApiProvider;

  /**
   * No provider is called here, so nothing is resolved until injectMembers runs.
   */
  public FlagPostFragment_MembersInjector(Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider,
      Provider<IPostApi> mPostApiProvider) {
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mPostApiProvider = mPostApiProvider;
  }

  public static MembersInjector<FlagPostFragment> create(
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider,
      Provider<IPostApi> mPostApiProvider) {
    return new FlagPostFragment_MembersInjector(mUserPreferencesProvider, mApplicationProvider, mPostApiProvider
        );
  }

  @Override
  public void injectMembers(FlagPostFragment instance) {
    // get() runs on every injection, so each provider's scope decides whether fragments share an
    // instance. All three fields are set before FlagPostFragment.onCreate builds its view model
    // from them.
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMPostApi(instance, mPostApiProvider.get());
  }

  public static void injectMUserPreferences(FlagPostFragment instance,
      UserPreferences mUserPreferences) {
    // The value is assigned exactly as given, null included.
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMApplication(FlagPostFragment instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMPostApi(FlagPostFragment instance, IPostApi mPostApi) {
    instance.mPostApi = mPostApi;
  }
}
