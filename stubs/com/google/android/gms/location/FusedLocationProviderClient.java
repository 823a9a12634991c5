// Stand-in for Google Play services' FusedLocationProviderClient (com.google.android.gms:play-services-location).
// There is no fused location service here: it answers from Android's LocationManager (which
// Robolectric's ShadowLocationManager can feed). Locations of the providers a request's priority
// allows are passed on to the LocationCallback, on the given Looper.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    /** Listeners registered for each callback, across clients, as the service would keep them. */
    private static final Map<LocationCallback, List<LocationListener>> REGISTERED = new IdentityHashMap<>();

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known location of the enabled providers, or null. */
    public Task<Location> getLastLocation() {
        LocationManager manager = locationManager();
        if (manager == null) {
            return Tasks.forResult(null);
        }
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || isNewer(location, best))) {
                    best = location;
                }
            }
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    private static boolean isNewer(Location location, Location than) {
        long a = location.getElapsedRealtimeNanos();
        long b = than.getElapsedRealtimeNanos();
        if (a != 0 || b != 0) {
            return a > b;
        }
        return location.getTime() > than.getTime();
    }

    /** The LocationManager providers that serve a request of the given priority. */
    static List<String> providersFor(LocationManager manager, int priority) {
        List<String> result = new ArrayList<>();
        if (priority == LocationRequest.PRIORITY_NO_POWER) {
            if (manager.getAllProviders().contains(LocationManager.PASSIVE_PROVIDER)) {
                result.add(LocationManager.PASSIVE_PROVIDER);
            }
            return result;
        }
        // Every priority other than NO_POWER gets every enabled provider except passive, so a
        // LOW_POWER request can still run GPS. The fused provider picks its sources by priority.
        for (String provider : manager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                result.add(provider);
            }
        }
        return result;
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationManager manager = locationManager();
        if (manager == null) {
            return Tasks.forException(new IllegalStateException("no LocationManager"));
        }
        Looper target = looper != null ? looper : (Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        removeLocationUpdates(callback);
        List<LocationListener> listeners = new ArrayList<>();
        try {
            for (String provider : providersFor(manager, request.getPriority())) {
                LocationListener listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                    }

                    @Override
                    public void onProviderEnabled(String name) {
                        callback.onLocationAvailability(new LocationAvailability(true));
                    }

                    // Each provider's listener reports availability for that provider alone. One
                    // provider turning off reports location unavailable even while another
                    // registered provider still delivers, whereas Play services reports
                    // availability across all its sources.
                    @Override
                    public void onProviderDisabled(String name) {
                        callback.onLocationAvailability(new LocationAvailability(false));
                    }
                };
                // The provider is asked for updates at the fastest interval, and the request's
                // interval is not used. Deliveries can therefore come as often as the fastest
                // interval allows, rather than at the requested rate as Play services paces them.
                manager.requestLocationUpdates(provider, request.getFastestInterval(),
                        request.getSmallestDisplacement(), listener, target);
                listeners.add(listener);
            }
        } catch (SecurityException e) {
            for (LocationListener listener : listeners) {
                manager.removeUpdates(listener);
            }
            return Tasks.forException(e);
        }
        synchronized (REGISTERED) {
            REGISTERED.put(callback, listeners);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        List<LocationListener> listeners;
        synchronized (REGISTERED) {
            listeners = REGISTERED.remove(callback);
        }
        LocationManager manager = locationManager();
        if (listeners != null && manager != null) {
            for (LocationListener listener : listeners) {
                manager.removeUpdates(listener);
            }
        }
        return Tasks.forResult(null);
    }
}
