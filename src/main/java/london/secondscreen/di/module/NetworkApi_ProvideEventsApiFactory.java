/*
 * Provides IEventsApi through a Factory. get asks its provider for Retrofit and calls the static
 * provideEventsApi, which has the stored module create the client and throws if that client is
 * null.
 */
package london.secondscreen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.IEventsApi;

import retrofit2.Retrofit;

/** A {@link Factory} for {@link IEventsApi} when {@link NetworkApi#provideEventsApi} is called. */
public final class NetworkApi_ProvideEventsApiFactory implements Factory<IEventsApi> {
  private final NetworkApi module;
  /**
   * Looked up on every get, so Retrofit is obtained per events client rather than once here.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkApi_ProvideEventsApiFactory(
      NetworkApi module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IEventsApi get() {
    return provideEventsApi(this.module, this.retrofitProvider.get());
  }

  public static NetworkApi_ProvideEventsApiFactory create(
      NetworkApi module, Provider<Retrofit> retrofitProvider) {
    return new NetworkApi_ProvideEventsApiFactory(module, retrofitProvider);
  }

  public static IEventsApi provideEventsApi(NetworkApi instance, Retrofit retrofit) {
    // A null result from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideEventsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
