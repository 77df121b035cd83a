package london.secondscreen.di.module;

import android.app.Application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    private final Application mApplication;

    /**
     * The Application passed here is the one handed to every module method that takes an
     * Application, so all of them share one context.
     */
    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return mApplication;
    }

    /**
     * LocalBroadcastManager keeps one instance per process, so this returns the same object that
     * any direct LocalBroadcastManager.getInstance call would.
     */
    @Provides
    @Singleton
    LocalBroadcastManager localBroadcastManager() {
        return LocalBroadcastManager.getInstance(mApplication);
    }
}
