/*
 * Display callbacks the payment presenter drives: the empty state, the picker mode, and the list
 * of methods.
 */
package app.payment4;

import eu.syrelio.api.model.order.PaymentMethod;

import java.util.List;

public interface PaymentView {
    void showEmptyState();
    void showMultiSelection();

    void showSingleSelection();

    void showMethods(List<PaymentMethod> list);
}
