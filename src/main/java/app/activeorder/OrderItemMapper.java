/*
 * One-argument Kotlin function that post-processes a fetched order. When ServiceMapping.isNotHms
 * is true for the held ServiceHelper, the item passes through untouched. Otherwise it is cast to
 * Order and replaced by the result of OrderOptionUtils.filterOrderOptions.
 */
package app.activeorder;

import app.core.ServiceHelper;

import app.core.ServiceMapping;

import app.payment.OrderOptionUtils;

import eu.syrelio.api.model.order.Order;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderItemMapper extends Lambda implements Function1 {

    final ServiceHelper servicesHelper;

    public OrderItemMapper(ServiceHelper helper) {
        super(1);
        this.servicesHelper = helper;
    }

    @Override
    public final Object invoke(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // A null item is rejected by the not-null check before either branch. A non-Order item
        // that reaches the second branch fails with ClassCastException.
        return ServiceMapping.isNotHms(this.servicesHelper) ? item : OrderOptionUtils.filterOrderOptions((Order) item);
    }
}
