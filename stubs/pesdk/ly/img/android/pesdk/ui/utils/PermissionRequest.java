// Stand-in for the editor SDK's runtime permission helper. The stand-in editor asks for no permissions of its own
// (the host app requests camera/storage before starting it), so there is never a request of its own to answer.
package ly.img.android.pesdk.ui.utils;

public final class PermissionRequest {
    private PermissionRequest() {
    }

    /** Answer of a permission request made through this helper. */
    public interface Response {
        void permissionGranted();

        void permissionDenied();
    }

    /** Hands a permission result to the helper; results of requests it did not make are ignored. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
