/*
 * Exposes NetworkApi.provideGalleryApi as a Factory. get takes Retrofit from its provider, and the
 * static provideGalleryApi has the module turn it into an IGalleryApi client, refusing a null
 * return.
 */
package london.secondscreen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.IGalleryApi;

import retrofit2.Retrofit;

/** A {@link Factory} for {@link IGalleryApi} when {@link NetworkApi#provideGalleryApi} is called. */
public final class NetworkApi_ProvideGalleryApiFactory implements Factory<IGalleryApi> {
  private final NetworkApi module;
  /**
   * Resolved inside get, so Retrofit is fetched each time a gallery client is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkApi_ProvideGalleryApiFactory(
      NetworkApi module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IGalleryApi get() {
    return provideGalleryApi(this.module, this.retrofitProvider.get());
  }

  public static NetworkApi_ProvideGalleryApiFactory create(
      NetworkApi module, Provider<Retrofit> retrofitProvider) {
    return new NetworkApi_ProvideGalleryApiFactory(module, retrofitProvider);
  }

  public static IGalleryApi provideGalleryApi(NetworkApi instance, Retrofit retrofit) {
    // A null IGalleryApi from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideGalleryApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
