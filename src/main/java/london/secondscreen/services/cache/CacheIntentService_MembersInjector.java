/*
 * Assigns the five @Inject fields of CacheIntentService from Provider instances. create and the
 * constructor store one Provider per field; injectMembers pulls a fresh value from each Provider
 * and hands it to the matching static inject method. The static methods each write one field
 * directly, which works because the fields are package-private and this class is in the same
 * package. CacheIntentService calls inject in onCreate, so these fields are filled before any work
 * is handled.
 */
package london.secondscreen.services.cache;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.ICategoryApi;
import london.secondscreen.api.IDownloadApi;
import london.secondscreen.api.ISitemapApi;
import london.secondscreen.imageloader.DiskBitmapCache;
import london.secondscreen.preferences.UserPreferences;

public final class CacheIntentService_MembersInjector implements MembersInjector<CacheIntentService> {
  private final Provider<ISitemapApi> mSitemapApiProvider;

  private final Provider<ICategoryApi> mCategoryApiProvider;

  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<IDownloadApi> mDownloadApiProvider;

  private final Provider<DiskBitmapCache> mDiskBitmapCacheProvider;

  /**
   * Each Provider is kept rather than resolved here, so values are only fetched when injectMembers
   * runs.
   */
  public CacheIntentService_MembersInjector(
      Provider<ISitemapApi> mSitemapApiProvider,
      Provider<ICategoryApi> mCategoryApiProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<IDownloadApi> mDownloadApiProvider,
      Provider<DiskBitmapCache> mDiskBitmapCacheProvider) {
    this.mSitemapApiProvider = mSitemapApiProvider;
    this.mCategoryApiProvider = mCategoryApiProvider;
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mDownloadApiProvider = mDownloadApiProvider;
    this.mDiskBitmapCacheProvider = mDiskBitmapCacheProvider;
  }

  /**
   * Builds the injector from the five Providers in the same order as the constructor.
   */
  public static MembersInjector<CacheIntentService> create(
      Provider<ISitemapApi> mSitemapApiProvider,
      Provider<ICategoryApi> mCategoryApiProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<IDownloadApi> mDownloadApiProvider,
      Provider<DiskBitmapCache> mDiskBitmapCacheProvider) {
    return new CacheIntentService_MembersInjector(
        mSitemapApiProvider,
        mCategoryApiProvider,
        mUserPreferencesProvider,
        mDownloadApiProvider,
        mDiskBitmapCacheProvider);
  }

  @Override
  public void injectMembers(CacheIntentService instance) {
    injectMSitemapApi(instance, mSitemapApiProvider.get());
    injectMCategoryApi(instance, mCategoryApiProvider.get());
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMDownloadApi(instance, mDownloadApiProvider.get());
    injectMDiskBitmapCache(instance, mDiskBitmapCacheProvider.get());
  }

  /**
   * Each static method sets one field alone, so a single field can be replaced without the others.
   */
  public static void injectMSitemapApi(
      CacheIntentService instance, ISitemapApi mSitemapApi) {
    instance.mSitemapApi = mSitemapApi;
  }

  public static void injectMCategoryApi(
      CacheIntentService instance, ICategoryApi mCategoryApi) {
    instance.mCategoryApi = mCategoryApi;
  }

  public static void injectMUserPreferences(
      CacheIntentService instance, UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMDownloadApi(
      CacheIntentService instance, IDownloadApi mDownloadApi) {
    instance.mDownloadApi = mDownloadApi;
  }

  public static void injectMDiskBitmapCache(
      CacheIntentService instance, DiskBitmapCache mDiskBitmapCache) {
    instance.mDiskBitmapCache = mDiskBitmapCache;
  }
}
