/*
 * Turns broadcasts that match an IntentFilter into an RxJava Observable of Intents, tied to one
 * Activity. observeBroadcasts does all its work inside Observable.create, so nothing is registered
 * until someone subscribes. Each subscription registers its own BroadcastEmitterReceiver, which
 * pushes every received Intent to that subscriber. Disposing the subscription unregisters that
 * receiver from the same Activity.
 */
package app.ui;

import android.app.Activity;
import android.content.IntentFilter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposables;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityBroadcastsKt {
   public static final Observable observeBroadcasts(Activity $this$observeBroadcasts, IntentFilter intentFilter) {
      Intrinsics.checkNotNullParameter($this$observeBroadcasts, "<this>");
      Intrinsics.checkNotNullParameter(intentFilter, "intentFilter");
      // The stream never completes or fails by itself, because the receiver only calls onNext. It
      // ends only when the subscriber disposes it.
      Observable broadcasts = Observable.create(emitter -> observeBroadcasts$lambda$1($this$observeBroadcasts, intentFilter, emitter));
      Intrinsics.checkNotNullExpressionValue(broadcasts, "create(...)");
      return broadcasts;
   }

   private static final void observeBroadcasts$lambda$1$lambda$0(Activity $this_broadcast, BroadcastEmitterReceiver $receiver) {
      Intrinsics.checkNotNullParameter($this_broadcast, "$this_broadcast");
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      $this_broadcast.unregisterReceiver($receiver);
   }

   private static final void observeBroadcasts$lambda$1(Activity $this_broadcast, IntentFilter $intentFilter, ObservableEmitter emitter) {
      Intrinsics.checkNotNullParameter($this_broadcast, "$this_broadcast");
      Intrinsics.checkNotNullParameter($intentFilter, "$intentFilter");
      Intrinsics.checkNotNullParameter(emitter, "emitter");
      // Skips registration when the subscriber is already gone, so no receiver is left registered
      // without a matching unregister.
      if (!emitter.isDisposed()) {
         BroadcastEmitterReceiver receiver = new BroadcastEmitterReceiver(emitter);
         $this_broadcast.registerReceiver(receiver, $intentFilter);
         // The receiver is unregistered when the subscription is disposed.
         emitter.setDisposable(Disposables.fromRunnable(() -> {
            observeBroadcasts$lambda$1$lambda$0($this_broadcast, receiver);
         }));
      }

   }
}
