package ly.img.android.pesdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.IMGLYProduct;
import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.views.EditorPreview;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Base activity that owns the StateHandler, the themed inflater and context, and the
 * request-code-based activity result callbacks.
 */
public class ImgLyActivity extends Activity implements ImgLyContext {
    /**
     * The cache size of the HttpResponseCache in megabytes
     */
    public static int cacheSizeInMB = 12;
    private int CURRENT_ACTIVITY_RESULT_ID = 0;
    private HashMap<Integer, OnActivityResult> activityResultHashMap = new HashMap<>();

    private EditorPreview previewView;

    private ImgLyIntent imgLyIntent = null;
    private StateHandler stateHandler = null;
    protected String resultBroadcastAction = null;
    protected String resultBroadcastPermission = null;
    private LayoutInflater defaultStyleInflater;
    private Lock stateHandlerLock = new ReentrantLock(true);
    private ImgLyContextThemeWrapper defaultStyleContext;

    /**
     * To create a styledInflater {@link #createStyledInflater(Context, int)}
     *
     * @param context the ImgLyActivity context
     * @param theme   the theme resource to load
     * @return the styledInflater
     */
    public static LayoutInflater getStyledInflater(Context context, int theme) {
        if (context instanceof ImgLyContext) {
            return ((ImgLyContext) context).createStyledInflater(theme);
        } else {
            throw new IllegalArgumentException("Context needs to be an ImgLyContext");
        }
    }

    public static LayoutInflater getInflater(Context context) {
        if (context instanceof ImgLyContext) {
            return ((ImgLyContext) context).getInflater();
        } else {
            throw new IllegalArgumentException("Context needs to be an ImgLyContext");
        }
    }

    public static LayoutInflater createStyledInflater(Context context, int theme) {
        if (context instanceof ImgLyContext) {
            return ((ImgLyContext) context).createStyledInflater(theme);
        } else {
            throw new IllegalArgumentException("Context needs to be an ImgLyContext");
        }
    }

    /**
     * To create a StyledContext {@link #createStyledContext(Context, int)}
     *
     * @param context the ImgLyActivity context
     * @param theme   the theme resource to load
     * @return the styledContext
     */
    public static ImgLyContextThemeWrapper createStyledContext(Context context, int theme) {
        if (context instanceof ImgLyContext) {
            return ((ImgLyContext) context).createStyledContext(theme);
        } else {
            throw new IllegalArgumentException("Context needs to be an ImgLyContext");
        }
    }

    /**
     * To get a StyledContext {@link #createStyledContext(Context, int)}
     *
     * @param context the ImgLyActivity context
     * @return the styledContext
     */
    public static ImgLyContextThemeWrapper getStyledContext(Context context) {
        if (context instanceof ImgLyContext) {
            return ((ImgLyContext) context).createStyledContext(0);
        } else {
            throw new IllegalArgumentException("Context needs to be an ImgLyContext");
        }
    }

    @Override
    public LayoutInflater getInflater() {
        return defaultStyleInflater;
    }

    /**
     * Theme 0 means the activity default, which is rebuilt by every setTheme call. A non-zero
     * theme always gets a fresh wrapper.
     */
    @Override
    public LayoutInflater createStyledInflater(int theme) {
        if (theme == 0) {
            return defaultStyleInflater;
        }

        return LayoutInflater.from(new ImgLyContextThemeWrapper(this, theme));
    }

    @Override
    public ImgLyContextThemeWrapper createStyledContext(int theme) {
        if (theme == 0) {
            return defaultStyleContext;
        }
        return new ImgLyContextThemeWrapper(this, theme);
    }

    /**
     * Rebuilds the default inflater and context. Any inflater fetched before this call keeps the
     * old theme.
     */
    @Override
    public void setTheme(int resid) {
        super.setTheme(resid);
        defaultStyleInflater = LayoutInflater.from(new ImgLyContextThemeWrapper(this, resid));
        defaultStyleContext = new ImgLyContextThemeWrapper(this, resid);
        ImageSource.setTheme(resid);
    }

