/*
 * Produces the OkHttpClient for the dependency graph. The factory holds the NetworkApi module plus
 * four providers. On each get() it resolves the application, network monitor, user preferences and
 * domain interceptor, then passes all of them to the static provideOkHttpClient, which calls the
 * module method and rejects null. OkHttpClient is the type NetworkApi_ProvideRetrofitFactory
 * requests from its own provider, so this client sits beneath every Retrofit-based API factory
 * here.
 */
package london.secondscreen.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.NetworkMonitor;
import london.secondscreen.api.interceptors.DomainInterceptor;
import london.secondscreen.preferences.UserPreferences;

import okhttp3.OkHttpClient;

public final class NetworkApi_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkApi module;
  private final Provider<Application> contextProvider;
  private final Provider<NetworkMonitor> networkMonitorProvider;
  private final Provider<UserPreferences> userPreferencesProvider;
  private final Provider<DomainInterceptor> domainInterceptorProvider;

  public NetworkApi_ProvideOkHttpClientFactory(NetworkApi module, Provider<Application> contextProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<UserPreferences> userPreferencesProvider, Provider<DomainInterceptor> domainInterceptorProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.domainInterceptorProvider = domainInterceptorProvider;
  }

  @Override 
  public OkHttpClient get() {  
    // Providers are resolved in argument order on every call, and this factory caches nothing.
    // Each get() therefore re-queries all four providers and invokes the module again.
    return provideOkHttpClient(module, contextProvider.get(), networkMonitorProvider.get(), userPreferencesProvider.get(), domainInterceptorProvider.get());
  }

  /**
   * Static entry point that builds the factory from the module and providers, the same as calling
   * the constructor.
   */
  public static NetworkApi_ProvideOkHttpClientFactory create(NetworkApi module, Provider<Application> contextProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<UserPreferences> userPreferencesProvider, Provider<DomainInterceptor> domainInterceptorProvider) {
    return new NetworkApi_ProvideOkHttpClientFactory(module, contextProvider, networkMonitorProvider, userPreferencesProvider, domainInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkApi networkApi, Application context, NetworkMonitor networkMonitor, UserPreferences userPreferences, DomainInterceptor domainInterceptor) {
    // A null from the module method is turned into a NullPointerException carrying this message
    // rather than being returned.
    return Preconditions.checkNotNull(networkApi.provideOkHttpClient(context, networkMonitor, userPreferences, domainInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
