package london.secondscreen.ui.photo;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IGalleryApi;

/**
 * Sets PhotoViewActivity's injected field from a Provider.
 */
public final class PhotoViewActivity_MembersInjector implements MembersInjector<PhotoViewActivity> {
  private final Provider<IGalleryApi> mGalleryApiProvider;

  public PhotoViewActivity_MembersInjector(Provider<IGalleryApi> mGalleryApiProvider) {
    this.mGalleryApiProvider = mGalleryApiProvider;
  }

  public static MembersInjector<PhotoViewActivity> create(Provider<IGalleryApi> mGalleryApiProvider) {
    return new PhotoViewActivity_MembersInjector(mGalleryApiProvider);
  }

  @Override
  public void injectMembers(PhotoViewActivity instance) {
    // The provider's get() runs on every injection, so the provider's scope decides whether
    // activities share one IGalleryApi.
    injectMGalleryApi(instance, mGalleryApiProvider.get());
  }

  public static void injectMGalleryApi(PhotoViewActivity instance, IGalleryApi mGalleryApi) {
    instance.mGalleryApi = mGalleryApi;
  }
}
