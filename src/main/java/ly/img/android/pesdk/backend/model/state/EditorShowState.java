/*
 * Holds the editor's display state: the stage rectangle with an optional bottom cut, the canvas
 * transformation that places the cropped image on the stage, the canvas mode bits, readiness flags
 * and a list of overlay drawers. Most setters store a value and dispatch one of the Event strings
 * so listeners can react. onBind must run first, because fitting, rotation and
 * world-transformation calls read the cached TransformSettings. Fitting derives a scale and a
 * center mapping from the crop rect and applies it at once or animates toward it;
 * TransformationAnimatorListener applies the exact target when an animation ends without being
 * canceled.
 */
package ly.img.android.pesdk.backend.model.state;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import ly.img.android.R;
import ly.img.android.pesdk.backend.decoder.ImageFileFormat;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.operator.rox.RoxOperation;
import ly.img.android.pesdk.backend.views.GlGround;
import ly.img.android.pesdk.backend.views.UIOverlayDrawer;
import ly.img.android.pesdk.utils.ResourceUtils;
import ly.img.android.pesdk.utils.ThreadUtils;

public class EditorShowState extends ImglyState {
    /**
     * Default bit set for canvasMode; hasCanvasMode tests bits against the current value.
     */
    public static int DEFAULT_CANVAS_MODE = 15;
    private WeakReference<GlGround> currentPreviewDisplay;
    private Rect imageRect;
    private TransformSettings transformSettings;
    private int canvasMode = DEFAULT_CANVAS_MODE;
    private ArrayList<UIOverlayDrawer> uiOverlayDrawers = new ArrayList<>();
    private MultiRect imageRectF = MultiRect.permanent();
    private boolean isReady = false;
    private boolean isPreviewReady = false; // Is preview available. Check also for isReady
    /**
     * Created lazily by obtainWorldTransformation or obtainCanvasTransformation; while an
     * animation runs, each animated value replaces it.
     */
    private Transformation canvasTransformation = null;
    private ValueAnimator transformationAnimation = null;
    private Rect realStageRect = new Rect();
    private Rect visibleStage = new Rect();
    /**
     * Scale of the last setTransformation call; intermediate animation frames leave it unchanged
     * until the animation ends.
     */
    private float scale = 1;
    private float fps = 0;
    private boolean imageHasTransparency = false;
    /**
     * Bottom edge that the visible stage is clipped to; values of 0 or below, including the
     * initial -1, mean no clipping.
     */
    private int stageBottomCut = -1;
    /**
     * These two arrays are reused by every fitImageToStage call and are passed by reference into
     * the transformation and the animation listener.
     */
    private final float[] onImageCenterPos = new float[2];
    private final float[] onScreenCenterPos = new float[2];
    private TransformationAnimatorListener animationListener = new TransformationAnimatorListener();

    @Override
    protected void onBind(StateHandler stateHandler) {
        super.onBind(stateHandler);
        transformSettings = stateHandler.getSettingsModel(TransformSettings.class);
    }

    public void callPreviewDirty() {
        dispatchEvent(Event.PREVIEW_DIRTY);
    }

    public void notifyOnPause() {
        dispatchEvent(Event.PAUSE);
    }

    public void notifyOnResume() {
        dispatchEvent(Event.RESUME);
    }

    public void notifyOnShutdown() {
        dispatchEvent(Event.SHUTDOWN);
    }

    public EditorShowState setPreviewSize(int x, int y, int width, int height) {
        // Stored in absolute coordinates; getVisibleStage later moves a copy to the origin.
        realStageRect.set(x, y, x + width, y + height);
        dispatchEvent(Event.CHANGE_SIZE);
        return this;
    }

    public void notifyCanceledLayerEvent() {
        dispatchEvent(Event.CANCELED_LAYER_EVENT);
    }

    public void notifyLayerDoubleTapped() {
        dispatchEvent(Event.LAYER_DOUBLE_TAPPED);
    }

    public void glPreviewRendered() {
        // PREVIEW_IS_READY fires only for the first rendered frame, while PREVIEW_RENDERED fires
        // for every frame.
        if (!isPreviewReady) {
            isPreviewReady = true;
            dispatchEvent(Event.PREVIEW_IS_READY);
        }
        dispatchEvent(Event.PREVIEW_RENDERED);
    }

    public void setStageBottomCut(int stageBottomCut) {
        this.stageBottomCut = stageBottomCut;
        dispatchEvent(Event.STAGE_OVERLAP);
    }

