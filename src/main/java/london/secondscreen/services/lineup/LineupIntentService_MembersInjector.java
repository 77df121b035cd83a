/*
 * Dagger members injector that fills LineupIntentService's mLineupApi from a provider. It writes
 * the package-private field directly, so it has to stay in the same package as the service.
 */
package london.secondscreen.services.lineup;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.ILineupApi;

public final class LineupIntentService_MembersInjector implements MembersInjector<LineupIntentService> {
  private final Provider<ILineupApi> mLineupApiProvider;

  public LineupIntentService_MembersInjector(Provider<ILineupApi> mLineupApiProvider) {
    this.mLineupApiProvider = mLineupApiProvider;
  }

  public static MembersInjector<LineupIntentService> create(Provider<ILineupApi> mLineupApiProvider) {
    return new LineupIntentService_MembersInjector(mLineupApiProvider);
  }

  @Override
  public void injectMembers(LineupIntentService instance) {
    // Calls get on each injection, so the provider's scope decides whether services share one API
    // instance.
    injectMLineupApi(instance, mLineupApiProvider.get());
  }

  public static void injectMLineupApi(LineupIntentService instance, ILineupApi mLineupApi) {
    instance.mLineupApi = mLineupApi;
  }
}
