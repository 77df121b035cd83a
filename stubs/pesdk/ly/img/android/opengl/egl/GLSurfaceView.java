// Stand-in for the editor SDK's GL surface view: a SurfaceView bound to the editor's StateHandler.
// There is no GL thread or EGL surface in the stand-in: render requests draw nothing (a renderer is not
// rebuilt); the view only keeps its attachment to the editor state and calls the UI attach/detach hooks.
package ly.img.android.opengl.egl;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.SurfaceView;

import androidx.annotation.Nullable;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.activity.ImgLyContext;

public abstract class GLSurfaceView extends SurfaceView {

    @Nullable
    private final StateHandler stateHandler;
    private boolean attached = false;
    private float uiDensity = 1f;

    public GLSurfaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stateHandler = findStateHandler(context);
    }

    /** The editor's StateHandler, offered by the editor activity (or a wrapper of it) as {@link ImgLyContext}. */
    @Nullable
    private static StateHandler findStateHandler(Context context) {
        while (context != null) {
            if (context instanceof ImgLyContext) return ((ImgLyContext) context).getStateHandler();
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }

    public StateHandler getStateHandler() {
        return stateHandler;
    }

    public EditorShowState getShowState() {
        if (stateHandler == null) throw new IllegalStateException("GLSurfaceView is not inside an editor context");
        return stateHandler.getStateModel(EditorShowState.class);
    }

    public float getUiDensity() {
        return uiDensity;
    }

    public void setUiDensity(float uiDensity) {
        this.uiDensity = uiDensity;
    }

    /** Whether rendering may go on while the view is paused. */
    public boolean getAllowBackgroundRender() {
        return false;
    }

    /** Attached to the window and to the editor state. */
    public boolean isAttached() {
        return attached;
    }

    /** Draws one GL frame; called on the GL thread, which the stand-in does not have. */
    public abstract void onDrawGl();

    /** Sets up the GL objects; returns false while that is not possible yet. */
    public abstract boolean glSetup();

    public void render() {
        render(false);
    }

    /** Requests a GL frame. Without a GL thread there is nothing to draw, so the request is dropped. */
    public void render(boolean force) {
    }

    public void onAttachedToUI(StateHandler stateHandler) {
        stateHandler.registerSettingsEventListener(this);
    }

    public void onDetachedFromUI(StateHandler stateHandler) {
        stateHandler.unregisterSettingsEventListener(this);
    }

    /** Pauses the GL thread; there is none in the stand-in. */
    public void onPauseEvent() {
    }

    /** Resumes the GL thread; there is none in the stand-in. */
    public void onResumeEvent() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (stateHandler != null && !attached) {
            attached = true;
            onAttachedToUI(stateHandler);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (stateHandler != null && attached) {
            onDetachedFromUI(stateHandler);
            attached = false;
        }
        super.onDetachedFromWindow();
    }
}
