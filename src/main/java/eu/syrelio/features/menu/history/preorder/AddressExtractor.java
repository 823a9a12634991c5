/*
 * Turns one order-state Resource into the inputs for a route: the addresses held by the options
 * with ids "A-ADR" and "Z-ADR", plus the order's showRoute flag. observeAddresses maps every order
 * state through the shared INSTANCE. It then drops repeated triples, so only a change to one of
 * these three values reaches the route lookup.
 */
package eu.syrelio.features.menu.history.preorder;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.order.OptionAddress;
import eu.syrelio.api.model.order.Order;
import eu.syrelio.api.model.order.ProductOption;

import java.util.Iterator;
import java.util.List;

import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.resource.Resource;

final class AddressExtractor extends Lambda implements Function1 {
    public static final AddressExtractor INSTANCE = new AddressExtractor();

    AddressExtractor() {
        super(1);
    }

    /**
     * When the Resource holds no order, both searches are skipped and the result is Triple(null,
     * null, false). An order whose options lack either id gives null in that slot.
     */
    public final Triple invoke(Resource it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Order order = (Order) it.getData();
        Address address = null;
        List options;
        if (order != null) {
            options = order.getOptions();
        } else {
            options = null;
        }
        ProductOption startOption;
        // Takes the first option whose id equals "A-ADR", or null when none matches. The cast
        // below assumes a matching option is an OptionAddress; any other ProductOption type with
        // that id throws ClassCastException.
        if (options != null) {
            Iterator iterator = ((Iterable) options).iterator();
            while (true) {
                Object element;
                if (iterator.hasNext()) {
                    element = iterator.next();
                    if (!Intrinsics.areEqual(((ProductOption) element).getId(), "A-ADR")) {
                        continue;
                    }
                } else {
                    element = null;
                }
                startOption = (ProductOption) element;
                break;
            }
        } else {
            startOption = null;
        }
        OptionAddress startAddress = (OptionAddress) startOption;
        ProductOption destinationOption;
        // Same first-match search, this time for "Z-ADR", walking the option list again from its
        // start.
        if (options != null) {
            Iterator iterator = ((Iterable) options).iterator();
            while (true) {
                Object element;
                if (iterator.hasNext()) {
                    element = iterator.next();
                    if (!Intrinsics.areEqual(((ProductOption) element).getId(), "Z-ADR")) {
                        continue;
                    }
                } else {
                    element = null;
                }
                destinationOption = (ProductOption) element;
                break;
            }
        } else {
            destinationOption = null;
        }
        OptionAddress destinationAddress = (OptionAddress) destinationOption;
        Order currentOrder;
        // The order is read from the Resource a second time for the flag, which falls back to
        // false when no order is held.
        return new Triple(startAddress != null ? startAddress.getAddress() : null,
                address = destinationAddress != null ? destinationAddress.getAddress() : address,
                (currentOrder = (Order) it.getData()) != null ? currentOrder.getShowRoute() : false);
    }

    @Override
    public Object invoke(Object p1) {
        return this.invoke((Resource) p1);
    }
}
