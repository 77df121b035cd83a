/*
 * Assigns the ILineupApi dependency to an ArtistsActivity: injectMembers asks the provider kept
 * since construction for an instance and writes it straight into the activity's mLineupApi field.
 */
package london.secondscreen.ui.lineup;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.ILineupApi;

public final class ArtistsActivity_MembersInjector implements MembersInjector<ArtistsActivity> {
  private final Provider<ILineupApi> mLineupApiProvider;

  public ArtistsActivity_MembersInjector(Provider<ILineupApi> mLineupApiProvider) {
    this.mLineupApiProvider = mLineupApiProvider;
  }

  public static MembersInjector<ArtistsActivity> create(Provider<ILineupApi> mLineupApiProvider) {
    return new ArtistsActivity_MembersInjector(mLineupApiProvider);
  }

  @Override
  public void injectMembers(ArtistsActivity instance) {
    injectMLineupApi(instance, mLineupApiProvider.get());
  }

  public static void injectMLineupApi(ArtistsActivity instance, ILineupApi mLineupApi) {
    // The field is written directly, so mLineupApi in ArtistsActivity must stay visible within
    // this package.
    instance.mLineupApi = mLineupApi;
  }
}
