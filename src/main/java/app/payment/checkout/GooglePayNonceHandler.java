/*
 * Takes the nonce from the Google Pay flow and resubmits the payment with it. The nonce string is
 * written into a copy of the selected request method, and that copy replaces the entry with the
 * same id in the request's method list. The rebuilt request then goes to
 * PaymentPresenterImpl.retryPaymentRequest with the agent from startPayment.
 */
package app.payment.checkout;

import com.braintreepayments.api.PaymentMethodNonce;

import kotlin.Unit;

import eu.syrelio.api.model.payment.process.PaymentRequest;
import eu.syrelio.api.model.payment.process.PaymentRequestPaymentMethod;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GooglePayNonceHandler extends Lambda implements Function1 {
   final PaymentRequestPaymentMethod $paymentRequestMethod;
   final PaymentRequest $request;
   final PaymentPresenterImpl this$0;
   final String $agent;

   public GooglePayNonceHandler(PaymentRequestPaymentMethod $paymentRequestMethod, PaymentRequest $request, PaymentPresenterImpl $outer, String agent) {
      super(1);
      this.$paymentRequestMethod = $paymentRequestMethod;
      this.$request = $request;
      this.this$0 = $outer;
      this.$agent = agent;
   }

   public final void invoke(PaymentMethodNonce nonce) {
      // Unlike the Braintree pair, the nonce here must be non-null; a null one throws instead of
      // being passed on.
      Intrinsics.checkNotNullParameter(nonce, "nonce");
      String nonceValue = nonce.getString();
      // The copy replaces only the third field, the nonce. The process id and the other fields
      // keep their values.
      final PaymentRequestPaymentMethod updatedMethod = this.$paymentRequestMethod.copy(this.$paymentRequestMethod.getId(), this.$paymentRequestMethod.getAmount(), nonceValue, this.$paymentRequestMethod.getInputFieldValues(), this.$paymentRequestMethod.getDeviceData());
      List paymentMethods = this.$request.getPaymentMethods();
      String updatedId = updatedMethod.getId();
      Iterable iterable = (Iterable) paymentMethods;
      // The list is presized to the source's size, or to 10 if the source is not a Collection.
      ArrayList updatedMethods = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
      // Every entry whose id equals the updated id is replaced in place and the rest keep their
      // order; for example, [A, B] with A updated gives [A', B].
      for (Object item : iterable) {
         if (Intrinsics.areEqual(((PaymentRequestPaymentMethod) item).getId(), updatedId)) {
            item = updatedMethod;
         }
         updatedMethods.add(item);
      }

      // The copy swaps in the updated method list only.
      PaymentRequest adjustedPaymentRequest = this.$request.copy(this.$request.getProcessID(), this.$request.getTipAmount(), this.$request.getFullAmount(), updatedMethods, this.$request.getBrowserInfo());
      PaymentPresenterImpl.retryPaymentRequest(this.this$0, adjustedPaymentRequest, this.$agent);
   }

   @Override
   public Object invoke(Object o) {
      this.invoke((PaymentMethodNonce) o);
      return Unit.INSTANCE;
   }
}