    /**
     * The defaults start with theme 0 until a subclass calls setTheme. The broadcast fields are
     * read here, so subclasses must call super first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        installCache();
        defaultStyleInflater = LayoutInflater.from(this);
        defaultStyleContext = new ImgLyContextThemeWrapper(this, 0);
        resultBroadcastAction = getImgLyIntent().getBroadcastName();
        resultBroadcastPermission = getImgLyIntent().getBroadcastPermissionName();
    }

    /**
     * Only a found preview is cached. While none exists, every call searches the whole view tree
     * again.
     */
    public EditorPreview getEditorPreview() {
        if (previewView == null) {
            previewView = findEditorPreview((ViewGroup) getWindow().getDecorView().getRootView());
        }
        return previewView;
    }

    /**
     * Depth-first search in child order. Returns the first EditorPreview found, or null when the
     * tree has none.
     */
    public EditorPreview findEditorPreview(ViewGroup viewGroup) {
        View tmpView;
        EditorPreview editorPreview;
        for (int i = 0, l = viewGroup.getChildCount(); i < l; ++i) {
            tmpView = viewGroup.getChildAt(i);
            if (tmpView instanceof EditorPreview) {
                return (EditorPreview) tmpView;
            } else if (tmpView instanceof ViewGroup) {
                editorPreview = findEditorPreview((ViewGroup) tmpView);
                if (editorPreview != null) {
                    return editorPreview;
                }
            }
        }
        return null;
    }

