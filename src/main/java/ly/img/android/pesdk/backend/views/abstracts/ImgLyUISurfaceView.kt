/*
 * Extends the GL surface view so it can also draw a UI overlay, acting as its own surface callback
 * and as a UIOverlayDrawer. requestRender calls render(false) and, when willDrawUi is set, asks
 * showState to redraw the overlay. surfaceCreated clears the destroyed flag and then calls
 * render(true).
 */
package ly.img.android.pesdk.backend.views.abstracts

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.SurfaceHolder
import java.util.concurrent.atomic.AtomicBoolean
import ly.img.android.opengl.egl.GLSurfaceView
import ly.img.android.pesdk.backend.views.UIOverlayDrawer

/**
 * GL surface view that can additionally draw an UI overlay.
 */
abstract class ImgLyUISurfaceView
@JvmOverloads
constructor(context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0) : GLSurfaceView(context, attrs, defStyleAttr), UIOverlayDrawer,
    SurfaceHolder.Callback {

  private val isDestroyed = AtomicBoolean(false)

  // Setting this while attached registers or unregisters the view with showState for overlay
  // drawing; while detached, only the flag changes.
  protected var willDrawUi: Boolean = false
    set(value) {
      field = value
      if (isAttached) {
        if (value) {
          showState.enableUiDrawback(this)
        } else {
          showState.disableUiDrawback(this)
        }
      }
    }

  init {
    resources.apply {
      this@ImgLyUISurfaceView.uiDensity = displayMetrics.density
    }
    setWillNotDraw(false)
    // Registering with the holder is what makes the surfaceCreated and surfaceDestroyed callbacks
    // below fire.
    holder.addCallback(this)
  }

  fun requestRender() {
    super.render(false)
    if (willDrawUi) {
      postInvalidateUi()
    }
  }

  override fun surfaceCreated(holder: SurfaceHolder) {
    isDestroyed.set(false)
    this.render(true)
  }

  override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {}

  override fun surfaceDestroyed(holder: SurfaceHolder) {
    isDestroyed.set(true)
  }

  fun postInvalidateUi() {
    showState.triggerUiOverlayRedraw()
  }

  override fun onDrawUI(canvas: Canvas) {

  }

}
