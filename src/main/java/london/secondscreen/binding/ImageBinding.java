/*
 * Provides binding adapters that load images into ImageViews. imageUser loads a circle-cropped
 * user photo with a placeholder. imageUri accepts bitmaps, resource ids, drawables, strings and
 * Uris, and sends strings and Uris through Glide after adjusting the url for the view's measured
 * width.
 */
package london.secondscreen.binding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.request.RequestOptions;

import london.secondscreen.R;
import london.secondscreen.ui.GlideApp;
import london.secondscreen.utils.ImageUrlUtils;

public class ImageBinding {

    @BindingAdapter("imageUser")
    public static void loadUserImage(ImageView imageView, String path) {
        // getMeasuredWidth is 0 until the view has been measured, so the width passed to
        // adjustImageUrl depends on when layout has run.
        GlideApp.with(imageView.getContext())
                .load(ImageUrlUtils.adjustImageUrl(path, imageView.getMeasuredWidth()))
                .placeholder(R.drawable.ic_userphoto_menu)
                .apply(RequestOptions.centerCropTransform().circleCrop())
                .into(imageView);
    }

    /**
     * requireAll = false lets either attribute be set alone, and an absent one arrives as null.
     */
    @BindingAdapter(value = {"imageUri", "imageUriFallback"}, requireAll = false)
    public static void loadImage(ImageView imageView, Object objectUri, Drawable imageUriFallback) {
        if (objectUri instanceof Bitmap) {
            imageView.setImageBitmap((Bitmap) objectUri);
        } else if (objectUri instanceof String) {
            doLoadImage(imageView, (String) objectUri, imageUriFallback);
        } else if (objectUri instanceof Integer) {
            imageView.setImageResource((Integer) objectUri);
        } else if (objectUri instanceof Drawable) {
            imageView.setImageDrawable((Drawable) objectUri);
        } else if (objectUri instanceof Uri) {
            doLoadImage(imageView, objectUri.toString(), imageUriFallback);
        } else {
            // Null or unrecognised sources show the fallback, which may itself be null and so
            // clear the image.
            imageView.setImageDrawable(imageUriFallback);
        }
    }

    private static void doLoadImage(ImageView imageView, String objectUi, Drawable imageUriFallback) {
        GlideApp.with(imageView.getContext())
                .load(ImageUrlUtils.adjustImageUrl(objectUi, imageView.getMeasuredWidth()))
                .placeholder(imageUriFallback)
                .fitCenter()
                .into(imageView);
    }
}
