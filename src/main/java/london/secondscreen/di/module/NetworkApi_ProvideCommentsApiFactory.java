/*
 * Makes NetworkApi.provideCommentsApi usable as a Factory. get obtains Retrofit from its provider,
 * and the static provideCommentsApi lets the module build the ICommentsApi client from it,
 * throwing on a null result.
 */
package london.secondscreen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.ICommentsApi;

import retrofit2.Retrofit;

/** A {@link Factory} for {@link ICommentsApi} when {@link NetworkApi#provideCommentsApi} is called. */
public final class NetworkApi_ProvideCommentsApiFactory implements Factory<ICommentsApi> {
  private final NetworkApi module;
  /**
   * Consulted on each get, so a new Retrofit lookup happens per comments client requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkApi_ProvideCommentsApiFactory(
      NetworkApi module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ICommentsApi get() {
    return provideCommentsApi(this.module, this.retrofitProvider.get());
  }

  public static NetworkApi_ProvideCommentsApiFactory create(
      NetworkApi module, Provider<Retrofit> retrofitProvider) {
    return new NetworkApi_ProvideCommentsApiFactory(module, retrofitProvider);
  }

  public static ICommentsApi provideCommentsApi(NetworkApi instance, Retrofit retrofit) {
    // A null ICommentsApi from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideCommentsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
