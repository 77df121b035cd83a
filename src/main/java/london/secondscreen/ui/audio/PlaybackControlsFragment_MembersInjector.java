/*
 * Sets PlaybackControlsFragment's two @Inject fields through Dagger's MembersInjector. The
 * providers are held from construction, and each injectMembers call pulls one value from each. The
 * static injectMDownloadApi and injectMDiskBitmapCache each assign one package-private field and
 * can be called with a value directly. The class must share the fragment's package to reach those
 * fields.
 */
package london.secondscreen.ui.audio;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IDownloadApi;
import london.secondscreen.imageloader.DiskBitmapCache;

public final class PlaybackControlsFragment_MembersInjector implements MembersInjector<PlaybackControlsFragment> {

  /**
   * Supplies the download API that the fragment's ImageLoader fetches covers with.
   */
  private final Provider<IDownloadApi> mDownloadApiProvider;

  private final Provider<DiskBitmapCache> mDiskBitmapCacheProvider;

  public PlaybackControlsFragment_MembersInjector(Provider<IDownloadApi> mDownloadApiProvider,
      Provider<DiskBitmapCache> mDiskBitmapCacheProvider) {
    this.mDownloadApiProvider = mDownloadApiProvider;
    this.mDiskBitmapCacheProvider = mDiskBitmapCacheProvider;
  }

  /**
   * Same as calling the constructor; it returns a new injector on every call.
   */
  public static MembersInjector<PlaybackControlsFragment> create(
      Provider<IDownloadApi> mDownloadApiProvider,
      Provider<DiskBitmapCache> mDiskBitmapCacheProvider) {
    return new PlaybackControlsFragment_MembersInjector(mDownloadApiProvider, mDiskBitmapCacheProvider);
  }

  /**
   * Each provider is queried on every call; PlaybackControlsFragment.onCreate runs this before building its
   * ImageLoader from these fields.
   */
  @Override
  public void injectMembers(PlaybackControlsFragment instance) {
    injectMDownloadApi(instance, mDownloadApiProvider.get());
    injectMDiskBitmapCache(instance, mDiskBitmapCacheProvider.get());
  }

  /**
   * Assigns the value as given, null included, without checking.
   */
  public static void injectMDownloadApi(PlaybackControlsFragment instance, IDownloadApi mDownloadApi) {
    instance.mDownloadApi = mDownloadApi;
  }

  public static void injectMDiskBitmapCache(PlaybackControlsFragment instance, DiskBitmapCache mDiskBitmapCache) {
    instance.mDiskBitmapCache = mDiskBitmapCache;
  }
}
