/*
 * Holds the draft of a new post: text plus at most one photo or video, and whether it can be sent.
 * Text changes revalidate the draft. When no media is attached, a text change also looks for a
 * YouTube link after a one-second pause and shows its thumbnail as the preview. Picking a video
 * builds and saves a thumbnail off the main thread. Changes to both the text and the preview
 * update mCanSend and refresh the options menu.
 */
package london.secondscreen.viewmodel.posts;

import android.app.Application;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import london.secondscreen.utils.Utils;
import london.secondscreen.viewmodel.BaseViewModel;

public class CreatePostFragmentViewModel extends BaseViewModel<CreatePostFragmentView> {

    public ObservableField<String> mText     = new ObservableField<>();
    public ObservableField<String> mImageUrl = new ObservableField<>();
    /**
     * True when the preview is a video thumbnail rather than a photo.
     */
    public ObservableField<Boolean> mVideoFlag = new ObservableField<>();

    /**
     * Cached result of validatePost; the menu is refreshed only when this value flips.
     */
    public boolean                 mCanSend;

    private String mPhoto;
    private String mVideo;
    private String mVideoThumbnail;
    /**
     * The pending YouTube link lookup of the text.
     */
    private Disposable mLinkLookup;

    protected final Application    mApplication;

    public CreatePostFragmentViewModel(Application app, String initialPhoto, String initialVideo, String videoThumbnail) {

        mApplication = app;
        mPhoto = initialPhoto;
        mVideo = initialVideo;
        mVideoThumbnail = videoThumbnail;

        mText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                // clear YouTube background load if there is any (a video's thumbnail job goes on)
                if (mLinkLookup != null) {
                    mLinkLookup.dispose();
                }

                // validation
                boolean branch = validatePost();
                // Comparing with the cached value avoids refreshing the menu on every keystroke.
                if (branch != mCanSend) {
                    mCanSend = branch;
                    // The callback can fire while no view is set, in which case the menu refresh
                    // is skipped.
                    if (mView != null) {
                        mView.invalidateOptionsMenu();
                    }
                }

                // if there is no media - try find YouTube link, and get preview image
                if (!TextUtils.isEmpty(mText.get()) &&
                    TextUtils.isEmpty(mPhoto) &&
                    TextUtils.isEmpty(mVideo) &&
                    TextUtils.isEmpty(mVideoThumbnail)) {

                    // delaySubscription acts as a debounce. Each keystroke disposes the previous
                    // lookup above, so only text left unchanged for 1000 ms is scanned. The lookup
                    // is also tracked in the subscription set, which the media setters clear.
                    addSubscription(mLinkLookup = io.reactivex.Observable.just(mText.get())
                        .delaySubscription(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(text -> {
                            String link = Utils.findYoutubeLink(text);
                            if (link != null) {
                                // The preview becomes the thumbnail for the found video id; text
                                // without a link clears it.
                                mImageUrl.set(Utils.getYoutubeThumbnail(Utils.findYoutubeId(link)));
                            }
                            else {
                                mImageUrl.set(null);
                            }
                        }));
                }
                else if (TextUtils.isEmpty(mPhoto) &&
                    TextUtils.isEmpty(mVideo) &&
                    TextUtils.isEmpty(mVideoThumbnail)) {
                    // Empty text with no media clears any leftover link preview.
                    mImageUrl.set(null);
                }
            }
        });

        mImageUrl.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                boolean branch = validatePost();
                if (branch != mCanSend) {
                    mCanSend = branch;
                    if (mView != null) {
                        mView.invalidateOptionsMenu();
                    }
                }
            }
        });

        // An initial photo takes precedence over an initial video thumbnail. Network URLs are used
        // as they are, and local paths become file URIs.
        if (!TextUtils.isEmpty(mPhoto)) {

            Uri uri;
            if (URLUtil.isNetworkUrl(mPhoto)) {
                uri = Uri.parse(mPhoto);
            }
            else {
                uri = Uri.fromFile(new File(mPhoto));
            }

            mImageUrl.set(uri.toString());
        }
        else if (!TextUtils.isEmpty(mVideoThumbnail)) {

            mVideoFlag.set(true);

            Uri uri;
            if (URLUtil.isNetworkUrl(mVideoThumbnail)) {
                uri = Uri.parse(mVideoThumbnail);
            }
            else {
                uri = Uri.fromFile(new File(mVideoThumbnail));
            }

            mImageUrl.set(uri.toString());
        }

        // Seeds the cached flag from the initial text and preview.
        mCanSend = validatePost();
    }

    public void createVideoThumbnail(String path) {

        // Cancels any pending link lookup or earlier thumbnail job, so a stale result cannot
        // overwrite this one.
        clearSubscriptions();
        addSubscription(io.reactivex.Observable
                .just(path)
                .map(url -> {
                    // An empty result marks failure, and the subscriber then leaves the preview
                    // untouched.
                    String result = "";
                    // Decoding a video frame is heavy work, which is why the computation scheduler
                    // is used below.
                    Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(url, MediaStore.Images.Thumbnails.MINI_KIND);
                    if (thumbnail != null) {
                        result = Utils.saveBitmap(mApplication, thumbnail);
                    }
                    return result;
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        url -> {
                            if (!TextUtils.isEmpty(url)) {
                                mVideoThumbnail = url;
                                mVideoFlag.set(true);
                                mImageUrl.set(Uri.fromFile(new File(url)).toString());
                            }
                        }));
    }

    /**
     * A post needs a preview image or non-empty text. For example, a video whose thumbnail failed,
     * with no text, cannot be sent.
     */
    public boolean validatePost() {
        return !TextUtils.isEmpty(mImageUrl.get()) || !TextUtils.isEmpty(mText.get());
    }

    public void setPhoto(String path) {

        clearSubscriptions();

        mPhoto = path;

        // Photo and video are exclusive, so setting a photo drops any video and its thumbnail.
        mVideo = null;
        mVideoThumbnail = null;

        mVideoFlag.set(false);
        // The path goes straight into the preview, unlike the constructor, which converts local
        // paths to file URIs.
        mImageUrl.set(path);
    }

    public void setVideo(String path) {

        clearSubscriptions();

        mVideo = path;
        mVideoThumbnail = null;

        mPhoto = null;
        mVideoFlag.set(false);
        // The preview stays empty until createVideoThumbnail delivers a saved thumbnail.
        mImageUrl.set(null);

        createVideoThumbnail(mVideo);
    }

    public void removeMedia() {

        clearSubscriptions();

        mVideo = null;
        mVideoThumbnail = null;
        mPhoto = null;
        mVideoFlag.set(false);
        // Clearing the preview fires its callback, which may disable sending if the text is empty.
        mImageUrl.set(null);
    }

    public String getPhoto() {
        return mPhoto;
    }

    public String getVideo() {
        return mVideo;
    }

    public String getVideoThumbnail() {
        return mVideoThumbnail;
    }
}
