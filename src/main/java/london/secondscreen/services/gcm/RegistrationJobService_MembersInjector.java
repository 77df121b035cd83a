/*
 * Sets the one @Inject field of RegistrationJobService. injectMembers takes a value from the
 * stored Provider and passes it to the static injectMUsersApi, which writes the package-private
 * field. RegistrationJobService calls inject in onCreate, so the API is available before
 * onStartJob runs.
 */
package london.secondscreen.services.gcm;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IUsersApi;

public final class RegistrationJobService_MembersInjector implements MembersInjector<RegistrationJobService> {
  private final Provider<IUsersApi> mUsersApiProvider;

  public RegistrationJobService_MembersInjector(Provider<IUsersApi> mUsersApiProvider) {
    this.mUsersApiProvider = mUsersApiProvider;
  }

  public static MembersInjector<RegistrationJobService> create(
      Provider<IUsersApi> mUsersApiProvider) {
    return new RegistrationJobService_MembersInjector(mUsersApiProvider);
  }

  @Override
  public void injectMembers(RegistrationJobService instance) {
    injectMUsersApi(instance, mUsersApiProvider.get());
  }

  public static void injectMUsersApi(
      RegistrationJobService instance, IUsersApi mUsersApi) {
    instance.mUsersApi = mUsersApi;
  }
}
