/*
 * Delivers IDomainsApi clients through the Factory interface. get pulls Retrofit from its
 * provider, and the static provideDomainsApi has the stored module create the client, rejecting
 * null with an exception.
 */
package london.secondscreen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.IDomainsApi;

import retrofit2.Retrofit;

/** A {@link Factory} for {@link IDomainsApi} when {@link NetworkApi#provideDomainsApi} is called. */
public final class NetworkApi_ProvideDomainsApiFactory implements Factory<IDomainsApi> {
  private final NetworkApi module;
  /**
   * Resolved lazily inside get, not in the constructor.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkApi_ProvideDomainsApiFactory(
      NetworkApi module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IDomainsApi get() {
    return provideDomainsApi(this.module, this.retrofitProvider.get());
  }

  public static NetworkApi_ProvideDomainsApiFactory create(
      NetworkApi module, Provider<Retrofit> retrofitProvider) {
    return new NetworkApi_ProvideDomainsApiFactory(module, retrofitProvider);
  }

  public static IDomainsApi provideDomainsApi(NetworkApi instance, Retrofit retrofit) {
    // When the module yields null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        instance.provideDomainsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
