/*
 * Makes NetworkApi.provideMapsApi available as a Factory. get pulls Retrofit from the provider,
 * and the static provideMapsApi lets the module build the IMapsApi client, failing with an
 * exception on null.
 */
package london.secondscreen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.IMapsApi;

import retrofit2.Retrofit;

/** A {@link Factory} for {@link IMapsApi} when {@link NetworkApi#provideMapsApi} is called. */
public final class NetworkApi_ProvideMapsApiFactory implements Factory<IMapsApi> {
  private final NetworkApi module;
  /**
   * Queried lazily within get rather than when the factory is created.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkApi_ProvideMapsApiFactory(
      NetworkApi module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IMapsApi get() {
    return provideMapsApi(this.module, this.retrofitProvider.get());
  }

  public static NetworkApi_ProvideMapsApiFactory create(
      NetworkApi module, Provider<Retrofit> retrofitProvider) {
    return new NetworkApi_ProvideMapsApiFactory(module, retrofitProvider);
  }

  public static IMapsApi provideMapsApi(NetworkApi instance, Retrofit retrofit) {
    // When the module returns null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideMapsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
