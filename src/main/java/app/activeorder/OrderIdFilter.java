/*
 * Function used by removeOrder that returns a copy of a Resource without the orders whose id
 * equals the stored one.
 */
package app.activeorder;

import app.resource.Resource;

import eu.syrelio.api.model.order.Order;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OrderIdFilter extends Lambda implements Function1 {
    final String orderId;

    OrderIdFilter(String s) {
        super(1);
        this.orderId = s;
    }

    public final Resource filterOutOrder(Resource it) {
        Intrinsics.checkNotNullParameter(it, "it");
        List list = (List) it.getData();
        Collection collection;
        // Null data stays null. Otherwise a new list keeps every order whose id differs; for
        // example, ids A, B, C filtered by B give A, C, and an id that matches nothing keeps all
        // orders.
        if (list != null) {
            Iterable iterable = (Iterable) list;
            String s = orderId;
            collection = new ArrayList<>();
            for (Object element : iterable) {
                Object item;
                Object order = item = element;
                if (!Intrinsics.areEqual(((Order) item).getId(), s)) {
                    collection.add(order);
                }
            }
        } else {
            collection = null;
        }
        return it.withData(collection);
    }

    @Override
    public Object invoke(Object o) {
        return filterOutOrder((Resource) o);
    }
}
