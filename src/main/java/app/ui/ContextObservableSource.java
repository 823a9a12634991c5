/*
 * Emits the current LocationStatus for a Context once at subscription, then again each time the
 * lifecycle owner reaches the resumed state. subscribe reads the Context from the supplier, pushes
 * the first status, and registers a lifecycle observer that forwards later statuses to the same
 * emitter. Disposing the subscription removes that observer. The removal is posted to the Android
 * main thread because AndroidX Lifecycle observers must be added and removed there.
 */
package app.ui;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.function.Supplier;

import location.LocationStatus;

import kotlin.jvm.internal.Intrinsics;

/**
 * 購読時とライフサイクルの通知ごとに LocationStatus を流す
 */
final class ContextObservableSource implements ObservableOnSubscribe {
    /**
     * The supplier is read at each subscription, not at construction, so the Context is fetched
     * only when someone subscribes.
     */
    private final Supplier contextSupplier;
    private final LifecycleOwner lifecycleOwner;

    public ContextObservableSource(LifecycleOwner lifecycleOwner, Supplier contextSupplier) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(contextSupplier, "contextSupplier");
        this.lifecycleOwner = lifecycleOwner;
        this.contextSupplier = contextSupplier;
    }

    /**
     * This runs from the emitter's cancellable, which executes on whichever thread disposes, so
     * the actual removal is posted to the main thread.
     */
    private static void removeObserverOnMainThread(ContextObservableSource this$0, final ContextLifecycleObserver observer) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(observer, "$observer");
        AndroidSchedulers.mainThread().scheduleDirect(() -> removeLifecycleObserver(this$0, observer));
    }

    private static void removeLifecycleObserver(ContextObservableSource this$0, ContextLifecycleObserver observer) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(observer, "$observer");
        this$0.lifecycleOwner.getLifecycle().removeObserver(observer);
    }

    private static final class ContextLifecycleObserver implements DefaultLifecycleObserver {
        private final Context context;
        private final Consumer consumer;

        public ContextLifecycleObserver(Context context, Consumer consumer) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(consumer, "consumer");
            this.context = context;
            this.consumer = consumer;
        }

        @Override
        public void onResume(LifecycleOwner owner) {
            Intrinsics.checkNotNullParameter(owner, "owner");
            // The status is resolved again on every resume, so a change made while the owner was
            // paused is reported when it returns.
            LocationStatus status = LocationStatus.resolver.resolve(this.context);
            try {
                this.consumer.accept(status);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // The supplier's result is cast to Context. A null result fails this check before anything
        // is emitted.
        Object obj = this.contextSupplier.get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        Context context = (Context) obj;
        ContextLifecycleObserver contextLifecycleObserver = new ContextLifecycleObserver(context, emitter::onNext);
        // The first status is emitted before the observer is added. If the owner is already
        // resumed, addObserver replays ON_RESUME, and the subscriber then receives two statuses
        // back to back.
        emitter.onNext(LocationStatus.resolver.resolve(context));
        this.lifecycleOwner.getLifecycle().addObserver(contextLifecycleObserver);
        // The cancellable is set last, so disposing removes exactly the observer registered just
        // above.
        emitter.setCancellable(() -> removeObserverOnMainThread(this, contextLifecycleObserver));
    }
}
