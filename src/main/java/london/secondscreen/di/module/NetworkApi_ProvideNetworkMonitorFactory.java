/*
 * Exposes NetworkApi.provideNetworkMonitor as a Factory. get resolves the Application from its
 * provider, and the static provideNetworkMonitor passes it to the stored module, which builds the
 * monitor, and throws if the module returns null.
 */
package london.secondscreen.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import london.secondscreen.api.NetworkMonitor;

/** A {@link Factory} for {@link NetworkMonitor} when {@link NetworkApi#provideNetworkMonitor} is called. */
public final class NetworkApi_ProvideNetworkMonitorFactory implements Factory<NetworkMonitor> {
  private final NetworkApi module;
  /**
   * Looked up inside get, so the Application is fetched only when a monitor is requested.
   */
  private final Provider<Application> contextProvider;

  public NetworkApi_ProvideNetworkMonitorFactory(
      NetworkApi module, Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkMonitor get() {
    // Each call builds a new NetworkMonitor, because this class keeps no cached instance.
    return provideNetworkMonitor(this.module, this.contextProvider.get());
  }

  public static NetworkApi_ProvideNetworkMonitorFactory create(
      NetworkApi module, Provider<Application> contextProvider) {
    return new NetworkApi_ProvideNetworkMonitorFactory(module, contextProvider);
  }

  public static NetworkMonitor provideNetworkMonitor(NetworkApi instance, Application context) {
    // A null monitor from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideNetworkMonitor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
