/*
 * Tests one location against both conditions that end the location stream in StartAddressResolver:
 * an accuracy within the resolver's threshold, and a fix no older than maxAge. The age check runs
 * only when the accuracy check passes.
 */
package eu.syrelio.features.maps.order;

import android.location.Location;

import java.time.Duration;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class AccurateFreshLocationFilter extends Lambda implements Function1 {
    final StartAddressResolver resolver;
    final Duration maxAge;

    AccurateFreshLocationFilter(StartAddressResolver resolver, Duration maxAge) {
        super(1);
        this.resolver = resolver;
        this.maxAge = maxAge;
    }

    public final Boolean isAccurateAndFresh(Location location) {
        return StartAddressResolver.isAccurateFor(this.resolver, location)
                && StartAddressResolver.isRecentFor(this.resolver, location, this.maxAge);
    }

    @Override
    public Object invoke(Object p1) {
        return isAccurateAndFresh((Location) p1);
    }
}
