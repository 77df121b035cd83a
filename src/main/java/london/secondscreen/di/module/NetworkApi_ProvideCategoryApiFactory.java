/*
 * Serves ICategoryApi clients as a Factory. Each get fetches Retrofit from the provider, and the
 * static provideCategoryApi asks the stored module to create the client from it, failing fast if
 * the module hands back null.
 */
package london.secondscreen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.ICategoryApi;

import retrofit2.Retrofit;

/** A {@link Factory} for {@link ICategoryApi} when {@link NetworkApi#provideCategoryApi} is called. */
public final class NetworkApi_ProvideCategoryApiFactory implements Factory<ICategoryApi> {
  private final NetworkApi module;
  /**
   * Not read until get, so resolving Retrofit waits until a category client is actually needed.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkApi_ProvideCategoryApiFactory(
      NetworkApi module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ICategoryApi get() {
    return provideCategoryApi(this.module, this.retrofitProvider.get());
  }

  public static NetworkApi_ProvideCategoryApiFactory create(
      NetworkApi module, Provider<Retrofit> retrofitProvider) {
    return new NetworkApi_ProvideCategoryApiFactory(module, retrofitProvider);
  }

  public static ICategoryApi provideCategoryApi(NetworkApi instance, Retrofit retrofit) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideCategoryApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
