/*
 * Sets the package-private mLineupApi field on ArtistProfileActivity, which this same-package
 * class can assign directly. injectMembers asks the provider for a value on every call. The static
 * create and injectMLineupApi methods give a factory and a per-field entry point.
 */
package london.secondscreen.ui.lineup;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.ILineupApi;

public final class ArtistProfileActivity_MembersInjector implements MembersInjector<ArtistProfileActivity> {
  private final Provider<ILineupApi> mLineupApiProvider;

  public ArtistProfileActivity_MembersInjector(Provider<ILineupApi> mLineupApiProvider) {
    this.mLineupApiProvider = mLineupApiProvider;
  }

  public static MembersInjector<ArtistProfileActivity> create(
      Provider<ILineupApi> mLineupApiProvider) {
    return new ArtistProfileActivity_MembersInjector(mLineupApiProvider);
  }

  @Override
  public void injectMembers(ArtistProfileActivity instance) {
    injectMLineupApi(instance, mLineupApiProvider.get());
  }

  public static void injectMLineupApi(ArtistProfileActivity instance, ILineupApi mLineupApi) {
    instance.mLineupApi = mLineupApi;
  }
}
