/*
 * Adapts a BaseActivity's awaitActivityResult(int) into a one-argument function object, so code
 * that only takes a Function1 can wait for an activity result as a Maybe.
 */
package app.splash;

import io.reactivex.Maybe;

import results.BaseActivity;

import functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class ActivityResultsReference extends FunctionReferenceImpl implements Function1 {
    ActivityResultsReference(Object obj) {
        super(1, obj, BaseActivity.class, "awaitActivityResult", "awaitActivityResult(I)Lio/reactivex/Maybe;", 0);
    }

    @Override // functions.Function1
    public Object invoke(Object p12) {
        // Unboxes any Number, so Integer and Long arguments both become an int; a non-Number
        // argument throws ClassCastException.
        return invoke(((Number) p12).intValue());
    }

    public final Maybe invoke(int p02) {
        return ((BaseActivity) this.receiver).awaitActivityResult(p02);
    }
}
