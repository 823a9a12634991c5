/*
 * Contract between the checkout screen and its presenter. It covers reads of payment methods and
 * currency, plus commands that change the tip, round-up or method selection and start the payment;
 * PaymentPresenterImpl implements it.
 */
package app.payment.checkout;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;

import java.util.List;

public interface PaymentPresenter {
    List getAllowedPaymentMethods();

    List getAppliedPaymentMethods();

    String getCurrency();

    List getPaymentMethods();

    PaymentMethod getSelectedPaymentMethod();

    void applyPaymentMethods(final PaymentProcessPaymentMethods paymentProcessPaymentMethods);

    void setRoundUp(final boolean roundUp);

    void setTipPercent(final int tipPercent);

    void startPayment(final String agent);

    void updateAmounts();
}
