/*
 * STAND-IN for the part of Google Play services that SupportMapFragment.getMapAsync waits on
 * (com.google.android.gms:play-services-maps): the served fragment is kept and shows its own view,
 * but its map comes from StandInMap instead of Play services, one per fragment, handed to the
 * callback on the main looper. Named in src/test/resources/robolectric.properties (shadows=).
 */
package maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SupportMapFragment.class)
public class MapFragmentShadow {

    private StandInMap mMap;

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (mMap == null) {
            mMap = new StandInMap();
        }
        GoogleMap map = new GoogleMap(mMap.delegate);
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
