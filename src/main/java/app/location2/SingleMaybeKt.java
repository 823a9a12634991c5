/*
 * Adapts a Play services Task into an RxJava Maybe: subscribing attaches cancel, failure and
 * success listeners, so cancellation completes empty, failure signals the exception, and success
 * emits the result through SuccessCallback.
 */
package app.location2;

import com.google.android.gms.tasks.Task;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class SingleMaybeKt {
    public static final Maybe toMaybe(Task task) {
        Intrinsics.checkNotNullParameter(task, "<this>");
        // Listeners are attached only when subscribed, once per subscriber.
        Maybe maybe = Maybe.create(emitter -> subscribeToEmitter(task, emitter));
        Intrinsics.checkNotNullExpressionValue(maybe, "create(...)");
        return maybe;
    }

    private static final void subscribeToEmitter(Task source, MaybeEmitter emitter) {
        Intrinsics.checkNotNullParameter(source, "$this_maybe");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // Cancellation maps to onComplete rather than an error, so downstream sees a cancelled
        // Task as an empty Maybe.
        Task task = source.addOnCanceledListener(() -> completeEmitter(emitter)).addOnFailureListener(e -> errorEmitter(emitter, e));
        Function1 callback = new SuccessCallback(emitter);
        // The success value passes through a Function1 wrapper, which rejects a null result before
        // emitting.
        task.addOnSuccessListener(o -> invokeCallback(callback, o));
    }

    private static final void completeEmitter(MaybeEmitter emitter) {
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        emitter.onComplete();
    }

    private static final void errorEmitter(MaybeEmitter emitter, Exception exception) {
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(exception, "it");
        emitter.onError(exception);
    }

    private static final void invokeCallback(Function1 callback, Object o) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(o);
    }
}
