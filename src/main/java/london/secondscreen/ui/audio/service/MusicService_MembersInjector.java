/*
 * Fills MusicService's injected API and bitmap-cache fields from Dagger providers, taking a fresh
 * value from each provider every time injectMembers runs. The static inject methods set one field
 * each directly, which works because those fields are package-visible in MusicService.
 */
package london.secondscreen.ui.audio.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IMusicsApi;
import london.secondscreen.imageloader.DiskBitmapCache;

public final class MusicService_MembersInjector implements MembersInjector<MusicService> {
  private final Provider<IMusicsApi> mMusicsApiProvider;

  private final Provider<DiskBitmapCache> mDiskBitmapCacheProvider;

  public MusicService_MembersInjector(
      Provider<IMusicsApi> mMusicsApiProvider,
      Provider<DiskBitmapCache> mDiskBitmapCacheProvider) {
    this.mMusicsApiProvider = mMusicsApiProvider;
    this.mDiskBitmapCacheProvider = mDiskBitmapCacheProvider;
  }

  /**
   * Only stores the providers; no value is obtained until injectMembers is called.
   */
  public static MembersInjector<MusicService> create(
      Provider<IMusicsApi> mMusicsApiProvider,
      Provider<DiskBitmapCache> mDiskBitmapCacheProvider) {
    return new MusicService_MembersInjector(mMusicsApiProvider, mDiskBitmapCacheProvider);
  }

  @Override
  public void injectMembers(MusicService instance) {
    injectMMusicsApi(instance, mMusicsApiProvider.get());
    injectMDiskBitmapCache(instance, mDiskBitmapCacheProvider.get());
  }

  public static void injectMMusicsApi(MusicService instance, IMusicsApi mMusicsApi) {
    instance.mMusicsApi = mMusicsApi;
  }

  public static void injectMDiskBitmapCache(
      MusicService instance, DiskBitmapCache mDiskBitmapCache) {
    instance.mDiskBitmapCache = mDiskBitmapCache;
  }
}
