/*
 * Adapts NetworkApi.provideMusicsApi to a Factory. Each get obtains Retrofit from its provider and
 * hands it to the static provideMusicsApi, which has the module create the IMusicsApi client and
 * rejects null.
 */
package london.secondscreen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.IMusicsApi;

import retrofit2.Retrofit;

/** A {@link Factory} for {@link IMusicsApi} when {@link NetworkApi#provideMusicsApi} is called. */
public final class NetworkApi_ProvideMusicsApiFactory implements Factory<IMusicsApi> {
  private final NetworkApi module;
  /**
   * Read on every get, so Retrofit is resolved only when a music client is needed.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkApi_ProvideMusicsApiFactory(
      NetworkApi module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IMusicsApi get() {
    return provideMusicsApi(this.module, this.retrofitProvider.get());
  }

  public static NetworkApi_ProvideMusicsApiFactory create(
      NetworkApi module, Provider<Retrofit> retrofitProvider) {
    return new NetworkApi_ProvideMusicsApiFactory(module, retrofitProvider);
  }

  public static IMusicsApi provideMusicsApi(NetworkApi instance, Retrofit retrofit) {
    // A null client from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideMusicsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
