/*
 * Post-processes the backend order list. When ServiceMapping.isNotHms holds, it returns the list
 * unchanged. Otherwise it returns a new list of the same length, with each order passed through
 * OrderOptionUtils.filterOrderOptions.
 */
package app.activeorder;

import app.core.ServiceHelper;
import app.core.ServiceMapping;
import app.payment.OrderOptionUtils;

import eu.syrelio.api.model.order.Order;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServiceOrderMapper extends Lambda implements Function1 {
    final ServiceHelper servicesHelper;

    public ServiceOrderMapper(ServiceHelper a_) {
        super(1);
        this.servicesHelper = a_;
    }

    @Override
    public final Object invoke(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (ServiceMapping.isNotHms(servicesHelper)) {
            return item;
        }
        Iterable iterable = (Iterable) (List) item;
        // collectionSizeOrDefault uses the size for a Collection and 10 for other iterables, so
        // the list is sized once.
        Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Order order : (Iterable<Order>) iterable) {
            collection.add(OrderOptionUtils.filterOrderOptions(order));
        }
        return collection;
    }
}
