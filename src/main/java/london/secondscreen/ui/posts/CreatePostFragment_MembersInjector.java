/*
 * Fills CreatePostFragment's two @Inject fields, the users API and the Application, from
 * providers. Each injectMembers call takes a fresh value from each provider and writes it straight
 * into the fragment's package-visible fields. That is why those fields are not private and this
 * class sits in the same package. The fragment calls this through its app component at the start
 * of onCreate.
 */
package london.secondscreen.ui.posts;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IUsersApi;

public final class CreatePostFragment_MembersInjector implements MembersInjector<CreatePostFragment> {
  private final Provider<IUsersApi> mUsersApiProvider;

  private final Provider<Application> mApplicationProvider;

  public CreatePostFragment_MembersInjector(
      Provider<IUsersApi> mUsersApiProvider, Provider<Application> mApplicationProvider) {
    this.mUsersApiProvider = mUsersApiProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CreatePostFragment> create(
      Provider<IUsersApi> mUsersApiProvider, Provider<Application> mApplicationProvider) {
    return new CreatePostFragment_MembersInjector(mUsersApiProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CreatePostFragment instance) {
    injectMUsersApi(instance, mUsersApiProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMUsersApi(CreatePostFragment instance, IUsersApi mUsersApi) {
    instance.mUsersApi = mUsersApi;
  }

  public static void injectMApplication(CreatePostFragment instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
