/*
 * Keeps locations whose fix is no older than maxAge and delegates the age test to
 * StartAddressResolver. There it picks the first fresh fix from the cached stream, whatever that
 * fix's accuracy.
 */
package eu.syrelio.features.maps.order;

import android.location.Location;

import java.time.Duration;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class FreshLocationFilter extends Lambda implements Function1 {
    final StartAddressResolver resolver;
    final Duration maxAge;

    FreshLocationFilter(StartAddressResolver resolver, Duration maxAge) {
        super(1);
        this.resolver = resolver;
        this.maxAge = maxAge;
    }

    public final Boolean isFreshLocation(Location location) {
        return StartAddressResolver.isRecentFor(this.resolver, location, this.maxAge);
    }

    @Override
    public Object invoke(Object p1) {
        return isFreshLocation((Location) p1);
    }
}
