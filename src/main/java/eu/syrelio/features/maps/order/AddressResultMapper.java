/*
 * Wraps a geocoded address in the QualifiedAddress kind that matches the accuracy of the fix it
 * came from, with one mapper built per fix.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.Address;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class AddressResultMapper extends Lambda implements Function1 {
    final float accuracy;

    AddressResultMapper(float accuracy) {
        super(1);
        this.accuracy = accuracy;
    }

    public final QualifiedAddress toResult(Address it) {
        float accuracy = this.accuracy;
        // StartAddressResolver attaches -1 to the branding default location, so that location
        // yields Default. For example, an accuracy of 12.5 gives Exact and 45 gives Inexact.
        if (accuracy == -1.0f) {
            return new QualifiedAddress.Default(it);
        } else if (accuracy <= 30.0f) {
            return new QualifiedAddress.Exact(it);
        } else {
            return new QualifiedAddress.Inexact(it);
        }
    }

    @Override
    public Object invoke(Object p1) {
        return toResult((Address) p1);
    }
}
