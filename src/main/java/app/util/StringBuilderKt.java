package app.util;

import tb.n_2;

public abstract class StringBuilderKt {
    /**
     * The separator goes in only when the builder already has content, so none leads.
     */
    public static final StringBuilder appendSeparator(StringBuilder sb, String str) {
        n_2.f(sb, "<this>");
        n_2.f(str, "separator");
        if (sb.length() != 0) {
            sb.append(str);
            n_2.e(sb, "append(...)");
        }
        return sb;
    }

    /**
     * Null entries and entries for which Db.n_2.v is true are skipped. Existing builder content
     * counts, so the first text kept can be preceded by a separator.
     */
    public static final StringBuilder appendNonBlank(StringBuilder sb, String str, String... strArr) {
        n_2.f(sb, "<this>");
        n_2.f(str, "separator");
        n_2.f(strArr, "texts");
        for (String str2 : strArr) {
            if (str2 != null && !Db.n_2.v(str2)) {
                appendSeparator(sb, str);
                sb.append(str2);
            }
        }
        return sb;
    }
}
