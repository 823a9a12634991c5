/*
 * Subscribes to a Completable with a completion action that does nothing and an error consumer
 * that hands the throwable to ErrorRethrower, which throws it again from inside the callback.
 */
package app.maps;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class CompletableUtils {
   public static final Disposable subscribeCompletable(Completable completable) {
      return subscribeWithHandler(completable);
   }

   /**
    * Returns the subscription so the caller can dispose it, as MenuActionPresenter does for its
    * call action.
    */
   private static final Disposable subscribeWithHandler(Completable completable) {
      Action onComplete = () -> onCompleteNoop();
      Function1 errorHandler = (Function1)ErrorRethrower.INSTANCE;
      Disposable disposable = completable.subscribe(onComplete, o -> invokeErrorHandler(errorHandler, o));
      Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
      return disposable;
   }

   private static final void onCompleteNoop() {
   }

   private static final void invokeErrorHandler(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }
}
