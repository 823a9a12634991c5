/*
 * Handles a failure from the Google Pay nonce flow. A UserCanceledException is logged and shown as
 * a cancel. Any other error is logged and shown as a mapped BackendError or a generic payment
 * error, and unlike BraintreeErrorHandler nothing is sent to Crashlytics.
 */
package app.payment.checkout;

import com.braintreepayments.api.UserCanceledException;

import kotlin.Unit;

import eu.syrelio.api.model.BackendError;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.network.BackendErrorMapper;

import app.log.Logger;

public final class GooglePayErrorHandler extends Lambda implements Function1 {
   final PaymentPresenterImpl this$0;

   public GooglePayErrorHandler(PaymentPresenterImpl $outer) {
      super(1);
      this.this$0 = $outer;
   }

   public final void invoke(Throwable e) {
      if (e instanceof UserCanceledException) {
         Logger.error("Payment cancelled: " + e.getMessage());
         PaymentPresenterImpl.access$getView$p(this.this$0).showCancelled();
         return;
      }
      Logger.logThrowable(e);
      Intrinsics.checkNotNull(e);
      // A null result means the error has no backend form, so the generic message is used.
      BackendError backendError = BackendErrorMapper.toBackendError(e);
      if (backendError != null) {
         PaymentPresenterImpl.access$getView$p(this.this$0).showBackendError(backendError);
      } else {
         PaymentPresenterImpl.access$getView$p(this.this$0).showPaymentError();
      }
   }

   @Override
   public Object invoke(Object o) {
      this.invoke((Throwable) o);
      return Unit.INSTANCE;
   }
}
