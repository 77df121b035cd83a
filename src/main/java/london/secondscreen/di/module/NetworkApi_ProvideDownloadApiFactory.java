/*
 * Adapts NetworkApi.provideDownloadApi to a Factory. get reads Retrofit from the provider, and the
 * static provideDownloadApi has the module build an IDownloadApi from it, throwing if the module
 * gives back null.
 */
package london.secondscreen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.IDownloadApi;

import retrofit2.Retrofit;

/** A {@link Factory} for {@link IDownloadApi} when {@link NetworkApi#provideDownloadApi} is called. */
public final class NetworkApi_ProvideDownloadApiFactory implements Factory<IDownloadApi> {
  private final NetworkApi module;
  /**
   * Queried on each get, so no Retrofit is needed until a download client is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkApi_ProvideDownloadApiFactory(
      NetworkApi module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IDownloadApi get() {
    return provideDownloadApi(this.module, this.retrofitProvider.get());
  }

  public static NetworkApi_ProvideDownloadApiFactory create(
      NetworkApi module, Provider<Retrofit> retrofitProvider) {
    return new NetworkApi_ProvideDownloadApiFactory(module, retrofitProvider);
  }

  public static IDownloadApi provideDownloadApi(NetworkApi instance, Retrofit retrofit) {
    // Throws NullPointerException with this message instead of returning a null IDownloadApi.
    return Preconditions.checkNotNull(
        instance.provideDownloadApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