    public MultiRect getVisibleStage(MultiRect rectF) {
        // Example: a stage of (0,100)-(1080,1900) with a cut at 1500 gets bottom 1500, then
        // offsetTo yields (0,0)-(1080,1400).
        rectF.set(realStageRect);
        if (stageBottomCut > 0) {
            rectF.setBottom(Math.min(realStageRect.bottom, stageBottomCut));
        }
        rectF.offsetTo(0, 0);
        return rectF;
    }

    public Rect getVisibleStage(Rect out) {
        out.set(realStageRect);
        if (stageBottomCut > 0) {
            out.bottom = Math.min(realStageRect.bottom, stageBottomCut);
        }
        out.offsetTo(0, 0);
        return out;
    }

    private Rect getVisibleStage() {
        // Writes into the shared visibleStage field, so the next call overwrites the returned
        // Rect.
        return getVisibleStage(visibleStage);
    }

    public int getStageBottomCut() {
        return stageBottomCut;
    }

    public void notifyLayerTouchStart() {
        dispatchEvent(Event.LAYER_TOUCH_START);
    }

    public void notifyLayerTouchEnd() {
        dispatchEvent(Event.LAYER_TOUCH_END);
    }

    protected void onImageRotationChanged(TransformSettings transformSettings) {
        MultiRect cropRegion = transformSettings.obtainCropRect();
        // Fits immediately, without animation, and recycles the obtained crop rect afterwards.
        fitImageToStage(cropRegion, getLayerDownScaleFactor(), false);
        cropRegion.recycle();
    }

    public float getLayerDownScaleFactor() {
        LayerListSettings.LayerSettings currentLayer = ((LayerListSettings) getStateModel(LayerListSettings.class)).getSelected();
        // Falls back to 1 when no layer is selected.
        return currentLayer != null ? currentLayer.getScaleDownFactor() : 1;
    }

    public void setTransformation(float newScale, float[] sourcePoint, float[] destPoint) {
        if (transformationAnimation != null) {
            // Canceling makes the listener mark the run as canceled, so its onAnimationEnd does
            // not overwrite the transformation set here.
            transformationAnimation.cancel();
        }

        this.scale = newScale;
        if (canvasTransformation != null) {
            // Updated in place; before a canvas transformation exists, only the scale and the
            // event change.
            canvasTransformation.setTo(newScale, 0f, false, sourcePoint, destPoint);
        }
        dispatchEvent(Event.TRANSFORMATION);
    }

    public void fitImageToStage(boolean animated) {
        MultiRect cropRegion = transformSettings.getCropRect(MultiRect.obtain());
        fitImageToStage(cropRegion, getLayerDownScaleFactor(), animated);
        cropRegion.recycle();
    }

    public void fitImageToStage(MultiRect region, float scaleDown, boolean animated) {
        Rect visibleStage = getVisibleStage();
        // The smaller of the two axis ratios keeps the whole region inside the stage. A 1000x800
        // stage and a 2000x1000 region with scaleDown 1 give min(0.5, 0.8) = 0.5. The floor of
        // 0.0001 keeps the scale positive when the stage has zero size.
        final float fitScale = Math.max(Math.min(
                visibleStage.width() / (region.width() * scaleDown),
                visibleStage.height() / (region.height() * scaleDown)
        ), 0.0001f);


        // The region's center is mapped onto the visible stage's center.
        onImageCenterPos[0] = region.centerX();
        onImageCenterPos[1] = region.centerY();
        onScreenCenterPos[0] = visibleStage.centerX();
        onScreenCenterPos[1] = visibleStage.centerY();

        if (animated) {
            // The animation starts after a 200 ms delay and runs for 500 ms.
            animateTransformation(200, 500, fitScale, onImageCenterPos, onScreenCenterPos);
        } else {
            setTransformation(fitScale, onImageCenterPos, onScreenCenterPos);
        }
    }

    public int getCanvasMode() {
        return canvasMode;
    }

    public boolean hasCanvasMode(int checkMode) {
        // Every bit of checkMode must be set. With canvasMode 15, checking 5 is true and checking
        // 16 is false.
        return (canvasMode & checkMode) == checkMode;
    }

    public void setCanvasMode(int state) {
        canvasMode = state;
        dispatchEvent(Event.CANVAS_MODE);
    }

