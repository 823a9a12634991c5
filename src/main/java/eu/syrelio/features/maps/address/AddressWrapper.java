/*
 * Turns a list of backend Address objects into AddressSuggestion items, one per address and in the
 * same order; the presenter uses the shared ADDRESS_WRAPPER instance to map backend search
 * results.
 */
package eu.syrelio.features.maps.address;

import app.address.AddressSuggestion;

import eu.syrelio.api.model.order.Address;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AddressWrapper extends Lambda implements Function1 {
    public static final AddressWrapper ADDRESS_WRAPPER = new AddressWrapper();

    AddressWrapper() {
        super(1);
    }

    public final List<AddressSuggestion> wrapAddresses(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        Iterable addresses = list;
        // collectionSizeOrDefault sizes the list to the input's size, or to 10 for an iterable
        // that is not a Collection; an empty input yields an empty list.
        ArrayList wrapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(addresses, 10));
        Iterator iterator = addresses.iterator();
        while (iterator.hasNext()) {
            Address address = (Address) iterator.next();
            wrapped.add(new AddressSuggestion(address));
        }
        return wrapped;
    }

    @Override
    public Object invoke(Object obj) {
        return wrapAddresses((List) obj);
    }
}
