// Stand-in for Google Maps' GoogleMap (com.google.android.gms:play-services-maps). There are no tiles
// or renderer: the map holds its camera, markers and polylines in memory, draws them plainly on its
// MapView, and calls the camera, click and location listeners as the real map does. Camera changes
// are reported on the main thread after the call that made them; animations end on the next turn of
// the main looper (their duration is not waited out).
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapObjectOwner;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final MapObjectOwner owner = new MapObjectOwner() {
        @Override
        public void onObjectChanged(Object object) {
            view.invalidate();
        }

        @Override
        public void onObjectRemoved(Object object) {
            markers.remove(object);
            polylines.remove(object);
            view.invalidate();
        }
    };

    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private float minZoom = 2f;
    private float maxZoom = 21f;
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    private int nextId;
    private int mapType = MAP_TYPE_NORMAL;
    private MapStyleOptions mapStyle;
    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private Location myLocation;
    private boolean trafficEnabled;
    private boolean buildingsEnabled = true;

    private OnCameraIdleListener onCameraIdleListener;
    private OnCameraMoveListener onCameraMoveListener;
    private OnCameraMoveCanceledListener onCameraMoveCanceledListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnMarkerClickListener onMarkerClickListener;

    private Runnable pendingAnimation;
    private CancelableCallback pendingCallback;

    GoogleMap(MapView view) {
        this.view = view;
    }

    int viewWidth() {
        return view.getWidth();
    }

    int viewHeight() {
        return view.getHeight();
    }

    Projection projectionFor(CameraPosition position) {
        return new Projection(position, view.getWidth(), view.getHeight(), paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    List<Marker> markers() {
        return markers;
    }

    List<Polyline> polylines() {
        return polylines;
    }

    Location myLocation() {
        return myLocationEnabled ? myLocation : null;
    }

    OnMapClickListener mapClickListener() {
        return onMapClickListener;
    }

    OnMapLongClickListener mapLongClickListener() {
        return onMapLongClickListener;
    }

    OnMarkerClickListener markerClickListener() {
        return onMarkerClickListener;
    }

    private CameraPosition clamp(CameraPosition position) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, position.zoom));
        float tilt = Math.max(0f, Math.min(90f, position.tilt));
        if (zoom == position.zoom && tilt == position.tilt) {
            return position;
        }
        return new CameraPosition(position.target, zoom, tilt, position.bearing);
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Returns the stored zoom preference, while the real getMaxZoomLevel gives the highest zoom
     * available at the current camera position for the current map type.
     */
    public final float getMaxZoomLevel() {
        return maxZoom;
    }

    public final float getMinZoomLevel() {
        return minZoom;
    }

    public final void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = Math.max(minZoom, Math.min(21f, maxZoomPreference));
        camera = clamp(camera);
    }

    public final void setMinZoomPreference(float minZoomPreference) {
        minZoom = Math.min(maxZoom, Math.max(2f, minZoomPreference));
        camera = clamp(camera);
    }

    public final void resetMinMaxZoomPreference() {
        minZoom = 2f;
        maxZoom = 21f;
    }

    private void cancelPending() {
        if (pendingAnimation != null) {
            handler.removeCallbacks(pendingAnimation);
            pendingAnimation = null;
            CancelableCallback callback = pendingCallback;
            pendingCallback = null;
            if (onCameraMoveCanceledListener != null) {
                onCameraMoveCanceledListener.onCameraMoveCanceled();
            }
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    private void postMoveStarted(final int reason) {
        handler.post(() -> {
            if (onCameraMoveStartedListener != null) {
                onCameraMoveStartedListener.onCameraMoveStarted(reason);
            }
        });
    }

    private void reportMoved() {
        if (onCameraMoveListener != null) {
            onCameraMoveListener.onCameraMove();
        }
        view.invalidate();
    }

    private void reportIdle() {
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    public final void moveCamera(CameraUpdate update) {
        cancelPending();
        camera = clamp(update.applyTo(this, camera));
        postMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        handler.post(() -> {
            reportMoved();
            reportIdle();
        });
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 300, callback);
    }

    public final void animateCamera(final CameraUpdate update, int durationMs, final CancelableCallback callback) {
        if (durationMs <= 0) {
            throw new IllegalArgumentException("durationMs must be positive");
        }
        cancelPending();
        postMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        pendingCallback = callback;
        pendingAnimation = new Runnable() {
            @Override
            public void run() {
                if (pendingAnimation != this) {
                    return;
                }
                pendingAnimation = null;
                pendingCallback = null;
                camera = clamp(update.applyTo(GoogleMap.this, camera));
                reportMoved();
                if (callback != null) {
                    callback.onFinish();
                }
                reportIdle();
            }
        };
        handler.post(pendingAnimation);
    }

    public final void stopAnimation() {
        cancelPending();
    }

    /** A drag on the stand-in MapView: the camera follows the finger. */
    void gestureScroll(float dx, float dy, boolean first) {
        cancelPending();
        if (first && onCameraMoveStartedListener != null) {
            onCameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        }
        camera = clamp(CameraUpdateFactory.scrollBy(dx, dy).applyTo(this, camera));
        reportMoved();
    }

    void gestureEnded() {
        reportIdle();
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + (nextId++), options, owner);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline("pl" + (nextId++), options, owner);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public final void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final Projection getProjection() {
        return projectionFor(camera);
    }

    public final void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        view.invalidate();
    }

    public final int getMapType() {
        return mapType;
    }

    /**
     * The type is only stored and the drawing stays the same for every type, whereas the real map
     * changes its tiles.
     */
    public final void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    /**
     * The style is stored but never read, and true is returned for every style, while the real map
     * applies the style and returns false when it cannot be parsed.
     */
    public final boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    public final boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /**
     * Traffic is only a flag here and nothing is drawn for it, while the real map shows a traffic
     * layer.
     */
    public final void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public final boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public final void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Like the real map, needs a location permission, else SecurityException. */
    public final void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        if (enabled
                && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
        // With no LocationSource set, no position ever arrives and no dot is drawn, whereas the
        // real map falls back to its built-in location provider.
        if (locationSource != null) {
            if (enabled) {
                activateSource();
            } else {
                locationSource.deactivate();
            }
        }
        view.invalidate();
    }

    private void activateSource() {
        locationSource.activate(location -> {
            myLocation = location;
            view.invalidate();
        });
    }

    public final void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        locationSource = source;
        myLocation = null;
        if (source != null && myLocationEnabled) {
            activateSource();
        }
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public final void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public final void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) {
        onCameraMoveCanceledListener = listener;
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public final void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** Nothing to load: the callback runs on the next turn of the main looper. */
    public final void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback != null) {
            handler.post(callback::onMapLoaded);
        }
    }
}
