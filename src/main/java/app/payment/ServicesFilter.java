package app.payment;

import app.core.ServiceHelper;
import app.core.ServiceMapping;

import eu.syrelio.api.model.payment.PaymentMethodTypesResult;

import functions.l_2;

import tb.n_2;
import tb.o_2;

public final class ServicesFilter extends o_2 implements l_2 {
    final ServiceHelper serviceHelper;

    public ServicesFilter(ServiceHelper serviceHelper) {
        super(1);
        this.serviceHelper = serviceHelper;
    }

    @Override
    public final Object k(Object obj) {
        n_2.f(obj, "item");
        // When isNotHms holds, the result passes through unchanged; otherwise it is narrowed by
        // filteredForServices.
        return ServiceMapping.isNotHms(this.serviceHelper) ? obj : ((PaymentMethodTypesResult) obj).filteredForServices();
    }
}
