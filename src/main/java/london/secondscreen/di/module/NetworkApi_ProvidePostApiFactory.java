/*
 * Yields the post API for the dependency graph. get() resolves Retrofit from the stored provider
 * and hands it, with the module, to the static providePostApi. That method delegates to NetworkApi
 * and forbids a null result.
 */
package london.secondscreen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.IPostApi;

import retrofit2.Retrofit;

public final class NetworkApi_ProvidePostApiFactory implements Factory<IPostApi> {
  private final NetworkApi module;
  private final Provider<Retrofit> retrofitProvider;

  public NetworkApi_ProvidePostApiFactory(NetworkApi module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override 
  public IPostApi get() {  
    // No caching happens here, so every call re-resolves Retrofit and rebuilds through the module.
    return providePostApi(module, retrofitProvider.get());
  }

  public static NetworkApi_ProvidePostApiFactory create(NetworkApi module, Provider<Retrofit> retrofitProvider) {
    return new NetworkApi_ProvidePostApiFactory(module, retrofitProvider);
  }

  public static IPostApi providePostApi(NetworkApi networkApi, Retrofit retrofit) {
    // A null return from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(networkApi.providePostApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
