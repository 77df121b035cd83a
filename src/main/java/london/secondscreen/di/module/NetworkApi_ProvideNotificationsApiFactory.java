/*
 * Supplies the notifications API to the dependency graph. Each get() fetches a Retrofit instance
 * from the stored provider and passes it, with the NetworkApi module, to the static
 * provideNotificationsApi. That method delegates to the module and refuses a null result.
 */
package london.secondscreen.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.INotificationsApi;

import retrofit2.Retrofit;

public final class NetworkApi_ProvideNotificationsApiFactory implements Factory<INotificationsApi> {
  private final NetworkApi module;
  private final Provider<Retrofit> retrofitProvider;

  public NetworkApi_ProvideNotificationsApiFactory(NetworkApi module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override 
  public INotificationsApi get() {  
    // Nothing is cached here, so every call asks the Retrofit provider again and calls the module
    // again.
    return provideNotificationsApi(module, retrofitProvider.get());
  }

  public static NetworkApi_ProvideNotificationsApiFactory create(NetworkApi module, Provider<Retrofit> retrofitProvider) {
    return new NetworkApi_ProvideNotificationsApiFactory(module, retrofitProvider);
  }

  public static INotificationsApi provideNotificationsApi(NetworkApi networkApi, Retrofit retrofit) {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException with
    // this message instead of handing null to the caller.
    return Preconditions.checkNotNull(networkApi.provideNotificationsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
