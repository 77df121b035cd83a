/*
 * Wraps NetworkApi.provideAdvertisingApi as a Factory. get takes the current Retrofit from its
 * provider and hands it, with the stored module, to the static provideAdvertisingApi, which builds
 * the IAdvertisingApi client and throws if the module returned null.
 */
package london.secondscreen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.IAdvertisingApi;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for {@link IAdvertisingApi} when {@link NetworkApi#provideAdvertisingApi}
 * is called.
 */
public final class NetworkApi_ProvideAdvertisingApiFactory implements Factory<IAdvertisingApi> {
    private final NetworkApi module;
    /**
     * Read on every get rather than at construction, so Retrofit is fetched only when an
     * IAdvertisingApi is requested.
     */
    private final Provider<Retrofit> retrofitProvider;

    public NetworkApi_ProvideAdvertisingApiFactory(
            NetworkApi module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public IAdvertisingApi get() {
        return provideAdvertisingApi(this.module, this.retrofitProvider.get());
    }

    public static NetworkApi_ProvideAdvertisingApiFactory create(
            NetworkApi module, Provider<Retrofit> retrofitProvider) {
        return new NetworkApi_ProvideAdvertisingApiFactory(module, retrofitProvider);
    }

    public static IAdvertisingApi provideAdvertisingApi(NetworkApi instance, Retrofit retrofit) {
        // A null client from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.provideAdvertisingApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
