/*
 * Supplies DiskBitmapCache through the Factory interface. get pulls the Application from its
 * provider, and the static diskBitmapCache then asks the module to build the cache and throws if
 * the result is null.
 */
package london.secondscreen.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.imageloader.DiskBitmapCache;

/** A {@link Factory} for {@link DiskBitmapCache} when {@link LoadImagesModule#diskBitmapCache} is called. */
public final class LoadImagesModule_DiskBitmapCacheFactory implements Factory<DiskBitmapCache> {
  private final LoadImagesModule module;
  /**
   * Read on each get, so the Application is resolved only when a cache is requested, not when this
   * factory is constructed.
   */
  private final Provider<Application> contextProvider;

  public LoadImagesModule_DiskBitmapCacheFactory(
      LoadImagesModule module, Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DiskBitmapCache get() {
    return diskBitmapCache(this.module, this.contextProvider.get());
  }

  public static LoadImagesModule_DiskBitmapCacheFactory create(
      LoadImagesModule module, Provider<Application> contextProvider) {
    return new LoadImagesModule_DiskBitmapCacheFactory(module, contextProvider);
  }

  public static DiskBitmapCache diskBitmapCache(LoadImagesModule instance, Application context) {
    // A null cache from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.diskBitmapCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
