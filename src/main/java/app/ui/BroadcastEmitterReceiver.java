/*
 * Broadcast receiver that forwards every Intent it receives, unchanged, to one RxJava emitter.
 * observeBroadcasts creates and registers one per subscription.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.ObservableEmitter;

import kotlin.jvm.internal.Intrinsics;

public final class BroadcastEmitterReceiver extends BroadcastReceiver {
   final ObservableEmitter emitter;

   BroadcastEmitterReceiver(ObservableEmitter emitter) {
      super();
      this.emitter = emitter;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      Intrinsics.checkNotNullParameter(intent, "intent");
      // The Context is ignored; only the Intent reaches the subscriber.
      this.emitter.onNext(intent);
   }
}
