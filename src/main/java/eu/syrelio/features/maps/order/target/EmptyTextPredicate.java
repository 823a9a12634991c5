package eu.syrelio.features.maps.order.target;

import functions.l_2;

import tb.n_2;
import tb.o_2;

/**
 * True only for zero-length text; whitespace-only text counts as non-empty.
 */
final class EmptyTextPredicate extends o_2 implements l_2 {
    public static final EmptyTextPredicate INSTANCE = new EmptyTextPredicate();

    EmptyTextPredicate() {
        super(1);
    }

    public final Boolean isEmpty(CharSequence it) {
        n_2.f(it, "it");
        return it.length() == 0;
    }

    @Override
    public Object k(Object obj) {
        return isEmpty((CharSequence) obj);
    }
}
