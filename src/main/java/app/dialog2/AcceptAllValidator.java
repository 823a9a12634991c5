package app.dialog2;

import functions.l_2;

import tb.n_2;
import tb.o_2;

/**
 * Default validator that accepts any string, so the positive button is never disabled.
 */
final class AcceptAllValidator extends o_2 implements l_2 {
    public static final AcceptAllValidator INSTANCE = new AcceptAllValidator();

    AcceptAllValidator() {
        super(1);
    }

    public final Boolean validate(String it) {
        n_2.f(it, "it");
        return Boolean.TRUE;
    }

    @Override
    public Object k(Object obj) {
        return validate((String) obj);
    }
}
