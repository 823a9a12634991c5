/*
 * Turns a location into a pair of its coordinates and its accuracy radius, which is the shape the
 * geocode step of StartAddressResolver expects. The branding default location uses the same pair
 * shape, with -1 as its accuracy.
 */
package eu.syrelio.features.maps.order;

import android.location.Location;

import kotlin.Pair;
import kotlin.TuplesKt;

import app.map.model.PointLatLng;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class LocationWithAccuracyMapper extends Lambda implements Function1 {
    public static final LocationWithAccuracyMapper INSTANCE = new LocationWithAccuracyMapper();

    LocationWithAccuracyMapper() {
        super(1);
    }

    public final Pair<PointLatLng, Float> toLatLngWithAccuracy(Location it) {
        return TuplesKt.to(new PointLatLng(it.getLatitude(), it.getLongitude()), it.getAccuracy());
    }

    @Override
    public Object invoke(Object p1) {
        return toLatLngWithAccuracy((Location) p1);
    }
}
