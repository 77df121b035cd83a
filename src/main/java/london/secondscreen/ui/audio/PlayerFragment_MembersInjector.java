/*
 * Sets PlayerFragment's two @Inject fields through Dagger's MembersInjector. The providers are
 * held from construction, and each injectMembers call pulls one value from each. The static
 * injectMDownloadApi and injectMDiskBitmapCache each assign one package-private field and can be
 * called with a value directly. The class must share the fragment's package to reach those fields.
 */
package london.secondscreen.ui.audio;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IDownloadApi;
import london.secondscreen.imageloader.DiskBitmapCache;

public final class PlayerFragment_MembersInjector implements MembersInjector<PlayerFragment> {

  /**
   * Supplies the download API that PlayerFragment's ImageLoader fetches covers with.
   */
  private final Provider<IDownloadApi> mDownloadApiProvider;

  private final Provider<DiskBitmapCache> mDiskBitmapCacheProvider;

  public PlayerFragment_MembersInjector(Provider<IDownloadApi> mDownloadApiProvider,
      Provider<DiskBitmapCache> mDiskBitmapCacheProvider) {
    this.mDownloadApiProvider = mDownloadApiProvider;
    this.mDiskBitmapCacheProvider = mDiskBitmapCacheProvider;
  }

  /**
   * Same as calling the constructor; it returns a new injector on every call.
   */
  public static MembersInjector<PlayerFragment> create(
      Provider<IDownloadApi> mDownloadApiProvider,
      Provider<DiskBitmapCache> mDiskBitmapCacheProvider) {
    return new PlayerFragment_MembersInjector(mDownloadApiProvider, mDiskBitmapCacheProvider);
  }

  /**
   * Each provider is queried on every call; PlayerFragment.onCreate runs this before building its
   * ImageLoader from these fields.
   */
  @Override
  public void injectMembers(PlayerFragment instance) {
    injectMDownloadApi(instance, mDownloadApiProvider.get());
    injectMDiskBitmapCache(instance, mDiskBitmapCacheProvider.get());
  }

  /**
   * Assigns the value as given, null included, without checking.
   */
  public static void injectMDownloadApi(PlayerFragment instance, IDownloadApi mDownloadApi) {
    instance.mDownloadApi = mDownloadApi;
  }

  public static void injectMDiskBitmapCache(PlayerFragment instance, DiskBitmapCache mDiskBitmapCache) {
    instance.mDiskBitmapCache = mDiskBitmapCache;
  }
}
