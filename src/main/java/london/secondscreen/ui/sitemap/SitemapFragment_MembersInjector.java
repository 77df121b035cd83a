/*
 * Fills the five @Inject fields of a SitemapFragment from Dagger providers. injectMembers takes
 * one value from each provider and passes it to the matching static setter, which writes the
 * package-private field directly; that field access is why this class sits in the fragment's
 * package. create is a static factory with the same arguments as the constructor.
 */
package london.secondscreen.ui.sitemap;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IDownloadApi;
import london.secondscreen.api.ISitemapApi;
import london.secondscreen.imageloader.DiskBitmapCache;
import london.secondscreen.preferences.UserPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SitemapFragment_MembersInjector implements MembersInjector<SitemapFragment> {
  private final Provider<ISitemapApi> mSitemapApiProvider;

  private final Provider<IDownloadApi> mDownloadApiProvider;

  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<DiskBitmapCache> mDiskBitmapCacheProvider;

  // Providers are only stored here; nothing is resolved until injectMembers runs.
  public SitemapFragment_MembersInjector(Provider<ISitemapApi> mSitemapApiProvider,
      Provider<IDownloadApi> mDownloadApiProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider,
      Provider<DiskBitmapCache> mDiskBitmapCacheProvider) {
    this.mSitemapApiProvider = mSitemapApiProvider;
    this.mDownloadApiProvider = mDownloadApiProvider;
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mDiskBitmapCacheProvider = mDiskBitmapCacheProvider;
  }

  public static MembersInjector<SitemapFragment> create(Provider<ISitemapApi> mSitemapApiProvider,
      Provider<IDownloadApi> mDownloadApiProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider,
      Provider<DiskBitmapCache> mDiskBitmapCacheProvider) {
    return new SitemapFragment_MembersInjector(mSitemapApiProvider, mDownloadApiProvider, mUserPreferencesProvider, mApplicationProvider, mDiskBitmapCacheProvider);
  }

  @Override
  public void injectMembers(SitemapFragment instance) {
    // All five fields must be filled before SitemapFragment.onCreate continues, because its
    // ImageLoader uses mDiskBitmapCache and mDownloadApi, and its view model uses mApplication,
    // mSitemapApi and mUserPreferences.
    injectMSitemapApi(instance, mSitemapApiProvider.get());
    injectMDownloadApi(instance, mDownloadApiProvider.get());
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMDiskBitmapCache(instance, mDiskBitmapCacheProvider.get());
  }

  // The static setters let a single field be set on its own, for example to give mSitemapApi a
  // different ISitemapApi, without going through the providers.
  public static void injectMSitemapApi(SitemapFragment instance, ISitemapApi mSitemapApi) {
    instance.mSitemapApi = mSitemapApi;
  }

  public static void injectMDownloadApi(SitemapFragment instance, IDownloadApi mDownloadApi) {
    instance.mDownloadApi = mDownloadApi;
  }

  public static void injectMUserPreferences(SitemapFragment instance,
      UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMApplication(SitemapFragment instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMDiskBitmapCache(SitemapFragment instance,
      DiskBitmapCache mDiskBitmapCache) {
    instance.mDiskBitmapCache = mDiskBitmapCache;
  }
}
