// Stand-in for Google Play services' SettingsClient (com.google.android.gms:play-services-location).
// Checks the device's location settings through Android's LocationManager: a request is satisfied
// when location is on and a provider its priority needs is enabled. Otherwise the task fails with a
// ResolvableApiException (RESOLUTION_REQUIRED) whose resolution opens the system location settings,
// or with SETTINGS_CHANGE_UNAVAILABLE when the device has no such provider.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
        }
        List<String> all = manager.getAllProviders();
        boolean gpsPresent = all.contains(LocationManager.GPS_PROVIDER);
        boolean networkPresent = all.contains(LocationManager.NETWORK_PROVIDER);
        boolean locationOn = Build.VERSION.SDK_INT < 28 || manager.isLocationEnabled();
        boolean gpsUsable = locationOn && gpsPresent && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkUsable = locationOn && networkPresent && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        LocationSettingsStates states = new LocationSettingsStates(gpsUsable, networkUsable, false,
                gpsPresent, networkPresent, false);

        boolean satisfied = true;
        boolean resolvable = true;
        // Only the requests decide the outcome here: alwaysShow and needBle play no part, so BLE
        // is never checked, as Play services does when needBle is set.
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            switch (locationRequest.getPriority()) {
                case LocationRequest.PRIORITY_NO_POWER:
                    break;
                case LocationRequest.PRIORITY_HIGH_ACCURACY:
                    if (!gpsUsable) {
                        satisfied = false;
                        resolvable &= gpsPresent;
                    }
                    break;
                default:
                    if (!gpsUsable && !networkUsable) {
                        satisfied = false;
                        resolvable &= gpsPresent || networkPresent;
                    }
                    break;
            }
        }
        if (satisfied) {
            return Tasks.forResult(new LocationSettingsResponse(states));
        }
        if (!resolvable) {
            return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE,
                    "Location settings can't be changed to meet the requirements")));
        }
        // The system settings screen sets no result, so onActivityResult sees RESULT_CANCELED even
        // after the user turns location on. The Play services dialog answers RESULT_OK when the
        // user accepts, so callers must check the settings again.
        Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        PendingIntent resolution = PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forException(new ResolvableApiException(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                "Location settings are not satisfied", resolution)));
    }
}
