/*
 * Wraps every address as QualifiedAddress.Default without checking accuracy. StartAddressResolver
 * uses it for the default-location address when no fix produced any address.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.Address;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class AddressToResultMapper extends Lambda implements Function1 {
    public static final AddressToResultMapper INSTANCE = new AddressToResultMapper();

    AddressToResultMapper() {
        super(1);
    }

    public final QualifiedAddress.Default toResult(Address it) {
        return new QualifiedAddress.Default(it);
    }

    @Override
    public Object invoke(Object p1) {
        return toResult((Address) p1);
    }
}
