package london.secondscreen.ui.posts;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IPostApi;

/**
 * Sets PostDetailActivity's injected field from a Provider.
 */
public final class PostDetailActivity_MembersInjector implements MembersInjector<PostDetailActivity> {
  private final Provider<IPostApi> mPostApiProvider;

  public PostDetailActivity_MembersInjector(Provider<IPostApi> mPostApiProvider) {
    this.mPostApiProvider = mPostApiProvider;
  }

  public static MembersInjector<PostDetailActivity> create(Provider<IPostApi> mPostApiProvider) {
    return new PostDetailActivity_MembersInjector(mPostApiProvider);
  }

  @Override
  public void injectMembers(PostDetailActivity instance) {
    // The provider's get() runs on every injection, so the provider's scope decides whether
    // activities share one IPostApi.
    injectMPostApi(instance, mPostApiProvider.get());
  }

  public static void injectMPostApi(PostDetailActivity instance, IPostApi mPostApi) {
    instance.mPostApi = mPostApi;
  }
}
