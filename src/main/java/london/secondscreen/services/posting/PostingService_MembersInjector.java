/*
 * Dagger members injector that fills PostingService's mPostService from a provider. It writes the
 * package-private field directly, so it has to stay in the same package as the service.
 */
package london.secondscreen.services.posting;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IPostApi;

public final class PostingService_MembersInjector implements MembersInjector<PostingService> {
  private final Provider<IPostApi> mPostServiceProvider;

  public PostingService_MembersInjector(Provider<IPostApi> mPostServiceProvider) {
    this.mPostServiceProvider = mPostServiceProvider;
  }

  public static MembersInjector<PostingService> create(Provider<IPostApi> mPostServiceProvider) {
    return new PostingService_MembersInjector(mPostServiceProvider);
  }

  @Override
  public void injectMembers(PostingService instance) {
    // Calls get on each injection, so the provider's scope decides whether services share one API
    // instance.
    injectMPostService(instance, mPostServiceProvider.get());
  }

  public static void injectMPostService(PostingService instance, IPostApi mPostService) {
    instance.mPostService = mPostService;
  }
}
