package app.dialog;

import util.v_2;
import functions.a_2;
import tb.o_2;

/**
 * Default callback for showBackendErrorDefaults; calling it has no effect.
 */
final class NoOpDismiss extends o_2 implements a_2 {
    public static final NoOpDismiss instance = new NoOpDismiss();

    NoOpDismiss() {
        super(0);
    }

    public final void onDismiss() {
    }

    @Override
    public Object f() {
        onDismiss();
        return v_2.a;
    }
}
