package app.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class StringBuilderKt {
    /**
     * The separator goes in only when the builder already has content, so none leads.
     */
    public static final StringBuilder appendSeparator(StringBuilder sb, String str) {
        Intrinsics.checkNotNullParameter(sb, "<this>");
        Intrinsics.checkNotNullParameter(str, "separator");
        if (sb.length() != 0) {
            sb.append(str);
            Intrinsics.checkNotNullExpressionValue(sb, "append(...)");
        }
        return sb;
    }

    /**
     * Null entries and entries for which kotlin.text.StringsKt.isBlank is true are skipped. Existing builder content
     * counts, so the first text kept can be preceded by a separator.
     */
    public static final StringBuilder appendNonBlank(StringBuilder sb, String str, String... strArr) {
        Intrinsics.checkNotNullParameter(sb, "<this>");
        Intrinsics.checkNotNullParameter(str, "separator");
        Intrinsics.checkNotNullParameter(strArr, "texts");
        for (String str2 : strArr) {
            if (str2 != null && !StringsKt.isBlank(str2)) {
                appendSeparator(sb, str);
                sb.append(str2);
            }
        }
        return sb;
    }
}
