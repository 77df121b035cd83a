/*
 * STAND-IN for Google's map renderer (com.google.android.gms:play-services-maps), which draws only
 * through Google Play services, not installed here. The served library's GoogleMap, Marker,
 * GroundOverlay, UiSettings, CameraUpdateFactory and BitmapDescriptorFactory are kept; this takes
 * the place of the delegates behind them that Play services would hand over. It draws nothing: it
 * keeps the markers, the ground overlay and the camera that the app sets, ends each camera move at
 * once (calling its finish callback on the main looper) and hands a tapped marker to the app's
 * OnMarkerClickListener. Delegate methods the app does not call answer null, 0 or false.
 * MapFragmentShadow hands one out from SupportMapFragment.getMapAsync.
 */
package maps;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.DisplayMetrics;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzo;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzat;
import com.google.android.gms.maps.internal.zzd;
import com.google.android.gms.maps.internal.zzv;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

public final class StandInMap {

    /** Answers a delegate's call by its (often obfuscated) method name; null stands for the default. */
    interface Answer {
        Object answer(String method, Object[] args) throws RemoteException;
    }

    // Statics outlive a test and Robolectric calls no resetter of the shadows named in
    // robolectric.properties, so the map shown belongs to the run (application) that asked for it.
    private static Application sRun;
    private static StandInMap sShown;

    final IGoogleMapDelegate delegate = proxy(IGoogleMapDelegate.class, this::answer);

    private final List<Pin> mPins = new ArrayList<>();
    private Overlay mOverlay;
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private zzat mMarkerClick;
    private zzv mCameraMoveStarted;

    StandInMap() {
        // Play services hands these factories over once it is loaded; both only wrap what they are
        // given, so the camera's target and zoom are worked out when an update is made.
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, StandInMap::camera));
        BitmapDescriptorFactory.zza(proxy(zzi.class, (name, args) -> name.equals("zzg") ? ObjectWrapper.wrap(args[0]) : null));
        sShown = this;
        sRun = RuntimeEnvironment.getApplication();
    }

    /** The map handed out last in this run, or null before a map screen has asked for one. */
    public static StandInMap shown() {
        return sRun == RuntimeEnvironment.getApplication() ? sShown : null;
    }

    /** The markers on the map, in the order the app added them. */
    public List<Marker> markers() {
        List<Marker> markers = new ArrayList<>();
        for (Pin pin : mPins) markers.add(new Marker(pin.delegate));
        return markers;
    }

    /** The ground overlay's image, or null when there is none. */
    public Bitmap overlay() {
        return mOverlay == null ? null : mOverlay.image;
    }

    public CameraPosition camera() {
        return mCamera;
    }

    /** Taps the marker with that title as a person would; false when there is none or no listener. */
    public boolean tap(String title) {
        for (Pin pin : mPins) {
            if (!title.equals(pin.title) || mMarkerClick == null) continue;
            try {
                return mMarkerClick.zzb(pin.delegate);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        return false;
    }

    private Object answer(String name, Object[] args) throws RemoteException {
        switch (name) {
            case "getUiSettings": return proxy(IUiSettingsDelegate.class, (setting, value) -> null);
            case "getCameraPosition": return mCamera;
            case "setMapStyle": return true;
            case "setOnMarkerClickListener": mMarkerClick = (zzat) args[0]; return null;
            case "setOnCameraMoveStartedListener": mCameraMoveStarted = (zzv) args[0]; return null;
            case "addMarker": return new Pin((MarkerOptions) args[0]).delegate;
            case "addGroundOverlay": return (mOverlay = new Overlay((GroundOverlayOptions) args[0])).delegate;
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                mCamera = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                if (mCameraMoveStarted != null) {
                    mCameraMoveStarted.zzb(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
                }
                Object callback = args[args.length - 1];
                if (callback instanceof zzd) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            ((zzd) callback).zzc();  // onFinish
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                    });
                }
                return null;
            default: return null;
        }
    }

    /** A camera update holds the position it moves to; bounds are fitted at the given or the screen's size. */
    private static Object camera(String name, Object[] args) {
        switch (name) {
            case "newCameraPosition": return ObjectWrapper.wrap(args[0]);
            case "newLatLngZoom": return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0));
            case "newLatLngBounds":
            case "newLatLngBoundsWithSize":
                DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
                LatLngBounds bounds = (LatLngBounds) args[0];
                int width = args.length == 4 ? (Integer) args[1] : screen.widthPixels;
                int height = args.length == 4 ? (Integer) args[2] : screen.heightPixels;
                int padding = (Integer) args[args.length - 1];
                // The zoom at which the bounds fill the size less the padding: the world is 256 dp
                // wide at zoom 0, latitudes in Mercator's projection; at most 21, as Google's map.
                double x = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
                double y = (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)) / (2 * Math.PI);
                double fit = Math.min((width - 2 * padding) / x, (height - 2 * padding) / y) / (256 * screen.density);
                float zoom = (float) Math.min(21, Math.log(fit) / Math.log(2));
                return ObjectWrapper.wrap(new CameraPosition(bounds.getCenter(), zoom, 0, 0));
            default: return null;
        }
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    /** A marker: its position and title as added, its tag as set later. */
    private final class Pin implements Answer {
        final zzx delegate = proxy(zzx.class, this);
        final LatLng position;
        final String title;
        Object tag;

        Pin(MarkerOptions options) {
            position = options.getPosition();
            title = options.getTitle();
            mPins.add(this);
        }

        @Override
        public Object answer(String name, Object[] args) {
            switch (name) {
                case "zzi": return position;  // getPosition
                case "zzl": return title;  // getTitle
                case "zzh": return ObjectWrapper.wrap(tag);  // getTag
                case "zzx": tag = ObjectWrapper.unwrap((IObjectWrapper) args[0]); return null;  // setTag
                case "zzn": mPins.remove(this); return null;  // remove
                default: return null;
            }
        }
    }

    /** The ground overlay: its image. */
    private final class Overlay implements Answer {
        final zzo delegate = proxy(zzo.class, this);
        final Bitmap image;

        Overlay(GroundOverlayOptions options) {
            image = ObjectWrapper.unwrap(options.getImage().zza());
        }

        @Override
        public Object answer(String name, Object[] args) {
            if (name.equals("zzn") && mOverlay == this) mOverlay = null;  // remove
            return null;
        }
    }

    /** The interface answered by name; Object's own methods answer by identity. */
    static <T> T proxy(Class<T> type, Answer answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            Object[] given = args == null ? new Object[0] : args;
            switch (method.getName()) {
                case "equals": if (method.getDeclaringClass() == Object.class) return self == given[0]; break;
                case "hashCode": if (given.length == 0) return System.identityHashCode(self); break;
                case "toString": if (given.length == 0) return "stand-in " + type.getSimpleName(); break;
                default: break;
            }
            Object value = answer.answer(method.getName(), given);
            Class<?> returns = method.getReturnType();
            if (value != null || !returns.isPrimitive() || returns == void.class) return value;
            return Array.get(Array.newInstance(returns, 1), 0);
        }));
    }
}
