package app.location;

import androidx.core.util.Consumer;

import util.c_2;

import io.reactivex.SingleEmitter;

import tb.n_2;

/**
 * Forwards each dialog result to SingleEmitter.onSuccess. An argument that is not a Boolean fails
 * the cast in accept.
 */
final class DialogResultConsumer implements Consumer, tb.h_2 {
    DialogResultConsumer(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final c_2 a() {
        return new tb.k_2(1, emitter, SingleEmitter.class, "onSuccess", "onSuccess(Ljava/lang/Object;)V", 0);
    }

    @Override
    public void accept(Object o) {
        onResult((Boolean) o);
    }

    public final void onResult(Boolean result) {
        n_2.f(result, "p0");
        emitter.onSuccess(result);
    }

    @Override
    public final boolean equals(Object object) {
        // Two instances are equal when the values returned by a() are equal. hashCode follows the
        // same value.
        return object instanceof Consumer && (object instanceof tb.h_2) ? n_2.a(a(), ((tb.h_2) object).a()) : false;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }

    final SingleEmitter emitter;
}
