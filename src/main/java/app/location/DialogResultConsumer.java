/*
 * Adapts an androidx Consumer to a SingleEmitter, so accepting a Boolean completes the Single with
 * it. Equality and hash come from a function reference to onSuccess bound to the emitter, so
 * instances are compared through that reference, not by identity.
 */
package app.location;

import androidx.core.util.Consumer;

import kotlin.Function;

import io.reactivex.SingleEmitter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class DialogResultConsumer implements Consumer, FunctionAdapter {
    DialogResultConsumer(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final Function getFunctionDelegate() {
        return new FunctionReferenceImpl(1, emitter, SingleEmitter.class, "onSuccess", "onSuccess(Ljava/lang/Object;)V", 0);
    }

    @Override
    public void accept(Object o) {
        // Casts to Boolean; any other type fails with ClassCastException.
        onResult((Boolean) o);
    }

    public final void onResult(Boolean result) {
        // Null is rejected before it reaches the emitter.
        Intrinsics.checkNotNullParameter(result, "p0");
        emitter.onSuccess(result);
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof Consumer && (object instanceof FunctionAdapter) ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) object).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    final SingleEmitter emitter;
}
