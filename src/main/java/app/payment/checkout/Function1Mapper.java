/*
 * Adapts a one-argument function to an RxJava Function for use in flatMap and passes the return
 * value through. A null function is rejected at construction.
 */
package app.payment.checkout;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

final class Function1Mapper implements Function {
   private final Function1 function;

   Function1Mapper(Function1 function) {
      super();
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override
   public final Object apply(Object t) {
      return this.function.invoke(t);
   }
}
