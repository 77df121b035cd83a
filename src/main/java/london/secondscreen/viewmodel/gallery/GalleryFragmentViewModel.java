/*
 * Feeds the shared paged item-list view model with gallery data. A null gallery id means the top
 * level; any other id means the children of that gallery. The id picks both the storage name and
 * which API call fetches each page, so two galleries never share cached pages.
 */
package london.secondscreen.viewmodel.gallery;

import android.app.Application;

import io.reactivex.Observable;

import london.secondscreen.api.IGalleryApi;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.Gallery;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.viewmodel.IComingSoon;
import london.secondscreen.viewmodel.ItemsFragmentViewModel;

public class GalleryFragmentViewModel extends ItemsFragmentViewModel<Gallery, GalleryFragmentView> {

    private final IGalleryApi mGalleryApi;
    private final Long mGalleryId;

    public GalleryFragmentViewModel(Application app,
                                    UserPreferences  userPreferences,
                                    IGalleryApi      galleryApi,
                                    IComingSoon iComingSoon,
                                    Long             galleryId) {

        super(app, userPreferences, iComingSoon);
        mGalleryApi = galleryApi;
        mGalleryId = galleryId;
    }

    @Override
    public String getStoreName() {
        // Each gallery gets its own store name. For example, id 42 gives "gallery_42" and a null
        // id gives "gallery".
        return mGalleryId == null ? "gallery" : "gallery_" + mGalleryId.toString();
    }

    @Override
    public Class<Gallery> getModelClass() {
        return Gallery.class;
    }

    @Override
    public Observable<PageResponse<Gallery>> fetchData(Integer page, Integer pageSize) {

        // The root call takes no id, so the null check must come before any use of mGalleryId.
        if (mGalleryId == null) {
            return mGalleryApi.root(page, pageSize);
        }
        else {
            return mGalleryApi.children(mGalleryId, page, pageSize);
        }
    }
}
