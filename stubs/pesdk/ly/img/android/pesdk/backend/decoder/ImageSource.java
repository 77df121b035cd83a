// Stand-in for the editor SDK's image source: a lazy handle on an image given by Uri (file, content,
// android.resource, asset or http(s)) or by drawable resource id. Nothing is read until a member asks.
package ly.img.android.pesdk.backend.decoder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ContextThemeWrapper;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.ImageSize;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;

/**
 * Reads an image's size, format and vector flag once, on the first synchronized query, and caches
 * the result; a failed read caches ImageSize.ZERO and UNSUPPORTED and is not retried. Decoding
 * follows one of two paths. A drawable resource is copied if it is a bitmap, or otherwise drawn at
 * the requested size or its intrinsic size. A Uri is subsampled by doubling inSampleSize while
 * both sides still reach the target: for a 4000x3000 image and a 900x700 target, the sample size
 * becomes 4. The region overload decodes the image at the destination's size and draws only the
 * region into a bitmap of the region's size. Equality and parcelling use only the uri and the
 * resourceId.
 */
public class ImageSource implements Parcelable {

    public static final Parcelable.Creator<ImageSource> CREATOR = new Parcelable.Creator<ImageSource>() {
        @Override
        public ImageSource createFromParcel(Parcel in) {
            return new ImageSource(in);
        }

        @Override
        public ImageSource[] newArray(int size) {
            return new ImageSource[size];
        }
    };

    private static int themeResId = 0;

    @Nullable
    private final Uri uri;
    private final int resourceId;

    // Filled on first use.
    private ImageSize size;
    private ImageFileFormat format;
    private Boolean vector;

    protected ImageSource(@Nullable Uri uri, int resourceId) {
        this.uri = uri;
        this.resourceId = resourceId;
    }

    protected ImageSource(Parcel in) {
        this(in.<Uri>readParcelable(Uri.class.getClassLoader()), in.readInt());
    }

    public static ImageSource create(@Nullable Uri uri) {
        return new ImageSource(uri, 0);
    }

    public static ImageSource create(@DrawableRes int resourceId) {
        return new ImageSource(null, resourceId);
    }

    /** Theme used to resolve drawable resources (e.g. theme attributes in vector drawables). */
    public static void setTheme(int themeResId) {
        ImageSource.themeResId = themeResId;
    }

    @Nullable
    public Uri getUri() {
        return uri;
    }

    public int getResourceId() {
        return resourceId;
    }

    public synchronized ImageSize getSize() {
        readInfo();
        return size;
    }

    public synchronized ImageFileFormat getImageFormat() {
        readInfo();
        return format;
    }

    public boolean isSupportedImage() {
        return !getSize().isZero();
    }

    public synchronized boolean isVector() {
        readInfo();
        return vector;
    }

    /** The image in full size, or null if it can't be read. */
    @Nullable
    public Bitmap getBitmap() {
        return getBitmap(0, 0, false);
    }

    /**
     * The image for a width x height target: with exactSize it is scaled to exactly that size,
     * otherwise it is only subsampled and at least that size (aspect kept). Non-positive sizes mean full size.
     */
    @Nullable
    public Bitmap getBitmap(int width, int height, boolean exactSize) {
        Bitmap bitmap = decode(width, height);
        if (bitmap != null && exactSize && width > 0 && height > 0
                && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        return bitmap;
    }

    /**
     * The part of the image that falls into region when the whole image is drawn into destination
     * (both in the same coordinates); the bitmap has region's size.
     */
    @Nullable
    public Bitmap getBitmap(MultiRect destination, MultiRect region) {
        int width = Math.round(region.width());
        int height = Math.round(region.height());
        if (width <= 0 || height <= 0) return null;
        Bitmap source = decode(Math.round(destination.width()), Math.round(destination.height()));
        if (source == null) return null;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.translate(-region.left, -region.top);
        canvas.drawBitmap(source, null, new RectF(destination), new Paint(Paint.FILTER_BITMAP_FLAG));
        source.recycle();
        return result;
    }

    private void readInfo() {
        if (size != null) return;
        size = ImageSize.ZERO;
        format = ImageFileFormat.UNSUPPORTED;
        vector = false;
        if (resourceId != 0) {
            Drawable drawable = loadDrawable();
            if (drawable == null) return;
            vector = !(drawable instanceof BitmapDrawable);
            if (!vector) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(resources(), resourceId, options);
                format = ImageFileFormat.fromMimeType(options.outMimeType);
            }
            size = new ImageSize(Math.max(drawable.getIntrinsicWidth(), 0), Math.max(drawable.getIntrinsicHeight(), 0));
        } else if (uri != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = open()) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (IOException | RuntimeException e) {
                return;
            }
            format = ImageFileFormat.fromMimeType(options.outMimeType);
            if (options.outWidth > 0 && options.outHeight > 0) {
                size = new ImageSize(options.outWidth, options.outHeight);
            }
        }
    }

    @Nullable
    private Bitmap decode(int width, int height) {
        if (resourceId != 0) {
            Drawable drawable = loadDrawable();
            if (drawable == null) return null;
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            int w = width > 0 ? width : drawable.getIntrinsicWidth();
            int h = height > 0 ? height : drawable.getIntrinsicHeight();
            if (w <= 0 || h <= 0) return null;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
            return bitmap;
        }
        if (uri == null) return null;
        ImageSize imageSize = getSize();
        if (imageSize.isZero()) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (width > 0 && height > 0) {
            while (imageSize.width / (options.inSampleSize * 2) >= width
                    && imageSize.height / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
        }
        try (InputStream in = open()) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            return null;
        }
    }

    private InputStream open() throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return new URL(uri.toString()).openStream();
        }
        String path = uri.getPath();
        if ("file".equals(scheme) && path != null && path.startsWith("/android_asset/")) {
            return PESDK.getAppContext().getAssets().open(path.substring("/android_asset/".length()));
        }
        InputStream in = PESDK.getAppContext().getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Can't open " + uri);
        return in;
    }

    private static Resources resources() {
        return PESDK.getAppResource();
    }

    @Nullable
    private Drawable loadDrawable() {
        try {
            Resources.Theme theme = themeResId != 0
                    ? new ContextThemeWrapper(PESDK.getAppContext(), themeResId).getTheme()
                    : PESDK.getAppContext().getTheme();
            return ResourcesCompat.getDrawable(resources(), resourceId, theme);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageSource)) return false;
        ImageSource that = (ImageSource) o;
        return resourceId == that.resourceId && (uri == null ? that.uri == null : uri.equals(that.uri));
    }

    @Override
    public int hashCode() {
        return 31 * (uri == null ? 0 : uri.hashCode()) + resourceId;
    }

    @Override
    public String toString() {
        return "ImageSource{" + (uri != null ? uri : "resource " + resourceId) + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeInt(resourceId);
    }
}
