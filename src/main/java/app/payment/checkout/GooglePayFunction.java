/*
 * Second step of the Google Pay chain in startPayment. From the fetched client IP address it
 * builds a BraintreePayment with 3-D Secure off, then asks the view for a Google Pay nonce using
 * the method's merchant id.
 */
package app.payment.checkout;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.process.PaymentRequestPaymentMethod;

import io.reactivex.SingleSource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GooglePayFunction extends Lambda implements Function1 {
   final PaymentMethod $paymentMethod;
   final PaymentRequestPaymentMethod $paymentRequestMethod;
   final PaymentPresenterImpl this$0;

   public GooglePayFunction(PaymentMethod $paymentMethod, PaymentRequestPaymentMethod $paymentRequestMethod, PaymentPresenterImpl $outer) {
      super(1);
      this.$paymentMethod = $paymentMethod;
      this.$paymentRequestMethod = $paymentRequestMethod;
      this.this$0 = $outer;
   }

   public final SingleSource invoke(String myIpAddress) {
      Intrinsics.checkNotNullParameter(myIpAddress, "myIpAddress");
      String clientId = this.$paymentMethod.getClientId();
      // A null clientId throws here, and inside flatMap that becomes an error delivered to
      // GooglePayErrorHandler.
      Intrinsics.checkNotNull(clientId);

      String currency = this.$paymentMethod.getCurrency();
      double amount = this.$paymentRequestMethod.getAmount();
      // use3dSecure is fixed to false whatever the PaymentMethod holds.
      BraintreePayment payment = new BraintreePayment(clientId, currency, myIpAddress, amount, false);
      return PaymentPresenterImpl.access$getView$p(this.this$0).requestGooglePayNonce(payment, this.$paymentMethod.getMerchantId());
   }

   @Override
   public Object invoke(Object o) {
      return this.invoke((String) o);
   }
}
