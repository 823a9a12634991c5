/*
 * Turns an optional billing address into a stream of Resource values for the switchMap behind
 * MigrationViewModel's geocodedPaymentAddresses. A present address is geocoded, mapped to a
 * PaymentAddress and wrapped by singleToResource. An absent one yields a single EmptyResource
 * without any geocoding call.
 */
package app.signup3;

import eu.syrelio.api.model.user.PaymentAddress;

import geocoding2.AddressGeocoder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.migration2.BillingAddress;

import app.ui.Optional2;

import app.resource.Resource;
import app.resource.ResourceExtensionsKt;

final class OptionalAddressGeocoder extends Lambda implements Function1 {
    final AddressGeocoder geocoder;

    OptionalAddressGeocoder(AddressGeocoder addressGeocoder) {
        super(1);
        this.geocoder = addressGeocoder;
    }

    public final ObservableSource geocode(Optional2 optionalInputAddress) {
        Intrinsics.checkNotNullParameter(optionalInputAddress, "optionalInputAddress");
        if (optionalInputAddress instanceof Optional2.Value2) {
            BillingAddress billingAddress = (BillingAddress) ((Optional2.Value2) optionalInputAddress).getValue();
            Single singleGeocodedAddress = this.geocoder.geocode(billingAddress);
            // A new mapper per address, so the name and company come from the same billing address
            // that was geocoded.
            final GeocodedPaymentAddressMapper toPaymentAddress = new GeocodedPaymentAddressMapper(billingAddress);
            Single map = singleGeocodedAddress.map(o -> mapToPaymentAddress(toPaymentAddress, o));
            Intrinsics.checkNotNullExpressionValue(map, "map(...)");
            return ResourceExtensionsKt.singleToResource(map);
        }
        if (optionalInputAddress instanceof Optional2.Empty) {
            return Observable.just(new Resource.EmptyResource());
        }
        // Reached only for an Optional2 subtype other than Value2 or Empty.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public Object invoke(Object obj) {
        return geocode((Optional2) obj);
    }

    /**
     * Adapter that lets the Kotlin function serve as the RxJava map function; it rejects a null
     * geocoder result.
     */
    private static final PaymentAddress mapToPaymentAddress(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (PaymentAddress) tmp0.invoke(p0);
    }
}
