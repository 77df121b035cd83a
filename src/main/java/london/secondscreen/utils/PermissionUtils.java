/*
 * Checks runtime permissions for camera and external storage and, when any is missing, starts a
 * request from an Activity or Fragment. Each mayRequest method returns true when the permissions
 * are already held or the device predates runtime permissions, that is, API 23. Otherwise it asks
 * for them and returns false. The answer then arrives in the caller's permission result callback
 * under the code passed in, where onRequestPermissionsResult turns the grant array into one
 * boolean.
 */
package london.secondscreen.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

public class PermissionUtils {

    /**
     * resultCode is the request code handed to requestPermissions and echoed back in the result
     * callback.
     */
    public static boolean mayRequestCameraAndExternalStorage(int resultCode, Activity action) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Both permissions must be held. If either is missing, both are requested together, so the
        // result array has two entries.
        if (ActivityCompat.checkSelfPermission(action, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(action, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        // Activity.requestPermissions exists from API 23 on, which the version check above ensures
        // on this path.
        action.requestPermissions(new String[] {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }, resultCode);
        return false;
    }

    public static boolean mayRequestCameraAndExternalStorage(int resultCode, Fragment f) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // f.getContext() is null while the fragment is detached, so call this only while it is
        // attached.
        if (ActivityCompat.checkSelfPermission(f.getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(f.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        // Fragment.requestPermissions delivers the result to this fragment's own
        // onRequestPermissionsResult rather than to the activity's.
        f.requestPermissions(new String[] {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }, resultCode);
        return false;
    }

    public static boolean mayRequestExternalStorage(int resultCode, Fragment f) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (ActivityCompat.checkSelfPermission(f.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        f.requestPermissions(new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }, resultCode);
        return false;
    }

    /**
     * Checks and requests the same single permission as mayRequestWriteExternalStorage below.
     */
    public static boolean mayRequestExternalStorage(int resultCode, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        activity.requestPermissions(new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }, resultCode);
        return false;
    }

    /**
     * Behaves the same as the Activity form of mayRequestExternalStorage; both ask only for
     * WRITE_EXTERNAL_STORAGE.
     */
    public static boolean mayRequestWriteExternalStorage(int resultCode, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        activity.requestPermissions(new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }, resultCode);
        return false;
    }

    /**
     * True only when the array has entries and no entry is denied. requestCode is not consulted. An
     * empty array, which the platform delivers when a request is interrupted, yields false.
     */
    public static boolean onRequestPermissionsResult(int requestCode, int[] grantResults) {
        int i = 0;
        for (; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // For {GRANTED, GRANTED} the loop finishes and a length of 2 gives true; {GRANTED, DENIED}
        // has already returned false inside the loop.
        return grantResults.length > 0;
    }
}
