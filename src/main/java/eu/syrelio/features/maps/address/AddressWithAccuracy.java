/*
 * Kotlin function object that pairs a geocoded address with the accuracy of the Location captured
 * at construction, so each reverse-geocoding result is tagged with it.
 */
package eu.syrelio.features.maps.address;

import android.location.Location;

import eu.syrelio.api.model.order.Address;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;

final class AddressWithAccuracy extends Lambda<Pair<Address, Float>> implements Function1<Address, Pair<Address, Float>> {
    final Location location;

    AddressWithAccuracy(Location location) {
        super(1);
        this.location = location;
    }

    public final Pair<Address, Float> withAccuracy(Address address) {
        // Accuracy is read at call time, in metres, as Location.getAccuracy reports it.
        return new Pair<>(address, Float.valueOf(this.location.getAccuracy()));
    }

    @Override
    public Pair<Address, Float> invoke(Address address) {
        return withAccuracy(address);
    }
}
