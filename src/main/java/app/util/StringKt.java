package app.util;

import kotlin.text.Regex;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class StringKt {
    /**
     * Each run of \s+ becomes one space, applied after kotlin.text.StringsKt.trim, e.g. "a \t\n b" gives "a b".
     */
    public static final String collapseWhitespace(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return new Regex("\\s+").replace(StringsKt.trim(str).toString(), " ");
    }
}