    public void setCanvasMode(int... modes) {
        int mode = 0;
        // The modes are ORed together, so passing (1, 4) stores 5.
        for (int eachMode : modes) {
            mode |= eachMode;
        }
        setCanvasMode(mode);
    }

    public void fitImageToStage(MultiRect region, boolean animated) {
        fitImageToStage(region, getLayerDownScaleFactor(), animated);
    }

    public Class<? extends RoxOperation>[] getRoxOperationClasses() {
        return ResourceUtils.recursiveClassArrayLoad(R.array.imgly_operator_stack, RoxOperation.class);
    }


    public void animateTransformation(int startLag, int duration, float newScale, float[] sourcePoint, float[] destPoint) {
        if (transformationAnimation != null) {
            transformationAnimation.cancel();
        }

        // The start value copies the current canvas transformation; the end value is the target
        // built from the new scale and the two points.
        Transformation transformationIn = Transformation.obtain(canvasTransformation);
        Transformation transformationOut = Transformation.obtain();

        transformationOut.setTo(newScale, 0, false, sourcePoint, destPoint);

        // The animator is created once and reused with new start and end values
        if (transformationAnimation == null) {
            transformationAnimation = ObjectAnimator.ofObject(Transformation.EVALUATOR, transformationIn, transformationOut);
            transformationAnimation.addUpdateListener(
                    valueAnimator -> setCanvasTransformation((Transformation) valueAnimator.getAnimatedValue())
            );
            transformationAnimation.addListener(animationListener);
        } else {
            transformationAnimation.setObjectValues(transformationIn, transformationOut);
        }

        // The listener keeps the target so that onAnimationEnd can apply it exactly through
        // setTransformation, which also updates scale.
        animationListener.isCanceled = false;
        animationListener.scale = newScale;
        animationListener.sourcePos = sourcePoint;
        animationListener.destinationPos = destPoint;

        transformationAnimation.setStartDelay(startLag);
        transformationAnimation.setDuration(duration);
        transformationAnimation.start();
    }

    public MultiRect getCropRegion(MultiRect out) {
        return ((TransformSettings) getStateModel(TransformSettings.class)).getCropRect(out);
    }

    public MultiRect getVisibleImageRegion(Transformation transformation, MultiRect out) {
        return ((TransformSettings) getStateModel(TransformSettings.class)).getFitRect(out, transformation);
    }

    public MultiRect obtainVisibleImageRegion() {
        Transformation transformation = obtainWorldTransformation();
        try {
            // The world transformation is recycled here; the caller owns the returned MultiRect
            // and must recycle it.
            return ((TransformSettings) getStateModel(TransformSettings.class)).getFitRect(MultiRect.obtain(), transformation);
        } finally {
            transformation.recycle();
        }
    }

    public float getScale() {
        return scale;
    }

    public float getRotation() {
        return transformSettings.getRotation();
    }

    public Transformation obtainWorldTransformation() {
        // The first access creates the permanent canvas transformation and fits the current crop
        // rect to the stage.
        if (canvasTransformation == null) {
            canvasTransformation = Transformation.permanent();
            onImageRotationChanged(transformSettings);
        }
        Transformation transformation = transformSettings.obtainImageTransformation();
        // The image transformation comes first, with the canvas placement concatenated after it.
        // The caller recycles the result.
        transformation.postConcat(canvasTransformation);
        return transformation;
    }

    public Transformation obtainCanvasTransformation() {
        if (canvasTransformation == null) {
            canvasTransformation = Transformation.permanent();
            onImageRotationChanged(transformSettings);
        }
        // Returns a copy that the caller must recycle; the stored instance stays owned by this
        // state.
        return Transformation.obtain(canvasTransformation);
    }

    private void setCanvasTransformation(Transformation transformation) {
        this.canvasTransformation = transformation;
        dispatchEvent(Event.TRANSFORMATION);
    }

    public ArrayList<UIOverlayDrawer> getUiOverlayDrawers() {
        return uiOverlayDrawers;
    }

    public void enableUiDrawback(UIOverlayDrawer driver) {
        // Removing first moves an existing driver to the end and keeps the list free of
        // duplicates.
        uiOverlayDrawers.remove(driver);
        uiOverlayDrawers.add(driver);
    }

    public void disableUiDrawback(UIOverlayDrawer driver) {
        uiOverlayDrawers.remove(driver);
    }

    public int getStageHeight() {
        return realStageRect.height();
    }

    public void callReady() {
        isReady = true;
        dispatchEvent(Event.IS_READY);
    }

