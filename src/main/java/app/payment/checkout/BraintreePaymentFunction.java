/*
 * Second step of the Braintree chain in startPayment. From the client IP address fetched from the
 * backend, it builds a BraintreePayment out of the matched PaymentMethod and the request method's
 * amount, then returns the view's nonce Single for flatMap to follow.
 */
package app.payment.checkout;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.process.PaymentRequestPaymentMethod;

import io.reactivex.SingleSource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BraintreePaymentFunction extends Lambda implements Function1 {
   final PaymentMethod $paymentMethod;
   final PaymentRequestPaymentMethod $paymentRequestMethod;
   final PaymentPresenterImpl this$0;

   public BraintreePaymentFunction(PaymentMethod $paymentMethod, PaymentRequestPaymentMethod $paymentRequestMethod, PaymentPresenterImpl $outer) {
      super(1);
      this.$paymentMethod = $paymentMethod;
      this.$paymentRequestMethod = $paymentRequestMethod;
      this.this$0 = $outer;
   }

   public final SingleSource invoke(String myIpAddress) {
      Intrinsics.checkNotNullParameter(myIpAddress, "myIpAddress");
      String clientId = this.$paymentMethod.getClientId();
      // clientId is required; a null one throws here, and flatMap passes that error on to
      // BraintreeErrorHandler.
      Intrinsics.checkNotNull(clientId);

      String currency = this.$paymentMethod.getCurrency();
      // The amount comes from the request method rather than the PaymentMethod, while use3dSecure
      // comes from the PaymentMethod.
      double amount = this.$paymentRequestMethod.getAmount();
      boolean use3dSecure = this.$paymentMethod.getUse3dSecure();
      BraintreePayment payment = new BraintreePayment(clientId, currency, myIpAddress, amount, use3dSecure);
      return PaymentPresenterImpl.access$getView$p(this.this$0).requestBraintreeNonce(payment);
   }

   @Override
   public Object invoke(Object o) {
      return this.invoke((String) o);
   }
}
