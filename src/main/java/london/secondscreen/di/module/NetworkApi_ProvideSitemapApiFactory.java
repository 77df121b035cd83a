/*
 * Supplies the sitemap API for the dependency graph. get() pulls Retrofit from its provider and
 * hands it, with the module, to the static provideSitemapApi. That method delegates to NetworkApi
 * and throws rather than return null.
 */
package london.secondscreen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.ISitemapApi;

import retrofit2.Retrofit;

public final class NetworkApi_ProvideSitemapApiFactory implements Factory<ISitemapApi> {
  private final NetworkApi module;
  private final Provider<Retrofit> retrofitProvider;

  public NetworkApi_ProvideSitemapApiFactory(NetworkApi module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override 
  public ISitemapApi get() {  
    // With no stored instance, every call asks the provider for Retrofit and asks the module for a
    // new API object.
    return provideSitemapApi(module, retrofitProvider.get());
  }

  public static NetworkApi_ProvideSitemapApiFactory create(NetworkApi module, Provider<Retrofit> retrofitProvider) {
    return new NetworkApi_ProvideSitemapApiFactory(module, retrofitProvider);
  }

  public static ISitemapApi provideSitemapApi(NetworkApi networkApi, Retrofit retrofit) {
    // A null result from the module is reported as a NullPointerException with this message.
    return Preconditions.checkNotNull(networkApi.provideSitemapApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
