/*
 * Shows a venue map on a Google Map. When the map is ready it restores the last saved camera and
 * draws the map item's image as a ground overlay stretched over its south/west/north/east edges.
 * It adds one marker per point, with an icon fetched through a shared image loader, then animates
 * the camera to fit the edges and points. Tapping a marker opens a bottom card bound to that
 * point, and a gesture or map tap closes it; the card opens the point's link in a custom tab or
 * asks for directions. A search menu suggests points through an adapter that receives the last
 * known device location once permission allows. Icon loads and the overlay load are held in
 * separate composite disposables, so each kind can be cancelled on its own.
 */
package london.secondscreen.ui.sitemap;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.analytics.Analytics;
import london.secondscreen.api.IDownloadApi;
import london.secondscreen.databinding.MapPointLayoutBinding;
import london.secondscreen.imageloader.DiskBitmapCache;
import london.secondscreen.imageloader.ImageLoader;
import london.secondscreen.imageloader.MemoryBitmapCache;
import london.secondscreen.model.MapItem;
import london.secondscreen.model.MapPoint;
import london.secondscreen.ui.GlideApp;
import london.secondscreen.utils.BitmapUtils;
import london.secondscreen.utils.FindDirectionUtils;
import london.secondscreen.utils.ImageUrlUtils;
import london.secondscreen.utils.PermissionUtils;

