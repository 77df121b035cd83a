// Stand-in for the editor SDK's loop flag of a TerminableThread.
package ly.img.android.pesdk.utils

class TerminableLoop {
    @Volatile
    var isAlive: Boolean = true
}
