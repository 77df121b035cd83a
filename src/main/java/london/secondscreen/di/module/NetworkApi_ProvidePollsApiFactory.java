/*
 * Exposes the polls API to the dependency graph. get() pulls a Retrofit from its provider and
 * passes it with the module to the static providePollsApi. That method asks NetworkApi to build
 * the API and fails if the result is null.
 */
package london.secondscreen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.IPollsApi;

import retrofit2.Retrofit;

public final class NetworkApi_ProvidePollsApiFactory implements Factory<IPollsApi> {
  private final NetworkApi module;
  private final Provider<Retrofit> retrofitProvider;

  public NetworkApi_ProvidePollsApiFactory(NetworkApi module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override 
  public IPollsApi get() {  
    // The Retrofit provider is queried on every call, because this class keeps no instance of its
    // own.
    return providePollsApi(module, retrofitProvider.get());
  }

  public static NetworkApi_ProvidePollsApiFactory create(NetworkApi module, Provider<Retrofit> retrofitProvider) {
    return new NetworkApi_ProvidePollsApiFactory(module, retrofitProvider);
  }

  public static IPollsApi providePollsApi(NetworkApi networkApi, Retrofit retrofit) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(networkApi.providePollsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
