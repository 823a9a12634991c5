/*
 * Exposes a PeekingLinearLayoutManager's peek height as an Observable of ints. Each subscription
 * emits the current height, installs a ScrollPositionListener for later changes, and clears the
 * listener when disposed.
 */
package app.ui;

import eu.syrelio.common.PeekingLinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposables;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class ScrollPositionObservableKt {
   public static final Observable observeScrollPosition(PeekingLinearLayoutManager $this$observeScrollPosition) {
      Intrinsics.checkNotNullParameter($this$observeScrollPosition, "<this>");
      // distinctUntilChanged drops repeated heights from the layout manager, but startWith(0) is
      // added after it, so its leading 0 is not deduplicated. Example: heights 0, 40, 40, 80 reach
      // the subscriber as 0, 0, 40, 80.
      Observable positions = Observable.create(emitter -> observeScrollPosition$lambda$2($this$observeScrollPosition, emitter)).distinctUntilChanged().startWith(0);
      Intrinsics.checkNotNullExpressionValue(positions, "startWith(...)");
      return positions;
   }

   private static final void observeScrollPosition$lambda$2(PeekingLinearLayoutManager $this_observable, ObservableEmitter emitter) {
      Intrinsics.checkNotNullParameter($this_observable, "$this_observable");
      Intrinsics.checkNotNullParameter(emitter, "emitter");
      // The current height is emitted before the listener is set, so the subscriber gets a value
      // even if the height never changes.
      emitter.onNext($this_observable.getPeekHeight());
      $this_observable.setPeekListener((Function1)(new ScrollPositionListener(emitter)));
      emitter.setDisposable(Disposables.fromRunnable(() -> {
         observeScrollPosition$lambda$2$lambda$1($this_observable);
      }));
   }

   private static final void observeScrollPosition$lambda$2$lambda$1(PeekingLinearLayoutManager $this_observable) {
      Intrinsics.checkNotNullParameter($this_observable, "$this_observable");
      $this_observable.setPeekListener((Function1)null);
   }
}