    /**
     * Falls back to the internal cache dir when external storage is unavailable. An IOException is
     * only printed, and the editor runs without an HTTP cache.
     */
    protected void installCache() {
        try {
            File mCacheDir = PESDK.getAppContext().getExternalCacheDir();

            if (mCacheDir == null || !mCacheDir.exists()) {
                mCacheDir = PESDK.getAppContext().getCacheDir();
            }

            File httpCacheDir = new File(mCacheDir, "http");
            // With the default of 12, this gives 12 * 1024 * 1024 = 12,582,912 bytes.
            long httpCacheSize = cacheSizeInMB * 1024 * 1024;

            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only flushes pending writes; the cache stays installed.
     */
    protected void removeCache() {
        HttpResponseCache cache = HttpResponseCache.getInstalled();
        if (cache != null) {
            cache.flush();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EditorPreview editorPreview = getEditorPreview();
        if (editorPreview != null) {
            editorPreview.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with acquireGlRender in onResume.
        ThreadUtils.saveReleaseGlRender();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EditorPreview editorPreview = getEditorPreview();
        if (editorPreview != null) {
            editorPreview.onResume();
        }
        ThreadUtils.acquireGlRender();
    }

    @Override
    protected void onDestroy() {
        // Shutdown runs only when finishing. A recreation, such as after a configuration change,
        // keeps the preview and GL render alive.
        if (isFinishing()) {
            EditorPreview editorPreview = getEditorPreview();
            if (editorPreview != null) {
                editorPreview.onShutdown();
            }
            removeCache();
            ThreadUtils.saveReleaseGlRender();
        }
        super.onDestroy();
    }

    /**
     * Use {@link ImgLyActivity#getImgLyIntent()} instead.
     *
     * @return the raw intent
     */
    @Override
    @Deprecated
    public Intent getIntent() {
        return super.getIntent();
    }

    /**
     * Built once from the raw intent and reused on every later call.
     */
    @Override
    public ImgLyIntent getImgLyIntent() {
        if (imgLyIntent != null) {
            return imgLyIntent;
        }
        imgLyIntent = ImgLyIntent.create(super.getIntent(), getClass());
        return imgLyIntent;
    }

    /**
     * To create the default stateHandler.
     * If there is already a stateHandler nothing will happen.
     *
     * @return is true if an new stateHandler there has been created.
     */
    public boolean readStateHandler() {
        boolean hasCreatedStatHandler = false;
        stateHandlerLock.lock();
        if (stateHandler == null) {
            hasCreatedStatHandler = true;
            // Get the custom settings
            IMGLYProduct product = getProduct();
            SettingsList settingsList = getImgLyIntent().internal_getSettingsList();

            stateHandler = product == null ? new StateHandler(settingsList) : new StateHandler(product, settingsList);
        }
        stateHandlerLock.unlock();
        return hasCreatedStatHandler;
    }


    /**
     * The StateHandler holds the States and Settings of the application.
     * If the StateHandler is not already read {@link #readStateHandler()} will be called.
     *
     * @return Always returns a StateHandler
     */
    @Override
    public StateHandler getStateHandler() {
        // The first access creates the handler lazily, so callers may use it before onCreate has
        // read it.
        if (stateHandler == null) {
            readStateHandler();
        }
        return stateHandler;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Get the assetConfig
     *
     * @return the assetConfig
     */
    @Override
    public AssetConfig getConfig() {
        return getStateHandler().getStateModel(AssetConfig.class);
    }

    /**
     * Helper method to find a view by its resource id, typed to the expected view class.
     *
     * @param viewId the resource id of the view
     * @param <ViewClass> the class type that should be returned
     * @return the view object or null
     */
    public <ViewClass extends View> ViewClass findView(int viewId) {
        return findViewById(viewId);
    }

    /**
     * To use get an activity result to this activity
     *
     * @param intent the intent to start
     * @param onActivityResult the callback
     */
    public void getActivityResult(final Intent intent, final OnActivityResult onActivityResult) {
        ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
                int requestCode = CURRENT_ACTIVITY_RESULT_ID++;
                activityResultHashMap.put(requestCode, onActivityResult);
                startActivityForResult(intent, requestCode);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removing the entry makes each callback fire at most once. Codes that were not issued
        // here are only logged.
        OnActivityResult callback = activityResultHashMap.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        } else {
            Log.e("IMGLY", "OnActivityResult callback is null");
        }
    }

    /**
     * Callback for the {@link #getActivityResult(Intent, OnActivityResult)}
     */
    public interface OnActivityResult {
        /**
         * On the activity result
         *
         * @param resultCode is the result code
         * @param data       is the result intent, may be null
         */
        void onActivityResult(int resultCode, Intent data);
    }

    /**
     * Overwrite this to load a {@link IMGLYProduct}.
     * If a product is returned, it is used to create the {@link StateHandler}.
     *
     * @return Returns the created product, null by default
     */
    protected IMGLYProduct getProduct() {
        return null;
    }

    /**
     * This is a {@link StateHandler} aware ContextThemeWrapper
     */
    public class ImgLyContextThemeWrapper extends ContextThemeWrapper implements ImgLyContext {

        public ImgLyContextThemeWrapper(Context base, int themeRes) {
            super(base, themeRes);
        }

        /**
         * {@inheritDoc}
         *
         * @return the {@link ImgLyActivity#defaultStyleInflater}
         */
        @Override
        public LayoutInflater getInflater() {
            return defaultStyleInflater;
        }

        @Override
        public LayoutInflater createStyledInflater(int theme) {
            return ImgLyActivity.this.createStyledInflater(theme);
        }

        @Override
        public ImgLyContextThemeWrapper createStyledContext(int theme) {
            return ImgLyActivity.this.createStyledContext(theme);
        }

        @Override
        public ImgLyIntent getImgLyIntent() {
            return ImgLyActivity.this.getImgLyIntent();
        }

        @Override
        public StateHandler getStateHandler() {
            return ImgLyActivity.this.getStateHandler();
        }

        @Override
        public AssetConfig getConfig() {
            return ImgLyActivity.this.getConfig();
        }
    }
}
