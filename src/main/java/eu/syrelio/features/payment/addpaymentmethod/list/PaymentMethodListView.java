/*
 * Lets a caller register callbacks, then trigger loading through load().
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

public interface PaymentMethodListView {
    void setListener(PaymentMethodListCallbacks callbacks);

    void load();
}
