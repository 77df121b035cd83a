/*
 * Declares one binding, a DiskBitmapCache built from the Application, kept as a single instance
 * per component by @Singleton.
 */
package london.secondscreen.di.module;

import android.app.Application;

import dagger.Provides;

import javax.inject.Singleton;

import london.secondscreen.imageloader.DiskBitmapCache;

@dagger.Module
public class LoadImagesModule {

    @Provides
    @Singleton
    DiskBitmapCache diskBitmapCache(Application context) {
        return new DiskBitmapCache(context);
    }
}
