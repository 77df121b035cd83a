// Stand-in for the editor SDK's loader of its native JPEG writer. That library is not part of the
// stand-ins, so nothing is loaded: RoxSaverJPEG's chunked path (images of 64 px or more on both sides)
// fails with UnsatisfiedLinkError when it calls its external functions.
package ly.img.android.pesdk.backend.operator.rox.saver

fun loadNativeLib() {}
