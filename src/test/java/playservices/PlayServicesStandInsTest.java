package playservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Play services stand-ins answer from Android's own services and keep the map in memory. */
@RunWith(RobolectricTestRunner.class)
public class PlayServicesStandInsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private static Location fix(String provider, double lat, double lng) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(1_000_000L);
        return location;
    }

    @Test
    public void fusedUpdatesComeFromLocationManager() {
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
        final List<Location> received = new ArrayList<>();
        LocationCallback callback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                received.add(result.getLastLocation());
            }
        };
        Task<Void> task = client.requestLocationUpdates(LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setFastestInterval(0), callback, Looper.getMainLooper());
        assertTrue(task.isSuccessful());

        shadowOf(locationManager()).simulateLocation(fix(LocationManager.GPS_PROVIDER, 48.1, 11.5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(48.1, received.get(0).getLatitude(), 1e-9);

        client.removeLocationUpdates(callback);
        shadowOf(locationManager()).simulateLocation(fix(LocationManager.GPS_PROVIDER, 48.2, 11.6));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(48.2, client.getLastLocation().getResult().getLatitude(), 1e-9);
    }

    @Test
    public void settingsCheckAsksToSwitchLocationOn() {
        shadowOf(locationManager()).setLocationEnabled(false);
        Task<?> task = LocationServices.getSettingsClient(context).checkLocationSettings(
                new LocationSettingsRequest.Builder().addLocationRequest(LocationRequest.create()).build());
        assertTrue(task.getException() instanceof ResolvableApiException);
        ResolvableApiException error = (ResolvableApiException) task.getException();
        assertEquals(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, error.getStatusCode());
        assertNotNull(error.getResolution());

        shadowOf(locationManager()).setLocationEnabled(true);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        task = LocationServices.getSettingsClient(context).checkLocationSettings(
                new LocationSettingsRequest.Builder().addLocationRequest(LocationRequest.create()).build());
        assertTrue(task.isSuccessful());
    }

    @Test
    public void mapHoldsCameraAndMarkersAndReportsMoves() {
        MapView view = new MapView(context);
        view.layout(0, 0, 400, 800);
        final GoogleMap[] ready = new GoogleMap[1];
        view.getMapAsync(map -> ready[0] = map);
        assertNull(ready[0]);
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap map = ready[0];
        assertNotNull(map);

        final int[] idles = {0};
        map.setOnCameraIdleListener(() -> idles[0]++);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.1, 11.5), 14f));
        assertEquals(48.1, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(14f, map.getCameraPosition().zoom, 0f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, idles[0]);

        Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(48.1, 11.5)));
        assertTrue(map.getProjection().getVisibleRegion().latLngBounds.contains(marker.getPosition()));
        android.graphics.Point center = map.getProjection().toScreenLocation(marker.getPosition());
        assertEquals(200, center.x);
        assertEquals(400, center.y);
    }
}
