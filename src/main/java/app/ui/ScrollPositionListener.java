/*
 * Peek listener installed by observeScrollPosition. It forwards each new peek height from the
 * layout manager to the subscriber's emitter.
 */
package app.ui;

import io.reactivex.ObservableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ScrollPositionListener extends Lambda implements Function1 {
   final ObservableEmitter emitter;

   ScrollPositionListener(ObservableEmitter emitter) {
      super(1);
      this.emitter = emitter;
   }

   public final void emitPosition(int newPeekHeight) {
      this.emitter.onNext(newPeekHeight);
   }

   @Override
   public Object invoke(Object position) {
      // The listener receives a boxed Number, which is unboxed to an int before it is emitted.
      this.emitPosition(((Number)position).intValue());
      return Unit.INSTANCE;
   }
}
