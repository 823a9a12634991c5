/*
 * Post-processes each order the view model fetches. When ServiceMapping.isNotHms reports true for
 * the given helper, the order passes through unchanged. Otherwise its options are reduced by
 * OrderOptionUtils.filterOrderOptions before the order becomes the published state.
 */
package eu.syrelio.features.menu.history.preorder;

import app.core.ServiceHelper;
import app.core.ServiceMapping;

import eu.syrelio.api.model.order.Order;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.payment.OrderOptionUtils;

public final class OrderConverter extends Lambda implements Function1 {
    final ServiceHelper servicesHelper;

    public OrderConverter(ServiceHelper servicesHelper) {
        super(1);
        this.servicesHelper = servicesHelper;
    }

    @Override
    public final Object invoke(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return ServiceMapping.isNotHms(this.servicesHelper) ? item : OrderOptionUtils.filterOrderOptions((Order) item);
    }
}
