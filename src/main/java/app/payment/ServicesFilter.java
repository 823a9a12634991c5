/*
 * Applied to each loaded PaymentMethodTypesResult in PaymentMethodsRepository. For each item it
 * decides whether the result passes through unchanged or is narrowed with filteredForServices.
 */
package app.payment;

import app.core.ServiceHelper;
import app.core.ServiceMapping;

import eu.syrelio.api.model.payment.PaymentMethodTypesResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServicesFilter extends Lambda implements Function1 {
    final ServiceHelper serviceHelper;

    public ServicesFilter(ServiceHelper serviceHelper) {
        super(1);
        this.serviceHelper = serviceHelper;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "item");
        // When ServiceMapping.isNotHms returns true, the item is returned as is. Otherwise it is
        // cast and replaced by its filteredForServices result. The check runs again on every
        // emission.
        return ServiceMapping.isNotHms(this.serviceHelper) ? obj : ((PaymentMethodTypesResult) obj).filteredForServices();
    }
}
