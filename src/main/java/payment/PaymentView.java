/*
 * Display callbacks for the payment screen: settlement types, settings accounts, payment methods,
 * the selected and default method, tip choices and enabled state, errors, an empty state and
 * messages.
 */
package payment;

import eu.syrelio.api.model.BackendError;

import java.util.List;

public interface PaymentView {
    void showSettlementTypes(List settlementTypes);

    void showPaymentSettings(List accounts);

    void showPaymentMethods(List paymentMethods);

    void showSelectedPaymentMethod(String paymentMethodId);

    void showDefaultPaymentMethod(String paymentMethodId);

    void showSelectedTip(List tipChoices, int tipPercent);

    void showTipEnabled(boolean enabled);

    void showError(BackendError error);

    void showEmptyState();

    void showDefaultMessage(String message);
}
