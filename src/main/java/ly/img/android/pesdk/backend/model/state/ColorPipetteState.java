/*
 * Tracks a color picker: a position on the image, a preview bitmap of sampled pixels, the picked
 * color, and a smoothed color that eases toward it. Pixel data arrives through setPreview, whose
 * center pixel becomes previewColor. takeColorFromPreview passes that color to setColor, which
 * blends smoothColor and restarts a timer; onTimeOut then snaps smoothColor to the color while in
 * edit mode. Two bitmaps are swapped so one can be filled while readers hold the other between
 * lockPreview and unlockPreview.
 */
package ly.img.android.pesdk.backend.model.state;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.pesdk.backend.layer.ColorPipetteUILayer;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.utils.TimeOut;

public class ColorPipetteState extends LayerListSettings.UILayerState implements TimeOut.Callback<Enum> {
    /**
     * Number of blend steps: each setColor moves smoothColor one tenth of the way toward the new
     * color, and the settle timeout is derived from it.
     */
    private static int SMOOTH_COLOR_COUNT = 10;

    public static final Parcelable.Creator<ColorPipetteState> CREATOR = new Parcelable.Creator<ColorPipetteState>() {
        public ColorPipetteState createFromParcel(Parcel in) {
            return new ColorPipetteState(in);
        }

        public ColorPipetteState[] newArray(int size) {
            return new ColorPipetteState[size];
        }
    };
    /**
     * Starts true, so the first getAndRemoveColorDirtyFlag call reports dirty.
     */
    private AtomicBoolean isPipetteColorDirty = new AtomicBoolean(true);
    /**
     * -1 means no position has been set yet; see hasInitialPosition.
     */
    private float positionX = -1;
    private float positionY = -1;
    private int color = Color.TRANSPARENT;
    private int smoothColor = Color.TRANSPARENT;
    private int previewColor = Color.TRANSPARENT;
    private Lock bufferLock = new ReentrantLock();
    private Lock previewLock = new ReentrantLock();
    private Bitmap preview = null;
    private Bitmap bufferBitmap = null;
    private TimeOut<Enum> smoothTimer = new TimeOut<Enum>(null).addCallback(this);

    public ColorPipetteState() {
    }

    protected ColorPipetteState(Parcel in) {
        super(in);
    }

    public boolean hasInitialPosition() {
        // Both axes must be strictly positive, so a position clamped to 0 by setPosition also
        // reads as not set.
        return positionX > 0 && positionY > 0;
    }

    public boolean getAndRemoveColorDirtyFlag() {
        // Atomically returns true at most once per setColorDirtyFlag, even with concurrent
        // callers.
        return isPipetteColorDirty.compareAndSet(true, false);
    }

    public void setColorDirtyFlag() {
        isPipetteColorDirty.set(true);
    }

    @Override
    public Integer layerCanvasMode() {
        return 2;
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public void setPosition(float positionX, float positionY) {
        this.positionX = Math.max(positionX, 0);
        this.positionY = Math.max(positionY, 0);
        dispatchEvent(Event.POSITION);
    }

    @Override
    public String getLayerToolId() {
        return null;
    }

    @Override
    public boolean hasNonDefaults() {
        return false;
    }

    public void setPreview(Bitmap bitmap) {
        previewLock.lock();
        // The displaced preview is kept as the spare bitmap that the array overload of setPreview
        // refills.
        bufferBitmap = this.preview;
        preview = bitmap;
        previewLock.unlock();
    }

    public void takeColorFromPreview() {
        setColor(previewColor);
    }

    public void updateSmoothColor() {
        smoothColor = color;
        dispatchEvent(Event.SMOOTH_COLOR);
    }

    public void setPreview(int[] data, int width, int height) {
        // bufferLock lets only one writer fill the spare bitmap at a time; previewLock is held
        // only for the short swap below.
        bufferLock.lock();
        Bitmap bufferBitmap = this.bufferBitmap;

        // A new bitmap is allocated only when there is no spare or its size differs from the
        // incoming frame.
        if (bufferBitmap == null || bufferBitmap.getWidth() != width || bufferBitmap.getHeight() != height) {
            bufferBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        // Middle element of the row-major data. A 3x3 frame has 9 entries and gives index 4, the
        // center pixel; even lengths round down, so 4 entries give index 1.
        previewColor = data[(data.length - 1) / 2];

        bufferBitmap.setPixels(data, 0, width, 0, 0, width, height);

        previewLock.lock();
        // Swap: the filled bitmap becomes the preview, and the old preview becomes the spare for
        // the next frame.
        this.bufferBitmap = preview;
        preview = bufferBitmap;
        previewLock.unlock();

        bufferLock.unlock();
    }

    public int getColor() {
        return color;
    }

    protected void setColor(int color) {
        // Forces full opacity, so the alpha blend always moves toward 255.
        color |= 0xff000000;
        int ra = Color.alpha(smoothColor);
        int rb = Color.alpha(color);

        int ga = Color.red(smoothColor);
        int gb = Color.red(color);

        int ba = Color.green(smoothColor);
        int bb = Color.green(color);

        int aa = Color.blue(smoothColor);
        int ab = Color.blue(color);

        // With 10 steps fa is 0.1. A smooth red of 0 and a new red of 200 give
        // round(0*0.9+200*0.1)=20, then 38 and 54 on later calls.
        float fa = 1.0f / SMOOTH_COLOR_COUNT;
        float fb = 1.0f - fa;

        smoothColor = Color.argb(
                Math.round(ra * fb + rb * fa + 0.001f),
                Math.round(ga * fb + gb * fa),
                Math.round(ba * fb + bb * fa),
                Math.round(aa * fb + ab * fa)
        );

        if (this.color != color) {
            this.color = color;
            dispatchEvent(Event.COLOR);
        }

        if (color != smoothColor) {
            dispatchEvent(Event.SMOOTH_COLOR);
        }

        // Integer math gives 1000*10/60 = 166 ms. Each call restarts the countdown, so smoothColor
        // snaps to the color only after picking pauses.
        smoothTimer.setTimeOut(1000 * SMOOTH_COLOR_COUNT / 60);
    }

    public int getSmoothColor() {
        return smoothColor;
    }

    public Bitmap lockPreview() {
        // Returns while still holding previewLock; each call must be paired with unlockPreview, or
        // the next swap in setPreview blocks.
        previewLock.lock();
        return preview;
    }

    public void unlockPreview() {
        previewLock.unlock();
    }

    @Override
    protected LayerI createLayer() {
        return new ColorPipetteUILayer(getSettingsHandler());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public boolean isSingleton() {
        return true;
    }

    @Override
    public void onTimeOut(Enum aEnum) {
        // Outside edit mode, the smoothed color stays where the last blend left it.
        if (isInEditMode()) {
            smoothColor = color;
            dispatchEvent(Event.SMOOTH_COLOR);
        }
    }

    public static final class Event {
        private static final String CLASS = "ColorPipetteState.";

        public static final String COLOR = CLASS + "COLOR";
        public static final String POSITION = CLASS + "POSITION";
        public static final String SMOOTH_COLOR = CLASS + "SMOOTH_COLOR";
        public static final String STATE_REVERTED = CLASS + "STATE_REVERTED";
    }
}
