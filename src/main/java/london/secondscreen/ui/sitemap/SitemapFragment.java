/*
 * Shows a site map image in a zoomable SubsamplingScaleImageView. onCreate injects dependencies,
 * builds an ImageLoader over a memory cache, the injected disk cache and the download API, and
 * attaches a SitemapFragmentViewModel. onViewCreated sets up the image view and calls load on the
 * view model, which answers through setImage with a URL. setImage fetches the bitmap through the
 * loader and shows the progress bar until the bitmap arrives or the fetch fails.
 */
package london.secondscreen.ui.sitemap;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.IDownloadApi;
import london.secondscreen.api.ISitemapApi;
import london.secondscreen.databinding.FragmentSitemapBinding;
import london.secondscreen.imageloader.DiskBitmapCache;
import london.secondscreen.imageloader.ImageLoader;
import london.secondscreen.imageloader.MemoryBitmapCache;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.BaseFragment;
import london.secondscreen.viewmodel.sitemap.SitemapFragmentView;
import london.secondscreen.viewmodel.sitemap.SitemapFragmentViewModel;

public class SitemapFragment extends BaseFragment<SitemapFragmentViewModel> implements SitemapFragmentView {

    @Inject
    ISitemapApi mSitemapApi;
    @Inject
    IDownloadApi mDownloadApi;
    @Inject
    UserPreferences mUserPreferences;
    @Inject
    Application mApplication;
    @Inject
    DiskBitmapCache mDiskBitmapCache;

    private ProgressBar mProgressView;
    private SubsamplingScaleImageView mImageView;

    private ImageLoader mImageLoader;

    public SitemapFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(this);

        // Retaining the instance keeps this object, with its loader and view model, across
        // configuration changes. onCreate therefore runs once, while onCreateView and
        // onViewCreated run again for each new view and call load again.
        setRetainInstance(true);

        // The loader needs mDownloadApi and mDiskBitmapCache, so it can only be built after the
        // injection call above.
        mImageLoader = new ImageLoader(new MemoryBitmapCache(), mDiskBitmapCache, mDownloadApi);

        mViewModel = new SitemapFragmentViewModel(mApplication, mSitemapApi, mUserPreferences);
        mViewModel.attach(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSitemapBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sitemap, container, false);

        View v = binding.getRoot();
        binding.setViewModel(mViewModel);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mProgressView = view.findViewById(R.id.progressBar);
        mImageView = view.findViewById(R.id.image);
        mImageView.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
            @Override
            public void onReady() {

            }

            @Override
            public void onImageLoaded() {

            }

            @Override
            public void onPreviewLoadError(Exception e) {

            }

            // Only full image load failures reach the user, and only while the fragment is
            // attached, since getContext returns null after detach.
            @Override
            public void onImageLoadError(Exception e) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onTileLoadError(Exception e) {

            }

            @Override
            public void onPreviewReleased() {

            }
        });

        mViewModel.load();
    }

    @Override
    public void onResume() {
        super.onResume();
        reportScreen("map");
    }

    @Override
    public void setImage(final String url) {

        // A null or empty URL returns before the progress bar is shown, leaving the view
        // unchanged.
        if (TextUtils.isEmpty(url))
            return;

        showProgress(true);

        // The subscription goes to the view model through addSubscription; observeOn moves the
        // callbacks to the main thread, which the image view and progress bar need.
        mViewModel.addSubscription(mImageLoader.load(url, null).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        showProgress(false);
                        mImageView.setImage(ImageSource.bitmap(bitmap));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Success, error and completion each hide the progress bar, and an error
                        // is then passed on to error.
                        showProgress(false);
                        error(throwable);
                    }
                }, () -> showProgress(false)));

    }

    @Override
    public void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility is set at once so that a bar being shown is visible while it fades in, and it
        // is set again when the alpha animation of shortAnimTime milliseconds ends.
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mProgressView.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

}
