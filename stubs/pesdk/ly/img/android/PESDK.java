// Stand-in for the editor SDK's PESDK entry point: holds the application context (set by PESDKInitProvider
// at process start, or found lazily) and draws the unlicensed watermark (checkFitting, part of the licence check).
package ly.img.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public final class PESDK {
    @SuppressLint("StaticFieldLeak")
    private static volatile Context appContext;

    private PESDK() {}

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static Context getAppContext() {
        if (appContext == null) {
            // No provider ran (e.g. a unit test): use the process's application.
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) init((Context) app);
            } catch (ReflectiveOperationException ignored) {
            }
            if (appContext == null) throw new IllegalStateException("PESDK is not initialised");
        }
        return appContext;
    }

    public static Resources getAppResource() { return getAppContext().getResources(); }

    /** Draws the unlicensed watermark over {@code rect} of {@code bitmap} (offset by x, y) and returns the bitmap. */
    public static Bitmap checkFitting(Bitmap bitmap, RectF rect, float x, float y) {
        Bitmap out = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(110, 255, 255, 255));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(rect.width() / 9f);
        paint.setShadowLayer(2f, 1f, 1f, Color.argb(110, 0, 0, 0));
        canvas.save();
        canvas.rotate(-30f, rect.centerX() + x, rect.centerY() + y);
        canvas.drawText("UNLICENSED", rect.centerX() + x, rect.centerY() + y, paint);
        paint.setTextSize(rect.width() / 16f);
        canvas.drawText("photo editor SDK", rect.centerX() + x, rect.centerY() + y + rect.width() / 9f, paint);
        canvas.restore();
        return out;
    }
}
