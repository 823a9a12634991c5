package app.util;

import Db.l_2;

import tb.n_2;

public abstract class StringKt {
    /**
     * Each run of \s+ becomes one space, applied after Db.n_2.I0, e.g. "a \t\n b" gives "a b".
     */
    public static final String collapseWhitespace(String str) {
        n_2.f(str, "<this>");
        return new l_2("\\s+").d(Db.n_2.I0(str).toString(), " ");
    }
}
