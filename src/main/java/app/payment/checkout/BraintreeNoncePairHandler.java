/*
 * Takes the result of the Braintree nonce request and resubmits the payment with it. The pair's
 * first value is a process id and its second an optional PaymentMethodNonce. Both are written into
 * a copy of the selected request method, and that copy replaces the entry with the same id in the
 * request's method list. The rebuilt request then goes to PaymentPresenterImpl.retryPaymentRequest
 * with the agent captured in startPayment.
 */
package app.payment.checkout;

import com.braintreepayments.api.PaymentMethodNonce;

import kotlin.Pair;
import kotlin.Unit;

import eu.syrelio.api.model.payment.process.PaymentRequest;
import eu.syrelio.api.model.payment.process.PaymentRequestPaymentMethod;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BraintreeNoncePairHandler extends Lambda implements Function1 {
   /**
    * The request method and the request captured when the payment started; neither is changed,
    * only copied.
    */
   final PaymentRequestPaymentMethod $paymentRequestMethod;
   final PaymentRequest $request;
   final PaymentPresenterImpl this$0;
   final String $agent;

   public BraintreeNoncePairHandler(PaymentRequestPaymentMethod $paymentRequestMethod, PaymentRequest $request, PaymentPresenterImpl $outer, String agent) {
      super(1);
      this.$paymentRequestMethod = $paymentRequestMethod;
      this.$request = $request;
      this.this$0 = $outer;
      this.$agent = agent;
   }

   public final void invoke(Pair nonceTokenPair) {
      String processId = (String) nonceTokenPair.getFirst();
      PaymentMethodNonce nonce = (PaymentMethodNonce) nonceTokenPair.getSecond();
      // A null nonce leaves the nonce field null instead of failing.
      String nonceValue = nonce != null ? nonce.getString() : null;

      // The copy replaces only the third and fifth fields, the nonce and the process id. The
      // id, amount and fourth field are kept.
      PaymentRequestPaymentMethod updatedMethod = this.$paymentRequestMethod.copy(this.$paymentRequestMethod.getId(), this.$paymentRequestMethod.getAmount(), nonceValue, this.$paymentRequestMethod.getInputFieldValues(), processId);
      List paymentMethods = this.$request.getPaymentMethods();
      String updatedId = updatedMethod.getId();
      Iterable iterable = (Iterable) paymentMethods;
      ArrayList updatedMethods = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
      // Entries are matched by id, and every entry with the updated id is replaced while order is
      // kept; for example, methods [A, B] with B updated give [A, B'].
      for (Object item : iterable) {
         if (Intrinsics.areEqual(((PaymentRequestPaymentMethod) item).getId(), updatedId)) {
            item = updatedMethod;
         }
         updatedMethods.add(item);
      }

      // The copy replaces only the payment method list. submitPaymentRequest sets the browser
      // info again.
      PaymentRequest adjustedPaymentRequest = this.$request.copy(this.$request.getProcessID(), this.$request.getTipAmount(), this.$request.getFullAmount(), updatedMethods, this.$request.getBrowserInfo());
      PaymentPresenterImpl.retryPaymentRequest(this.this$0, adjustedPaymentRequest, this.$agent);
   }

   @Override
   public Object invoke(Object o) {
      this.invoke((Pair) o);
      return Unit.INSTANCE;
   }
}
