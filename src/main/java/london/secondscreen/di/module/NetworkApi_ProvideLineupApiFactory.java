/*
 * Serves ILineupApi through the Factory interface. get draws Retrofit from its provider, and the
 * static provideLineupApi has the stored module build the client, throwing when the module returns
 * null.
 */
package london.secondscreen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.ILineupApi;

import retrofit2.Retrofit;

/** A {@link Factory} for {@link ILineupApi} when {@link NetworkApi#provideLineupApi} is called. */
public final class NetworkApi_ProvideLineupApiFactory implements Factory<ILineupApi> {
  private final NetworkApi module;
  /**
   * Consulted per get, so a Retrofit lookup happens only when a lineup client is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkApi_ProvideLineupApiFactory(
      NetworkApi module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ILineupApi get() {
    return provideLineupApi(this.module, this.retrofitProvider.get());
  }

  public static NetworkApi_ProvideLineupApiFactory create(
      NetworkApi module, Provider<Retrofit> retrofitProvider) {
    return new NetworkApi_ProvideLineupApiFactory(module, retrofitProvider);
  }

  public static ILineupApi provideLineupApi(NetworkApi instance, Retrofit retrofit) {
    // A null ILineupApi from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideLineupApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
