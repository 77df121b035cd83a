package london.secondscreen.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link Application} when {@link AppModule#providesApplication} is called.
 */
public final class AppModule_ProvidesApplicationFactory implements Factory<Application> {
    private final AppModule module;

    public AppModule_ProvidesApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        // No caching happens here; every get() calls the module method again.
        return providesApplication(this.module);
    }

    public static AppModule_ProvidesApplicationFactory create(AppModule module) {
        return new AppModule_ProvidesApplicationFactory(module);
    }

    /**
     * The module's result is checked here, so a module built with a null Application fails at
     * once with a NullPointerException carrying this message rather than reaching an injection
     * site.
     */
    public static Application providesApplication(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.providesApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
