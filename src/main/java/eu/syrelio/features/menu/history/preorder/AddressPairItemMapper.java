/*
 * Binds a start and a destination address to a route polyline, producing the OrderRoute that
 * observeAddresses emits once the route repository returns a route.
 */
package eu.syrelio.features.menu.history.preorder;

import eu.syrelio.api.model.order.Address;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import routing.Polyline2;

final class AddressPairItemMapper extends Lambda implements Function1 {
    final Address start;
    final Address destination;
    /**
     * Passed through as the fourth OrderRoute argument. observeAddresses supplies the order's
     * showRoute flag here, and it is true whenever this mapper is built.
     */
    final boolean pickupRequired;

    AddressPairItemMapper(Address start, Address destination, boolean pickupRequired) {
        super(1);
        this.start = start;
        this.destination = destination;
        this.pickupRequired = pickupRequired;
    }

    public final OrderRoute invoke(Polyline2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new OrderRoute(this.start, this.destination, it, this.pickupRequired);
    }

    @Override
    public Object invoke(Object p1) {
        return this.invoke((Polyline2) p1);
    }
}