    public boolean imageHasTransparencySupport() {
        return imageHasTransparency;
    }

    public void triggerUiOverlayRedraw() {
        dispatchEvent(Event.UI_OVERLAY_INVALID);
    }

    public boolean isReady() {
        return isReady;
    }

    public boolean isPreviewReady() {
        // True only after callReady and the first glPreviewRendered have both happened.
        return isReady && isPreviewReady;
    }

    public int getStageWidth() {
        return realStageRect.width();
    }

    void invalidateImageRect(LoadState loadState) {
        // Does nothing when the source size is zero or the stage lacks a positive width and
        // height.
        if (!loadState.getSourceSize().isZero() && realStageRect.width() > 0 && realStageRect.height() > 0) {

            final ImageSource imageSource = loadState.getImageSource();

            // Only PNG sources are flagged as possibly transparent.
            imageHasTransparency = imageSource != null && imageSource.getImageFormat() == ImageFileFormat.PNG;
            imageRect = new Rect(0, 0, loadState.getSourceSize().width, loadState.getSourceSize().height);
            imageRectF.set(imageRect);
            dispatchEvent(Event.IMAGE_RECT);

            // The refit is posted to the main thread rather than run on the calling thread.
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    MultiRect cropRegion = getCropRegion(MultiRect.obtain());
                    fitImageToStage(cropRegion, false);
                    cropRegion.recycle();
                }
            });
        }
    }

    void invalidateCrop() {
        ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
                MultiRect cropRegion = getCropRegion(MultiRect.obtain());
                fitImageToStage(cropRegion, false);
                cropRegion.recycle();
            }
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setCurrentPreviewDisplay(GlGround glGround) {
        // Held weakly, so this state does not keep the view alive; getCurrentPreviewDisplay
        // returns null before one is set or after it is collected.
        currentPreviewDisplay = new WeakReference<GlGround>(glGround);
    }

    public GlGround getCurrentPreviewDisplay() {
        return currentPreviewDisplay != null ? currentPreviewDisplay.get() : null;

    }

    public Rect getImageRect() {
        return imageRect;
    }

    public MultiRect getImageRectF() {
        return imageRectF;
    }

    public Rect getRealStageRect() {
        return realStageRect;
    }

    public static final class Event {
        private static final String CLASS = "EditorShowState.";
        public static final String PREVIEW_IS_READY = CLASS + "PREVIEW_IS_READY";
        public static final String IS_READY = CLASS + "IS_READY";
        public static final String PREVIEW_RENDERED = CLASS + "PREVIEW_RENDERED";
        public static final String TRANSFORMATION = CLASS + "TRANSFORMATION";
        public static final String PREVIEW_DIRTY = CLASS + "PREVIEW_DIRTY";
        public static final String UI_OVERLAY_INVALID = CLASS + "UI_OVERLAY_INVALID";

        public static final String IMAGE_RECT = CLASS + "IMAGE_RECT";
        public static final String PAUSE = CLASS + "PAUSE";
        public static final String RESUME = CLASS + "RESUME";
        public static final String SHUTDOWN = CLASS + "SHUTDOWN";
        public static final String CHANGE_SIZE = CLASS + "CHANGE_SIZE";
        public static final String CANCELED_LAYER_EVENT = CLASS + "CANCELED_LAYER_EVENT";
        public static final String LAYER_DOUBLE_TAPPED = CLASS + "LAYER_DOUBLE_TAPPED";
        public static final String STAGE_OVERLAP = CLASS + "STAGE_OVERLAP";
        public static final String LAYER_TOUCH_START = CLASS + "LAYER_TOUCH_START";
        public static final String LAYER_TOUCH_END = CLASS + "LAYER_TOUCH_END";
        public static final String EDIT_MODE = CLASS + "EDIT_MODE";
        public static final String CANVAS_MODE = CLASS + "CANVAS_MODE";
    }

    /**
     * Carries the target of the running animation; animateTransformation resets these fields
     * before each start.
     */
    private class TransformationAnimatorListener implements Animator.AnimatorListener {
        boolean isCanceled = false;
        float scale;
        float[] sourcePos;
        float[] destinationPos;

        @Override
        public void onAnimationStart(Animator animation) {
            isCanceled = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // A canceled run skips the final apply, so it cannot override the newer transformation
            // set by the call that canceled it.
            if (!isCanceled) {
                setTransformation(scale, sourcePos, destinationPos);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            isCanceled = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
