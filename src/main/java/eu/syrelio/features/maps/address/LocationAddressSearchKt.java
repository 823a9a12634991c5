/*
 * Turns a stream of device locations into a stream of pairs, each holding a reverse-geocoded
 * address and a location accuracy. Each location goes to ReactiveGeocoder.geocode as a LatLng. The
 * result is tagged with that same location's accuracy through AddressWithAccuracy, so an address
 * is never paired with a later fix's accuracy.
 */
package eu.syrelio.features.maps.address;

import android.location.Location;

import androidx.annotation.NonNull;

import app.delegate.LocationKt;

import eu.syrelio.api.model.order.Address;

import kotlin.jvm.functions.Function1;

import geocoding.ReactiveGeocoder;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;

public abstract class LocationAddressSearchKt {
    @NonNull
    public static Observable<Pair<Address, Float>> observeAddresses(
            @NonNull Observable<Location> locationObservable, @NonNull ReactiveGeocoder geoCoder) {
        return switchToAddresses(locationObservable, geoCoder);
    }

    @NonNull
    private static Observable<Pair<Address, Float>> switchToAddresses(
            @NonNull Observable<Location> locationObservable, @NonNull final ReactiveGeocoder geoCoder) {
        // Local class, so it can capture the final geoCoder parameter; one instance serves every
        // location.
        final class LocationAddressLookup extends Lambda<MaybeSource<Pair<Address, Float>>> implements Function1<Location, MaybeSource<Pair<Address, Float>>> {
            LocationAddressLookup() {
                super(1);
            }

            private static Pair mapAddress(Function1 function, Object value) {
                return (Pair) function.invoke(value);
            }

            public final MaybeSource<Pair<Address, Float>> lookupAddress(Location location) {
                Maybe ifEmpty = geoCoder.geocode(LocationKt.toLatLng(location));
                AddressWithAccuracy addressWithAccuracy = new AddressWithAccuracy(location);
                // If geocoding completes empty, nothing is emitted for this location.
                Maybe<Pair<Address, Float>> maybeB = ifEmpty.map(value -> mapAddress(addressWithAccuracy, value));
                return maybeB;
            }

            @Override
            public MaybeSource<Pair<Address, Float>> invoke(Location location) {
                return lookupAddress(location);
            }
        }
        LocationAddressLookup locationAddressLookup = new LocationAddressLookup();
        // switchMapMaybe disposes a pending lookup when a new location arrives. With fixes A then
        // B arriving before A's geocode returns, only B's pair is emitted. A geocoding error ends
        // the whole stream.
        Observable<Pair<Address, Float>> observableV1 = locationObservable.switchMapMaybe(value -> applyMaybe(locationAddressLookup, value));
        return observableV1;
    }

    private static MaybeSource applyMaybe(Function1 function, Object value) {
        return (MaybeSource) function.invoke(value);
    }
}
