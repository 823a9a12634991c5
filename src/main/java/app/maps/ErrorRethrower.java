/*
 * Function that takes a Throwable and always throws, wrapping exceptions that aren't already
 * IllegalStateException.
 */
package app.maps;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorRethrower extends Lambda implements Function1 {
   public static final ErrorRethrower INSTANCE = new ErrorRethrower();

   ErrorRethrower() {
      super(1);
   }

   /**
    * An IllegalStateException, or a Throwable that isn't an Exception such as an Error, is thrown
    * as is; any other Exception is wrapped, so an IOException comes out as an
    * IllegalStateException whose cause is that IOException.
    */
   public final void rethrowWrapped(Throwable e) {
      Intrinsics.checkNotNullParameter(e, "e");
      Throwable error = e;
      if (!(e instanceof IllegalStateException)) {
         error = e;
         if (e instanceof Exception) {
            error = new IllegalStateException(e);
         }
      }

      throw sneakyThrow(error);
   }

   @Override
   public Object invoke(Object value) {
      this.rethrowWrapped((Throwable)value);
      return Unit.INSTANCE;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
