/*
 * Passes a reloaded Product through unchanged when ServiceMapping.isNotHms holds for the helper.
 * Otherwise it returns the result of OrderOptionUtils.filterProductOptions on it. reloadProduct
 * maps each backend answer through it.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.Product;

import app.core.ServiceHelper;
import app.core.ServiceMapping;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.payment.OrderOptionUtils;

public final class ProductMapper extends Lambda implements Function1 {

    final ServiceHelper servicesHelper;

    public ProductMapper(ServiceHelper servicesHelper) {
        super(1);
        this.servicesHelper = servicesHelper;
    }

    @Override
    public final Object invoke(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (ServiceMapping.isNotHms(servicesHelper)) {
            return item;
        }
        return OrderOptionUtils.filterProductOptions((Product)item);
    }
}
