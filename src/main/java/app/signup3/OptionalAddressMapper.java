/*
 * Reduces a geocoding Resource to an optional PaymentAddress for submitMigration. Only Success
 * carries its data through; error, loading and empty all give Optional2.Empty. A submit made while
 * geocoding is loading or has failed therefore goes ahead without a payment address instead of
 * waiting or failing.
 */
package app.signup3;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.Optional2;

import app.resource.Resource;

final class OptionalAddressMapper extends Lambda implements Function1 {
    public static final OptionalAddressMapper INSTANCE = new OptionalAddressMapper();

    OptionalAddressMapper() {
        super(1);
    }

    public final Optional2 toOptionalAddress(Resource geocodedAddressRes) {
        Optional2 empty;
        Intrinsics.checkNotNullParameter(geocodedAddressRes, "geocodedAddressRes");
        if (geocodedAddressRes instanceof Resource.Success) {
            empty = new Optional2.Value2(((Resource.Success) geocodedAddressRes).getData());
        } else if (geocodedAddressRes instanceof Resource.ErrorResource) {
            empty = new Optional2.Empty();
        } else if (geocodedAddressRes instanceof Resource.LoadingResource) {
            empty = new Optional2.Empty();
        } else {
            if (!(geocodedAddressRes instanceof Resource.EmptyResource)) {
                // Thrown only for a Resource subtype outside the four handled above.
                throw new NoWhenBranchMatchedException();
            }
            empty = new Optional2.Empty();
        }
        return empty;
    }

    @Override
    public Object invoke(Object obj) {
        return toOptionalAddress((Resource) obj);
    }
}
