/*
 * Keeps a location only when its reported accuracy radius is at most 30 metres.
 * StartAddressResolver applies this to the last fix of its time-capped location stream.
 */
package eu.syrelio.features.maps.order;

import android.location.Location;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class AccurateLocationFilter extends Lambda implements Function1 {
    public static final AccurateLocationFilter INSTANCE = new AccurateLocationFilter();

    AccurateLocationFilter() {
        super(1);
    }

    public final Boolean isAccurateLocation(Location it) {
        return it.getAccuracy() <= 30.0f;
    }

    @Override
    public Object invoke(Object p1) {
        return isAccurateLocation((Location) p1);
    }
}
