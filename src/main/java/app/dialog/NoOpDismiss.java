/*
 * A zero-argument function object whose invocation does nothing and returns Unit; ErrorDialogs
 * uses it as showBackendError's default dismiss callback.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpDismiss extends Lambda implements Function0 {
    public static final NoOpDismiss instance = new NoOpDismiss();

    NoOpDismiss() {
        super(0);
    }

    public final void onDismiss() {
    }

    @Override
    public Object invoke() {
        onDismiss();
        return Unit.INSTANCE;
    }
}
