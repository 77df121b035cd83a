/*
 * Fills GalleryFragment's three injected fields from Dagger Providers. Each provider is stored at
 * construction, and injectMembers takes a value from each and assigns it through the matching
 * static method. GalleryFragment builds its view model from these fields in onCreate, so injection
 * has to finish first.
 */
package london.secondscreen.ui.gallery;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IGalleryApi;
import london.secondscreen.preferences.UserPreferences;

public final class GalleryFragment_MembersInjector implements MembersInjector<GalleryFragment> {
  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<IGalleryApi> mGalleryApiProvider;

  /**
   * Providers are only stored here; nothing is requested until injectMembers runs.
   */
  public GalleryFragment_MembersInjector(
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider,
      Provider<IGalleryApi> mGalleryApiProvider) {
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mGalleryApiProvider = mGalleryApiProvider;
  }

  public static MembersInjector<GalleryFragment> create(
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider,
      Provider<IGalleryApi> mGalleryApiProvider) {
    return new GalleryFragment_MembersInjector(
        mUserPreferencesProvider, mApplicationProvider, mGalleryApiProvider);
  }

  @Override
  public void injectMembers(GalleryFragment instance) {
    // A fresh get per injection; whether fragments share an instance depends on each provider's
    // scope.
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMGalleryApi(instance, mGalleryApiProvider.get());
  }

  /**
   * Writes the field directly from outside the fragment, which requires it to be visible within
   * this package.
   */
  public static void injectMUserPreferences(GalleryFragment instance, UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMApplication(GalleryFragment instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMGalleryApi(GalleryFragment instance, IGalleryApi mGalleryApi) {
    instance.mGalleryApi = mGalleryApi;
  }
}
