/*
 * Resolves a billing address to one platform Address by joining it into a single search string and
 * asking Android's Geocoder for at most one match. geocode chooses the API by SDK level. Below 33
 * it runs the blocking lookup on the io scheduler; from 33 it uses the listener-based lookup and
 * bridges the callback into the Single. Both paths fail with NoSuchElementException when nothing
 * is found, and lookup failures surface as IOException.
 */
package geocoding2;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import app.delegate.CountryKt;

import kotlin.collections.CollectionsKt;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

import app.migration2.BillingAddress;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PlatformAddressGeocoder implements AddressGeocoder {
    private final Context context;
    private final Geocoder geocoder;

    public PlatformAddressGeocoder(Context applicationContext) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");

        this.context = applicationContext;
        // The Geocoder's locale comes from CountryKt.getLocale for the given context.
        this.geocoder = new Geocoder(applicationContext, CountryKt.getLocale(applicationContext));
    }

    private static final Address geocodeBlocking(PlatformAddressGeocoder this$0, String locationName) throws IOException {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(locationName, "$locationName");
        List<Address> fromLocationName = this$0.geocoder.getFromLocationName(locationName, 1);
        // A null result is treated as empty, and first then throws NoSuchElementException, which
        // matches the async path's empty case.
        return (Address) CollectionsKt.first((fromLocationName == null) ? CollectionsKt.<Address>emptyList() : fromLocationName);
    }

    private static final void geocodeAsync(PlatformAddressGeocoder this$0, String locationName, SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(locationName, "$locationName");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        this$0.geocoder.getFromLocationName(locationName, 1, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                PlatformAddressGeocoder.emitAddresses(emitter, locationName, addresses);
            }

            @Override
            public void onError(String errorMessage) {
                // The listener reports a failure only as a message, so it is wrapped in an
                // IOException to match the blocking path's exception type.
                emitter.onError((Throwable) (new IOException(errorMessage)));
            }
        });
    }

    private static final void emitAddresses(SingleEmitter emitter, String locationName, List addresses) {
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(locationName, "$locationName");
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        // An empty list becomes an error, because the Single must emit exactly one address or
        // fail.
        if (addresses.isEmpty()) {
            emitter.onError((Throwable) (new NoSuchElementException("No geocoded addresses for location name \"" + locationName + '"')));
        } else {
            emitter.onSuccess(CollectionsKt.first(addresses));
        }
    }

    // Joins the non-blank parts into "street, zip city, country".
    private final String formatAddress(BillingAddress address) {
        // Zip code and city share one part, separated by a space, and blank parts are dropped so
        // no stray separators appear. For example, street "Main St 1", zip "", city "Springfield"
        // and country "US" give "Main St 1, Springfield, US".
        Iterable<String> zipCodeAndCity = CollectionsKt.listOf(new String[]{address.getZipCode(), address.getCity()});
        Collection<String> nonBlankZipCodeAndCity = new ArrayList<>();
        for (String part : zipCodeAndCity) {
            if (!StringsKt.isBlank(part)) {
                nonBlankZipCodeAndCity.add(part);
            }
        }
        // A limit of -1 means no truncation, so the "..." marker is never used.
        String postCodeAndCity = CollectionsKt.joinToString(nonBlankZipCodeAndCity, " ", "", "", -1, "...", null);

        Iterable<String> lines = CollectionsKt.listOf(new String[]{address.getStreetAddress(), postCodeAndCity, address.getCountry()});
        Collection<String> nonBlankLines = new ArrayList<>();
        for (String line : lines) {
            if (!StringsKt.isBlank(line)) {
                nonBlankLines.add(line);
            }
        }
        return CollectionsKt.joinToString(nonBlankLines, ", ", "", "", -1, "...", null);
    }

    @Override
    public Single geocode(BillingAddress address) {
        Intrinsics.checkNotNullParameter(address, "address");
        String locationName = this.formatAddress(address);
        // The listener overload of getFromLocationName exists only from API 33. On older versions
        // the call blocks, so it is moved to the io scheduler.
        if (Build.VERSION.SDK_INT < 33) {
            Single single = Single.fromCallable(() -> PlatformAddressGeocoder.geocodeBlocking(this, locationName))
                    .subscribeOn(Schedulers.io());
            Intrinsics.checkNotNullExpressionValue(single, "subscribeOn(...)");
            return single;
        }
        // This path gets its result from the listener instead of blocking a thread.
        Single single = Single.create(emitter -> PlatformAddressGeocoder.geocodeAsync(this, locationName, emitter));
        Intrinsics.checkNotNullExpressionValue(single, "create(...)");
        return single;
    }
}
