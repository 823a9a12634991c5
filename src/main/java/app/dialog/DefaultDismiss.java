package app.dialog;

import util.v_2;
import functions.a_2;
import tb.o_2;

/**
 * Default callback used when none is given; calling it does nothing.
 */
final class DefaultDismiss extends o_2 implements a_2 {
    public static final DefaultDismiss instance = new DefaultDismiss();

    DefaultDismiss() {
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
