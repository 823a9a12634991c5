/*
 * Wraps the cause of a failed checkout in an IllegalStateException with a fixed message.
 */
package eu.syrelio.customviews.payment.checkout;

public final class BraintreePaymentError extends IllegalStateException {

    public BraintreePaymentError(Throwable throwable) {
        super("Checkout failed", throwable);
    }

}
