/*
 * Wraps NetworkApi.provideLikesApi in a Factory. get fetches Retrofit from the provider and passes
 * it to the static provideLikesApi, where the module builds the ILikesApi client and null is
 * rejected.
 */
package london.secondscreen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.ILikesApi;

import retrofit2.Retrofit;

/** A {@link Factory} for {@link ILikesApi} when {@link NetworkApi#provideLikesApi} is called. */
public final class NetworkApi_ProvideLikesApiFactory implements Factory<ILikesApi> {
  private final NetworkApi module;
  /**
   * Read on every get rather than at construction time.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkApi_ProvideLikesApiFactory(
      NetworkApi module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ILikesApi get() {
    return provideLikesApi(this.module, this.retrofitProvider.get());
  }

  public static NetworkApi_ProvideLikesApiFactory create(
      NetworkApi module, Provider<Retrofit> retrofitProvider) {
    return new NetworkApi_ProvideLikesApiFactory(module, retrofitProvider);
  }

  public static ILikesApi provideLikesApi(NetworkApi instance, Retrofit retrofit) {
    // Throws NullPointerException with this message if the module returns no client.
    return Preconditions.checkNotNull(
        instance.provideLikesApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
