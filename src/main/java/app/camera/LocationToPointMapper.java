/*
 * Function reference that turns a LocationResponse.LocationFix into a LocatedPoint by delegating
 * to UserLocationConverter.toLocationUpdate. UserLocationMonitor maps the last known location
 * through the shared INSTANCE.
 */
package app.camera;

import app.map.model.LocatedPoint;
import app.maps.LocationResponse;
import app.maps.UserLocationConverter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class LocationToPointMapper extends FunctionReferenceImpl implements Function1 {
    public static final LocationToPointMapper INSTANCE = new LocationToPointMapper();

    /**
     * The arity, owner, name and signature passed to super describe the reference for Kotlin
     * reflection, equality and toString. The typed invoke below does the actual conversion.
     */
    LocationToPointMapper() {
        super(1, UserLocationConverter.class, "toPointLatLngWithAccuracy", "toPointLatLngWithAccuracy(Leu/syrelio/features/maps/UserLocation$Location;)Leu/syrelio/features/map/model/PointLatLngWithAccuracy;", 1);
    }

    /**
     * Untyped entry point reached through Function1. The cast throws ClassCastException for
     * anything that is not a LocationFix.
     */
    @Override
    public final Object invoke(Object p0) {
        return invoke((LocationResponse.LocationFix) p0);
    }

    public final LocatedPoint invoke(LocationResponse.LocationFix p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return UserLocationConverter.toLocationUpdate(p0);
    }
}
