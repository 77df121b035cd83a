/*
 * Sets ForgotPasswordFragment's mUsersApi from a Dagger Provider. injectMembers calls get() once
 * and passes the result to the static injectMUsersApi, which writes the package-visible field
 * directly.
 */
package london.secondscreen.ui.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IUsersApi;

public final class ForgotPasswordFragment_MembersInjector
    implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<IUsersApi> mUsersApiProvider;

  public ForgotPasswordFragment_MembersInjector(Provider<IUsersApi> mUsersApiProvider) {
    this.mUsersApiProvider = mUsersApiProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(
      Provider<IUsersApi> mUsersApiProvider) {
    return new ForgotPasswordFragment_MembersInjector(mUsersApiProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    injectMUsersApi(instance, mUsersApiProvider.get());
  }

  public static void injectMUsersApi(ForgotPasswordFragment instance, IUsersApi mUsersApi) {
    instance.mUsersApi = mUsersApi;
  }
}
