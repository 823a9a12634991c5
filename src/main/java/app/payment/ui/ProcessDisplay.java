package app.payment.ui;

import eu.syrelio.api.model.order.PaymentMethod;

import java.util.List;

/**
 * The part of the paying screen that follows one payment process: its id, the coupons that
 * apply, a reset after a failed verification, and the loading state.
 */
public interface ProcessDisplay {
    void setProcessId(String processId);

    void setPaymentMethods(List<PaymentMethod> paymentMethods);

    void resetView();

    void showLoading();
}
