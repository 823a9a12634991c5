/*
 * Adapts a one-argument function to an RxJava Consumer so the handler classes can be passed to
 * subscribe. A null function is rejected at construction, and the function's return value is
 * discarded.
 */
package app.payment.checkout;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

final class Function1Consumer implements Consumer {
   private final Function1 function;

   Function1Consumer(Function1 function) {
      super();
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override
   public final void accept(Object t) {
      this.function.invoke(t);
   }
}
