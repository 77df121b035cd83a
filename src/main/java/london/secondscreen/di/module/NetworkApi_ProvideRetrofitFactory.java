/*
 * Builds the Retrofit instance that the API factories in this package request from their
 * providers. get() obtains an OkHttpClient from its provider and passes it to the static
 * provideRetrofit, which calls the NetworkApi module and rejects null.
 */
package london.secondscreen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkApi_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkApi module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkApi_ProvideRetrofitFactory(NetworkApi module, Provider<OkHttpClient> okHttpClientProvider) {  
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override 
  public Retrofit get() {  
    // The client provider is asked again on every call, since this factory stores no result.
    return provideRetrofit(module, okHttpClientProvider.get());
  }

  public static NetworkApi_ProvideRetrofitFactory create(NetworkApi module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkApi_ProvideRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(NetworkApi networkApi, OkHttpClient okHttpClient) {
    // If the module yields null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(networkApi.provideRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
