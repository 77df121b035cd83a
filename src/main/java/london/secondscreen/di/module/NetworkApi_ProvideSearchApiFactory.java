/*
 * Provides the search API to the dependency graph. get() resolves Retrofit from the stored
 * provider and forwards it, with the module, to the static provideSearchApi. That method builds
 * the API through NetworkApi and refuses null.
 */
package london.secondscreen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.ISearchApi;

import retrofit2.Retrofit;

public final class NetworkApi_ProvideSearchApiFactory implements Factory<ISearchApi> {
  private final NetworkApi module;
  private final Provider<Retrofit> retrofitProvider;

  public NetworkApi_ProvideSearchApiFactory(NetworkApi module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override 
  public ISearchApi get() {  
    // Each call re-queries the Retrofit provider and the module; this class caches nothing.
    return provideSearchApi(module, retrofitProvider.get());
  }

  public static NetworkApi_ProvideSearchApiFactory create(NetworkApi module, Provider<Retrofit> retrofitProvider) {
    return new NetworkApi_ProvideSearchApiFactory(module, retrofitProvider);
  }

  public static ISearchApi provideSearchApi(NetworkApi networkApi, Retrofit retrofit) {
    // checkNotNull converts a null from the module into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(networkApi.provideSearchApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
