package location;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * The location access this app holds right now: FINE when precise location is granted, COARSE when
 * only approximate location is, NONE otherwise. It is the LocationStatus reported while the device's
 * location setting is on.
 */
public enum LocationPermission implements LocationStatus
{
    FINE,
    COARSE,
    NONE;

    /**
     * Reads the granted permissions into a LocationPermission. The same mapping is reachable under
     * each name its callers use.
     */
    public static final Mapping Companion = new Mapping() ;

    public static final Mapping INSTANCE = Companion ;

    public static final Mapping LOCATION_PERMISSION_MAPPING = Companion ;

    public static final LocationPermission check(Context context)
    {
        return Companion.resolve(context) ;
    }

    public static final LocationPermission from(Context context)
    {
        return Companion.resolve(context) ;
    }

    public static final class Mapping
    {
        private Mapping() {}

        /**
         * Fine wins over coarse; either being granted is enough for location to be used.
         */
        public final LocationPermission resolve(Context context)
        {
            Intrinsics.checkNotNullParameter(context, "context") ;

            if (PermissionUtil.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) return FINE ;

            if (PermissionUtil.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) return COARSE ;

            return NONE ;
        }

        public final LocationPermission create(Context context)
        {
            return resolve(context) ;
        }

        public final LocationPermission fromActivity(Context activity)
        {
            return resolve(activity) ;
        }
    }

}