public class MapFragment extends Fragment implements
        OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnMapClickListener,
        PointClickListener {

    /**
     * Request code that onRequestPermissionsResult matches to recognise the reply to the location
     * permission request.
     */
    private static final int REQUEST_LOCATION = 1000;

    public final static String TAG = "MapFragment";

    private GoogleMap mMap;
    private ImageLoader mImageLoader;

    /**
     * Pending marker icon loads; clearPoints disposes them so a late icon does not reach a marker
     * that was already removed.
     */
    private CompositeDisposable mPointsCompositeDisposable;
    /**
     * Pending overlay image load; showMap clears it first, so only the most recent request can set
     * the overlay.
     */
    private CompositeDisposable mOverlayCompositeDisposable;

    /**
     * Map description read from the "mapItem" argument; it supplies the edges, bearing, zoom,
     * overlay URL and points.
     */
    private MapItem mMapItem;
    private ImageButton mPointsButton;

    private SearchView mSearchView;
    private SearchView.SearchAutoComplete mSearchAutoComplete;
    private PointsAutoCompleteAdapter mPointsAutoCompleteAdapter;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Last known device location, possibly null; it is passed to the search adapter whenever an
     * adapter is created or a location arrives.
     */
    private Location mLocation;

    @Inject
    DiskBitmapCache mDiskBitmapCache;

    @Inject
    IDownloadApi mDownloadApi;

    private GroundOverlay mGroundOverlay;
    /**
     * Markers now on the map, kept so clearPoints can remove them; the list stays empty while
     * points are hidden.
     */
    private List<Marker> mMarkers;

    private RelativeLayout mCardLayout;
    private MapPointView mMapPointView;

    /**
     * Toggled by the points button; when false, showPoints still extends the camera bounds but
     * adds no markers.
     */
    private boolean mShowPoints = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection has to run before the ImageLoader below is built, because the loader takes the
        // injected disk cache and download API.
        super.onCreate(savedInstanceState);

        ((MyApplication) getContext().getApplicationContext())
                .getAppComponent()
                .inject(this);

        mPointsCompositeDisposable = new CompositeDisposable();
        mOverlayCompositeDisposable = new CompositeDisposable();

        // One loader, built from a new memory cache plus the injected disk cache and download API,
        // serves both marker icons and the overlay.
        mImageLoader = new ImageLoader(
                new MemoryBitmapCache(),
                mDiskBitmapCache,
                mDownloadApi);

        // Retaining the instance keeps the loader, the disposables and the marker list when the
        // activity is recreated.
        setRetainInstance(true);
        mMarkers = new ArrayList<>();
        mMapItem = getArguments().getParcelable("mapItem");
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());

        checkHasOptionsMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mCardLayout = view.findViewById(R.id.root);

        mPointsButton = view.findViewById(R.id.points);
        // Flipping the toggle rebuilds the markers: clearPoints removes them and cancels their
        // icon loads, then showPoints(null) adds them back only if points are now on, leaving the
        // camera where it is.
        mPointsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPoints = !mShowPoints;
                mPointsButton.setSelected(mShowPoints);
                if (mMap != null) {
                    clearPoints();
                    showPoints(null);
                }
            }
        });
        // Syncs the button's state with mShowPoints, which survives recreation because the
        // instance is retained.
        mPointsButton.setSelected(mShowPoints);

        // If a search view already exists, it gets a fresh adapter here along with any location
        // already known.
        if (mSearchAutoComplete != null && mMapItem != null && mMapItem.getPoints() != null) {
            mPointsAutoCompleteAdapter = new PointsAutoCompleteAdapter(getContext(), mMapItem.getPoints());
            mPointsAutoCompleteAdapter.setLocation(mLocation);

            mSearchAutoComplete.setAdapter(mPointsAutoCompleteAdapter);
        }

        SupportMapFragment mapFragment = (SupportMapFragment)
                getChildFragmentManager().
                        findFragmentById(R.id.map);

        // Map setup continues asynchronously in onMapReady.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels outstanding icon and overlay loads so their callbacks do not touch the map after
        // destruction.
        mPointsCompositeDisposable.clear();
        mOverlayCompositeDisposable.clear();
    }

    public void checkHasOptionsMenu() {
        // The search menu appears only for a non-null item whose point list has at least one
        // entry; an empty list hides it.
        setHasOptionsMenu(mMapItem != null &&
                mMapItem.getPoints() != null &&
                mMapItem.getPoints().size() > 0);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        mSearchView = (SearchView) searchMenuItem.getActionView();
        mSearchView.setIconifiedByDefault(true);
        mSearchView.setQueryHint(getString(R.string.menu_search));
        mSearchAutoComplete = mSearchView.findViewById(R.id.search_src_text);

        if (mSearchAutoComplete != null) {
            mSearchAutoComplete.setTextColor(ContextCompat.getColor(getContext(), R.color.search_bar_edit_text_color));
            mSearchAutoComplete.setHintTextColor(ContextCompat.getColor(getContext(), R.color.search_bar_hint_color));
            mSearchAutoComplete.setDropDownAnchor(R.id.action_search);
            mSearchAutoComplete.setDropDownBackgroundResource(android.R.color.white);

            // A tapped suggestion first turns points back on if they were hidden, so the target
            // has a marker, then moves the camera to that point.
            mSearchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
                @Override
                public boolean onSuggestionClick(int position) {

                    if (mPointsAutoCompleteAdapter != null) {

                        mSearchView.clearFocus();

                        if (!mShowPoints) {
                            mShowPoints = true;
                            mPointsButton.setSelected(mShowPoints);
                            showPoints(null);
                        }

                        MapPoint point = mPointsAutoCompleteAdapter.getItem(position);

                        // Bounds built from a single point have zero area, so the camera centres
                        // on the point; the 20 dp padding is converted to pixels.
                        LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
                        LatLngBounds.Builder builder = LatLngBounds.builder();
                        builder.include(latLng);

                        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(),
                                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics())
                            )
                        );
                    }
                    return true;
                }

                // Returning true consumes the event, so SearchView skips its default handling of a
                // selection.
                @Override
                public boolean onSuggestionSelect(int position) {
                    return true;
                }
            });

            mPointsAutoCompleteAdapter = new PointsAutoCompleteAdapter(getContext(), mMapItem.getPoints());
            mPointsAutoCompleteAdapter.setLocation(mLocation);

            mSearchAutoComplete.setAdapter(mPointsAutoCompleteAdapter);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Removes any existing overlay and, for a non-null bitmap, adds a new one stretched to the
     * item's edges and rotated by its bearing; a null bitmap just removes the overlay. It uses
     * mMap, so it belongs after onMapReady.
     */
    public void setGroundOverlay(Bitmap bitmap) {
        if ( mGroundOverlay != null) {
            mGroundOverlay.remove();
            mGroundOverlay = null;
        }

        if (bitmap != null) {
            GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions()
                    .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .bearing((float) mMapItem.getBearing())
                    .positionFromBounds(new LatLngBounds(
                            new LatLng(mMapItem.getSouth(), mMapItem.getWest()),
                            new LatLng(mMapItem.getNorth(), mMapItem.getEast())));

            mGroundOverlay = mMap.addGroundOverlay(groundOverlayOptions);
        }
    }

    public void clearPoints() {

        // Icon subscriptions are disposed before the markers are removed, so no pending load sets
        // an icon on a removed marker.
        mPointsCompositeDisposable.clear();

        for (Marker marker: mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
    }

    /**
     * Adds markers when points are on, and includes every point in the builder even when they are
     * hidden, so camera fitting does not depend on the toggle. It returns the number of points,
     * not markers; for example, 3 points with points hidden adds 0 markers and returns 3. It
     * returns 0 when the item or its list is null.
     */
    public int showPoints(LatLngBounds.Builder builder) {

        if (mMapItem != null && mMapItem.getPoints() != null) {

            // 48 dp in pixels, for example 96 px at density 2; it sizes both the requested image
            // URL and the transparent fallback icon.
            int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    getResources().getDisplayMetrics());

            // Points without an image get a transparent icon of the same size in place of the
            // default pin, and the marker can still be tapped.
            Bitmap transparentBitmap = BitmapUtils.transparentBitmap(iconSize);

            for (final MapPoint point: mMapItem.getPoints()) {

                LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());

                if (mShowPoints) {
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(latLng)
                            .title(point.getTitle());

                    final Marker marker = mMap.addMarker(markerOptions);
                    marker.setTag(point);
                    // A centre anchor puts the middle of the icon on the coordinate instead of its
                    // bottom edge.
                    marker.setAnchor(0.5f, 0.5f);

                    if (!TextUtils.isEmpty(point.getImage())) {

                        // The icon arrives asynchronously and is applied on the main thread to the
                        // marker captured here; load errors go to error().
                        mPointsCompositeDisposable.add(mImageLoader.load(ImageUrlUtils
                                        .adjustImageUrl(point.getImage(), iconSize), iconSize)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(bitmap -> marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap)),
                                        this::error));

                    } else {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(transparentBitmap));
                    }

                    mMarkers.add(marker);
                }

                if (builder != null) {
                    builder.include(latLng);
                }
            }

            return mMapItem.getPoints().size();
        }

        return 0;
    }

    /**
     * Redraws everything: it cancels the overlay load, removes the overlay and markers, rebuilds
     * them, and then animates the camera. count tracks how many coordinates went into the builder,
     * because building an empty LatLngBounds.Builder throws.
     */
    public void showMap() {

        mOverlayCompositeDisposable.clear();

        if ( mGroundOverlay != null) {
            mGroundOverlay.remove();
            mGroundOverlay = null;
        }

        clearPoints();

        LatLngBounds.Builder builder = LatLngBounds.builder();

        int count = 0;

        // The overlay and its corners are used only when all four edges are set; otherwise the
        // camera fits the points alone.
        if (mMapItem.getSouth() != null &&
            mMapItem.getWest() != null &&
            mMapItem.getNorth() != null &&
            mMapItem.getEast() != null) {

            LatLngBounds latLngBounds = new LatLngBounds(
                    new LatLng(mMapItem.getSouth(), mMapItem.getWest()),
                    new LatLng(mMapItem.getNorth(), mMapItem.getEast()));

            builder.include(latLngBounds.southwest);
            builder.include(latLngBounds.northeast);

            count += 2;

            // load map
            if (!TextUtils.isEmpty(mMapItem.getUrl())) {

                // The overlay image is requested with no target size, and setGroundOverlay runs on
                // the main thread.
                mOverlayCompositeDisposable.add(
                        mImageLoader.load(mMapItem.getUrl(), null)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        bitmap -> setGroundOverlay(bitmap),
                                        e -> error(e)));
            }
        }

        // For example, edges plus 5 points gives 7; no edges and no points gives 0, and the camera
        // stays where onMapReady placed it.
        count += showPoints(builder);

        if (count > 0) {
            final LatLngBounds bounds = builder.build();

            // Once the animation finishes, the camera is saved to the default preferences for
            // onMapReady to restore later. The coordinates are stored as raw long bits because
            // SharedPreferences has no double type, and this keeps full precision.
            GoogleMap.CancelableCallback callback = new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {

                    // The animation can finish after the fragment has lost its context, and then
                    // nothing is saved.
                    if (getContext() == null || mMap == null) {
                        return;
                    }

                    CameraPosition cameraPosition = mMap.getCameraPosition();
                    PreferenceManager.getDefaultSharedPreferences(getContext())
                            .edit()
                            .putFloat("map.zoom", cameraPosition.zoom)
                            .putLong("map.lat", Double.doubleToRawLongBits(cameraPosition.target.latitude))
                            .putLong("map.long", Double.doubleToRawLongBits(cameraPosition.target.longitude))
                            .apply();
                }

                // A cancelled animation, such as one interrupted by a gesture, saves nothing.
                @Override
                public void onCancel() {

                }
            };

            // With an explicit zoom, the camera centres on the bounds at that zoom and ignores how
            // large the bounds are.
            if (mMapItem.getZoom() != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),
                        mMapItem.getZoom().floatValue()), callback);
            } else {
                // Otherwise the bounds are fitted into the screen width by the screen height minus
                // the action bar height, with 12% of the width as padding. Example: 1080x1920 with
                // a 168 px bar gives a 1080x1752 area and padding 129 (1080*0.12 = 129.6,
                // truncated).
                int[] attrs = new int[]{android.R.attr.actionBarSize};
                TypedArray styledAttrs = getContext().getTheme().obtainStyledAttributes(attrs);
                int actionBarSize = (int) styledAttrs.getDimension(0, 0);
                styledAttrs.recycle();

                int padding = (int) (getResources().getDisplayMetrics().widthPixels * 0.12);
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;

                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height - actionBarSize, padding), callback);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.reportScreen(this, "map");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Keeps the map, then wires listeners, style, the restored camera, points and location in
        // that order.
        mMap = googleMap;

        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);

        mMap.setOnMarkerClickListener(this);
        mMap.setOnCameraMoveStartedListener(this);
        mMap.setOnMapClickListener(this);

        try {

            // setMapStyle returns false when the style cannot be parsed, and a missing resource
            // throws NotFoundException; in either case the default style remains.
            boolean success = mMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.map_style));

            if (!success) {
                Log.e(TAG, "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "Can't find style. Error: ", e);
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // The zoom key stands for the whole saved camera, because the finish callback writes all
        // three keys in one edit.
        if (preferences.contains("map.zoom")) {

            LatLng latLng = new LatLng(
                    Double.longBitsToDouble(preferences.getLong("map.lat", 0)),
                    Double.longBitsToDouble(preferences.getLong("map.long", 0)));

            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,
                    preferences.getFloat("map.zoom", 10)));
        }

        // Runs after the instant restore, so showMap's animation starts from the saved position.
        showMap();

        // Location is fetched now only if permission is already held; otherwise getLocation runs
        // from onRequestPermissionsResult after a grant.
        if (mayRequestLocation()) {
            getLocation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // The card is dropped without animation, and the next marker tap inflates a new one.
        if (mMapPointView != null) {
            mCardLayout.removeView(mMapPointView);
            mMapPointView = null;
        }
    }

    /**
     * Reuses an existing card or inflates one pinned to the bottom of the root layout, then binds
     * the point and this fragment as the click handler that receives onPointClick and
     * onDirectionsClick.
     */
    public void showAnnotationsView(MapPoint item) {

        MapPointLayoutBinding binding;

        if (mMapPointView == null) {

            LayoutInflater layoutInflater = LayoutInflater.from(getContext());

            binding = DataBindingUtil
                    .inflate(layoutInflater, R.layout.map_point_layout, mCardLayout, false);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            mCardLayout.addView(binding.getRoot(), params);

            mMapPointView = (MapPointView) binding.getRoot();
            // When the drawer finishes closing, the card is removed and the reference cleared, so
            // the next show inflates it again.
            mMapPointView.setOnDrawerCloseListener(new MapPointView.OnDrawerCloseListener() {
                @Override
                public void onDrawerClosed() {

                    mCardLayout.removeView(mMapPointView);
                    mMapPointView = null;
                }
            });
            mMapPointView.setImageView(mMapPointView.findViewById(R.id.image));
            mMapPointView.setDirectionsView(mMapPointView.findViewById(R.id.directions));

        } else {
            // For an existing card, its binding is recovered from the view.
            binding = DataBindingUtil.findBinding(mMapPointView);
        }

        binding.setItem(item);
        binding.setClick(this);

        // Prefers the main image and falls back to the point image, requested at 95 dp in pixels.
        String url = TextUtils.isEmpty(item.getImage_main()) ? item.getImage() : item.getImage_main();
        int imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 95, getResources().getDisplayMetrics());

        GlideApp.with(getContext())
                .load(ImageUrlUtils.adjustImageUrl(url, imageSize))
                .fitCenter()
                .into(binding.image);

        // Opens only a closed card, so tapping another marker while it is open just rebinds its
        // content.
        if (!mMapPointView.isOpened()) {
            mMapPointView.animateOpen();
        }
    }

    /**
     * Returns true only when it starts closing an open card; the view itself is removed later by
     * the drawer close listener.
     */
    public boolean hideAnnotationsView() {
        if (mMapPointView != null && mMapPointView.isOpened()) {

            mMapPointView.animateClose();

            return true;
        }

        return false;
    }

    // to avoid analyzer issue
    @SuppressLint("MissingPermission")
    private boolean mayRequestLocation() {

        // Runtime permissions start at API 23 (M); below that, permissions are granted at install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Both fine and coarse location must already be granted to proceed at once.
        if (ActivityCompat.checkSelfPermission(getContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(),
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Both branches return false, and the location then comes through
        // onRequestPermissionsResult; the indefinite Snackbar asks again only after OK is pressed.
        if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            Snackbar.make(getView(), R.string.permission_location, Snackbar.LENGTH_INDEFINITE)
                    .setAction(android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestPermissions(
                                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION},
                                    REQUEST_LOCATION);
                        }
                    })
                    .show();
        } else {
            requestPermissions(
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_LOCATION);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == REQUEST_LOCATION) {
            // PermissionUtils decides from the grant results whether the request counts as
            // granted.
            if (PermissionUtils.onRequestPermissionsResult(requestCode, grantResults)) {
                getLocation();
            } else {
                Toast.makeText(getContext(), R.string.permissions_denied, Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void getLocation() throws SecurityException {

        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // Got last known location. In some rare situations this can be null.

                        mLocation = location;

                        if (mPointsAutoCompleteAdapter != null) {
                            mPointsAutoCompleteAdapter.setLocation(mLocation);
                        }
                    }
                });

        if (mMap != null) {
            mMap.setMyLocationEnabled(true);
        }
    }

    // Handle Map events
    @Override
    public boolean onMarkerClick(Marker marker) {

        // The tag was set to the MapPoint in showPoints; returning true consumes the click, so the
        // map's default info window and camera move do not happen.
        MapPoint mapPoint = (MapPoint) marker.getTag();

        showAnnotationsView(mapPoint);

        return true;
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Only user gestures close the card; camera moves made in code, such as the search zoom,
        // leave it open.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            hideAnnotationsView();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        hideAnnotationsView();
    }

    // MapPointView click
    @Override
    public void onPointClick(MapPoint point) {

        // Points without a URL are ignored, and any failure to launch the custom tab is reported
        // through error().
        if (TextUtils.isEmpty(point.getUrl())) {
            return;
        }

        try {

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            CustomTabsIntent customTabsIntent = builder.build();

            customTabsIntent.launchUrl(getContext(), Uri.parse(point.getUrl()));
        } catch (Exception e) {
            error(e);
        }
    }

    @Override
    public void onDirectionsClick(MapPoint point) {
        // Opens directions to the point's coordinates.
        FindDirectionUtils.findDirectionByGoogle(getContext(), point.getLatitude(), point.getLongitude());
    }

    public void error(Throwable e) {

        // Does nothing once detached. An UnknownHostException shows the connection message; any
        // other error shows its localized message.
        if (getContext() == null) {
            return;
        }

        if (e instanceof UnknownHostException) {
            Toast.makeText(getContext(), R.string.internet_connection, Toast.LENGTH_LONG)
                    .show();
        } else {
            Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG)
                    .show();
        }
    }
}
