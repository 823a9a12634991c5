/*
 * Adapts a Kotlin Function1 to RxJava's Function, so apply passes each value to the wrapped
 * function and returns its result unchanged.
 */
package app.maps;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionAdapter implements Function {
   private final Function1 function;

   public FunctionAdapter(Function1 function) {
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override
   public final Object apply(Object value) {
      return this.function.invoke(value);
   }
}
