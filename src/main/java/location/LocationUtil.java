/*
 * Reports whether the device can produce a location by asking the system LocationManager whether
 * its GPS or its network provider is enabled.
 */
package location;

import android.content.Context;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

public abstract class LocationUtil
{
    public static final boolean isLocationEnabled(Context context)
    {
        return checkLocationProviders(context) ;
    }

    private static final boolean checkLocationProviders(Context context) {

        // When no LocationManager is available this is null and both checks fall back to false, so
        // location counts as disabled.
        LocationManager locationManager = (LocationManager)ContextCompat.getSystemService(context, LocationManager.class) ;

        boolean gpsEnabled = ((locationManager != null ? locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) : false)) ;

        boolean networkEnabled = ((locationManager != null ? locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) : false)) ;

        return (gpsEnabled || networkEnabled) ;
    }

}
