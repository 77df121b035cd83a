/*
 * Exposes the users API to the dependency graph. get() resolves Retrofit through its provider and
 * passes it with the module to the static provideUsersApi. That method builds the API via
 * NetworkApi and rejects a null result.
 */
package london.secondscreen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.IUsersApi;

import retrofit2.Retrofit;

public final class NetworkApi_ProvideUsersApiFactory implements Factory<IUsersApi> {
  private final NetworkApi module;
  private final Provider<Retrofit> retrofitProvider;

  public NetworkApi_ProvideUsersApiFactory(NetworkApi module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override 
  public IUsersApi get() {  
    // Retrofit is fetched from the provider on every call, because this factory holds no cached
    // value.
    return provideUsersApi(module, retrofitProvider.get());
  }

  public static NetworkApi_ProvideUsersApiFactory create(NetworkApi module, Provider<Retrofit> retrofitProvider) {
    return new NetworkApi_ProvideUsersApiFactory(module, retrofitProvider);
  }

  public static IUsersApi provideUsersApi(NetworkApi networkApi, Retrofit retrofit) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(networkApi.provideUsersApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
