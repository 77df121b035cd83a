/*
 * Fills MapFragment's two injected fields from providers: injectMembers gets one value from each
 * provider and writes it into the package-visible mDownloadApi and mDiskBitmapCache fields.
 */
package london.secondscreen.ui.sitemap;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IDownloadApi;
import london.secondscreen.imageloader.DiskBitmapCache;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {

  private final Provider<IDownloadApi> mDownloadApiProvider;

  private final Provider<DiskBitmapCache> mDiskBitmapCacheProvider;

  public MapFragment_MembersInjector(Provider<IDownloadApi> mDownloadApiProvider,
      Provider<DiskBitmapCache> mDiskBitmapCacheProvider) {
    this.mDownloadApiProvider = mDownloadApiProvider;
    this.mDiskBitmapCacheProvider = mDiskBitmapCacheProvider;
  }

  public static MembersInjector<MapFragment> create(
      Provider<IDownloadApi> mDownloadApiProvider,
      Provider<DiskBitmapCache> mDiskBitmapCacheProvider) {
    return new MapFragment_MembersInjector(mDownloadApiProvider, mDiskBitmapCacheProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // Each call asks both providers again, so the providers decide whether the fragment gets
    // shared or new instances.
    injectMDownloadApi(instance, mDownloadApiProvider.get());
    injectMDiskBitmapCache(instance, mDiskBitmapCacheProvider.get());
  }

  public static void injectMDownloadApi(MapFragment instance, IDownloadApi mDownloadApi) {
    instance.mDownloadApi = mDownloadApi;
  }

  public static void injectMDiskBitmapCache(MapFragment instance, DiskBitmapCache mDiskBitmapCache) {
    instance.mDiskBitmapCache = mDiskBitmapCache;
  }
}
