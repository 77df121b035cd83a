/*
 * Exposes NetworkApi.domainInterceptor as a Factory. get resolves the Application from its
 * provider and passes it, with the stored module, to the static domainInterceptor, which calls the
 * module and refuses a null result.
 */
package london.secondscreen.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.interceptors.DomainInterceptor;

/** A {@link Factory} for {@link DomainInterceptor} when {@link NetworkApi#domainInterceptor} is called. */
public final class NetworkApi_DomainInterceptorFactory implements Factory<DomainInterceptor> {
  private final NetworkApi module;
  /**
   * Queried on every get, so the Application is looked up only when an interceptor is requested.
   */
  private final Provider<Application> contextProvider;

  public NetworkApi_DomainInterceptorFactory(
      NetworkApi module, Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DomainInterceptor get() {
    // Each call builds a fresh interceptor, because this class keeps no cached instance.
    return domainInterceptor(this.module, this.contextProvider.get());
  }

  public static NetworkApi_DomainInterceptorFactory create(
      NetworkApi module, Provider<Application> contextProvider) {
    return new NetworkApi_DomainInterceptorFactory(module, contextProvider);
  }

  public static DomainInterceptor domainInterceptor(NetworkApi instance, Application context) {
    // Null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.domainInterceptor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
