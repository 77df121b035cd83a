/*
 * STAND-IN for the fused location provider (com.google.android.gms:play-services-location), which
 * answers only through Google Play services, not installed here. LocationServices'
 * getFusedLocationProviderClient hands out a client whose last location is the one set here (by a
 * run or a test; none at first), as a completed task. Its other calls answer null. Named in
 * src/test/resources/robolectric.properties (shadows=).
 */
package maps;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocationServices.class)
public class StandInLocation {

    // The location belongs to the run (application) that set it: statics outlive a test and
    // Robolectric calls no resetter of the shadows named in robolectric.properties.
    private static Application sRun;
    private static Location sLast;

    /** The device's last known location from now on in this run; null when it has none. */
    public static void setLast(Location location) {
        sRun = RuntimeEnvironment.getApplication();
        sLast = location;
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return StandInMap.proxy(FusedLocationProviderClient.class, (name, args) ->
                name.equals("getLastLocation") ? Tasks.forResult(sRun == RuntimeEnvironment.getApplication() ? sLast : null) : null);
    }
}
