/*
 * Feeds categories into the shared paging view model, narrowed by an optional type and parent id
 * fixed at construction. The store name is derived from those two values, so each combination gets
 * its own name. Each page request is scaled by the column count passed in.
 */
package london.secondscreen.viewmodel.categories;

import android.app.Application;
import android.text.TextUtils;

import io.reactivex.Observable;

import london.secondscreen.api.ICategoryApi;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.Category;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.viewmodel.IComingSoon;
import london.secondscreen.viewmodel.ItemsFragmentViewModel;

public class CategoryFragmentViewModel extends ItemsFragmentViewModel<Category, CategoryFragmentView> {

    private final ICategoryApi mCategoryApi;
    private final Long mParentId;
    private final String mType;
    private final int mColumns;

    public CategoryFragmentViewModel(Application application,
                                     UserPreferences userPreferences,
                                     ICategoryApi categoryApi,
                                     IComingSoon comingSoon,
                                     Long parentId,
                                     String type,
                                     int columns) {
        super(application, userPreferences, comingSoon);
        mCategoryApi = categoryApi;
        mParentId = parentId;
        mType = type;
        mColumns = columns;
    }

    @Override
    public String getStoreName() {
        return getStoreName(mType, mParentId);
    }

    @Override
    public Class<Category> getModelClass() {
        return Category.class;
    }

    @Override
    public Observable<PageResponse<Category>> fetchData(Integer page, Integer pageSize) {
        // The page size is multiplied by the column count, e.g. pageSize 20 with 3 columns
        // requests 60 categories per page.
        return mCategoryApi.categories(mType, mParentId, page, pageSize * mColumns);
    }

    /**
     * Static, so the same name can be computed without an instance. Type plus parent id are
     * joined, e.g. "genre" and 42 give "genre42"; a type alone gives the type; a null or empty
     * type falls back to "categories" even when a parent id is set.
     */
    public static String getStoreName(String type, Long parentId) {
        if (!TextUtils.isEmpty(type) && parentId != null) {
            return type + Long.toString(parentId);
        }

        if (!TextUtils.isEmpty(type)) {
            return type;
        }

        return "categories";
    }

}
