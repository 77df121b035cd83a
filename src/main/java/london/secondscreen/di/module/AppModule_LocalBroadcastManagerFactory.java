/*
 * Turns the module's localBroadcastManager method into a Factory. get on an instance passes the
 * stored module to the static localBroadcastManager, which calls the module and rejects a null
 * result, so a consumer gets a non-null manager or an exception.
 */
package london.secondscreen.di.module;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link LocalBroadcastManager} when {@link AppModule#localBroadcastManager}
 * is called.
 */
public final class AppModule_LocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
    private final AppModule module;

    public AppModule_LocalBroadcastManagerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public LocalBroadcastManager get() {
        return localBroadcastManager(this.module);
    }

    public static AppModule_LocalBroadcastManagerFactory create(AppModule module) {
        return new AppModule_LocalBroadcastManagerFactory(module);
    }

    public static LocalBroadcastManager localBroadcastManager(AppModule instance) {
        // If the module returns null, this throws NullPointerException with the message below
        // instead of passing null on.
        return Preconditions.checkNotNull(
                instance.localBroadcastManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
