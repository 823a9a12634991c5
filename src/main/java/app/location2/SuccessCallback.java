/*
 * Kotlin Function1 of arity one that forwards a Task's success value to a MaybeEmitter and returns
 * Unit.
 */
package app.location2;

import io.reactivex.MaybeEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SuccessCallback extends Lambda implements Function1 {
    final MaybeEmitter emitter;

    SuccessCallback(MaybeEmitter emitter) {
        super(1);
        this.emitter = emitter;
    }

    public final void emitSuccess(Object o) {
        MaybeEmitter maybeEmitter = emitter;
        // A null result throws here instead of reaching onSuccess, since Maybe does not accept
        // null values.
        Intrinsics.checkNotNull(o);
        maybeEmitter.onSuccess(o);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        emitSuccess(o);
        return Unit.INSTANCE;
    }
}
