/*
 * Handles a failure from the Braintree nonce flow that PaymentPresenterImpl.startPayment starts. A
 * UserCanceledException is logged and shown as a cancel. Any other error is recorded to
 * Crashlytics wrapped in BraintreePaymentError, then logged, then shown either as a mapped
 * BackendError or as a generic payment error.
 */
package app.payment.checkout;

import com.braintreepayments.api.UserCanceledException;

import kotlin.Unit;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.customviews.payment.checkout.BraintreePaymentError;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.network.BackendErrorMapper;

import app.log.Logger;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;

public final class BraintreeErrorHandler extends Lambda implements Function1 {
   final PaymentPresenterImpl this$0;

   public BraintreeErrorHandler(PaymentPresenterImpl $outer) {
      super(1);
      this.this$0 = $outer;
   }

   /**
    * Cancellation returns early, so it never reaches Crashlytics or the error mapping.
    */
   public final void invoke(Throwable e) {
      if (e instanceof UserCanceledException) {
         Logger.error("Payment cancelled: " + e.getMessage());
         PaymentPresenterImpl.access$getView$p(this.this$0).showCancelled();
         return;
      }
      FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(new BraintreePaymentError(e));
      Logger.logThrowable(e);
      Intrinsics.checkNotNull(e);
      BackendError backendError = BackendErrorMapper.toBackendError(e);
      // A null from BackendErrorMapper means the error has no backend form, so the generic payment
      // message is shown instead.
      if (backendError != null) {
         PaymentPresenterImpl.access$getView$p(this.this$0).showBackendError(backendError);
      } else {
         PaymentPresenterImpl.access$getView$p(this.this$0).showPaymentError();
      }
   }

   /**
    * Untyped entry point that Function1Consumer calls; it casts the error to Throwable and returns
    * Unit.
    */
   @Override
   public Object invoke(Object o) {
      this.invoke((Throwable) o);
      return Unit.INSTANCE;
   }
}
