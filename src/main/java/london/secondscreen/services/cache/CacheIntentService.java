package london.secondscreen.services.cache;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.google.android.gms.common.util.IOUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.api.ICategoryApi;
import london.secondscreen.api.IDownloadApi;
import london.secondscreen.api.ISitemapApi;
import london.secondscreen.api.response.MapResponse;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.imageloader.DiskBitmapCache;
import london.secondscreen.model.AppMenu;
import london.secondscreen.model.Category;
import london.secondscreen.preferences.AppPreferences;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.utils.Constants;
import london.secondscreen.viewmodel.categories.CategoryFragmentViewModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class CacheIntentService extends JobIntentService {

    private final String TAG = "CacheService";

    /**
     * JobIntentService groups enqueued work by this id, so every call to enqueueWork uses the same
     * value.
     */
    static final int JOB_ID = 2000;

    public static final String SITE_MAP_CACHED = "siteMap3";
    public static final String CATEGORY_CACHED = "category2";

    @Inject
    ISitemapApi mSitemapApi;

    @Inject
    ICategoryApi mCategoryApi;

    @Inject
    UserPreferences mUserPreferences;

    @Inject
    IDownloadApi mDownloadApi;

    @Inject
    DiskBitmapCache mDiskBitmapCache;

    /**
     * A public no-argument constructor lets the system create the service.
     */
    public CacheIntentService() {
    }

    @Override
    public void onCreate() {
        // The services are injected here, after super.onCreate, so they are set before
        // onHandleWork runs.
        super.onCreate();
        ((MyApplication)getApplication()).getAppComponent().inject(this);
    }

    public static void enqueueWork(Context context) {
        // The intent carries no extras; onHandleWork reads everything it needs from preferences.
        enqueueWork(context, CacheIntentService.class, JOB_ID, new Intent(context, CacheIntentService.class));
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            // The two-letter language code (e.g. "en") both selects the localised menu and becomes
            // part of each category cache key, so every language is cached on its own.
            String language = Locale.getDefault().getLanguage();
            for(AppMenu menu : AppPreferences.load(this, "menus", AppMenu.class)){
                // If a menu has no localised map or no entry for this language, it is used as
                // stored.
                AppMenu localised = menu.localised != null ? menu.localised.get(language) : null;
                if(localised != null){
                    menu.merge(localised);
                }
                if(menu.content != null && menu.content.startsWith("category://")) {
                    Uri linkUri = Uri.parse(menu.content);
                    String cacheKey = CATEGORY_CACHED + "-" + language + "-" + linkUri.getHost();

                    if(mUserPreferences.isFirstCached(cacheKey)) continue;
                    // The flag is set before the fetch and then replaced by its result, so an
                    // empty result (false) or an exception (reset to false below) lets the next
                    // run try again.
                    mUserPreferences.setFirstCached(cacheKey, true);
                    try {
                        mUserPreferences.setFirstCached(cacheKey, loadCategories(linkUri.getHost(), null));
                    }catch(Exception e){
                        mUserPreferences.setFirstCached(cacheKey, false);
                        Log.e(TAG, "Cannot cache", e);
                    }
                } else if(menu.content != null && menu.content.startsWith("sitemap://")){
                    // The site map uses one key for all languages, so it is fetched only once
                    // whatever the locale.
                    if(mUserPreferences.isFirstCached(SITE_MAP_CACHED)) continue;
                    mUserPreferences.setFirstCached(SITE_MAP_CACHED, true);
                    try {
                        mUserPreferences.setFirstCached(SITE_MAP_CACHED, loadSiteMap());
                    }catch(Exception e){
                        mUserPreferences.setFirstCached(SITE_MAP_CACHED, false);
                        Log.e(TAG, "Cannot cache", e);
                    }
                }
            }
        } catch (Exception e) {
            // Catches failures outside the per-menu try blocks, such as loading the menus, so the
            // work ends with a log entry instead of an exception.
            Log.e(TAG, "Cannot cache:", e);
        }
    }

    /**
     * Returns true only when a map URL is present and its image was saved; an unsuccessful HTTP
     * response throws, and the caller then resets the flag.
     */
    private boolean loadSiteMap() throws IOException {
        Response<MapResponse> response = mSitemapApi.getSiteMapWithCall().execute();
        if(!response.isSuccessful()){
            throw new IOException("Server error");
        }
        MapResponse mapResponse = response.body();
        // Stored under the url the site map screen falls back to offline, even when there is no
        // url. In that case the method returns false and the flag stays unset.
        mUserPreferences.setSiteMapUrl(mapResponse.url);

        if(TextUtils.isEmpty(mapResponse.url)) return false;
        loadImage(mapResponse.url);
        return true;
    }

    /**
     * Saves the first page (page 0, Constants.PAGE_SIZE items) of categories under host and
     * parent, then recurses depth first into every category that reports children. A null
     * parentCategoryId asks for the top level.
     */
    public boolean loadCategories(String host, Long parentCategoryId) throws IOException {

        Response<PageResponse<Category>> response = mCategoryApi.categoriesWithCall(host, parentCategoryId, 0, Constants.PAGE_SIZE).execute();
        if(!response.isSuccessful()){
            throw new IOException("Server error");
        }
        PageResponse<Category> categoryResponse = response.body();
        List<Category> categories = categoryResponse.data;
        // An empty top-level list returns false before anything is saved, so the caller leaves the
        // flag unset.
        if(categories.isEmpty()) return false;

        String storeName = CategoryFragmentViewModel.getStoreName(host, parentCategoryId);
        // When no store name is given for this host and parent, the list is not saved, but its
        // children are still visited.
        if(storeName != null) {
            AppPreferences.save(this, categories, storeName);
        }

        for(Category category : categories){
            if(category.getNumberOfChildren() > 0) {
                // The result of each nested call is ignored, but an exception from it propagates
                // out of the whole call.
                loadCategories(host, category.getId());
            }
        }

        return true;
    }

    /**
     * The target file comes from DiskBitmapCache for this URL, so later image loads of the same
     * URL find it on disk. try-with-resources closes both streams even when the copy fails.
     */
    private void loadImage(String imageUrl) throws IOException {
        Call<ResponseBody> responseCall = mDownloadApi.downloadSync(imageUrl);
        try (InputStream inputStream = responseCall.execute().body().byteStream();
             OutputStream output = new FileOutputStream(mDiskBitmapCache.getCacheFile(imageUrl))) {
            IOUtils.copyStream(inputStream, output);
        }
    }
}
