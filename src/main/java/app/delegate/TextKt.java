/*
 * Text helpers: a null-or-blank check, a not-null-or-empty check, and a joiner that drops null or
 * empty strings and joins the rest with " - ".
 */
package app.delegate;

import androidx.annotation.NonNull;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;

public abstract class TextKt {
    public static final boolean isNullOrBlank(CharSequence $this$isNullOrBlank) {
        // Blank means empty or whitespace only, so "  " counts here, while isNotNullOrEmpty
        // accepts it.
        return $this$isNullOrBlank == null || StringsKt.isBlank($this$isNullOrBlank);
    }

    public static final boolean isNotNullOrEmpty(CharSequence $this$isNotNullOrEmpty) {
        return !($this$isNotNullOrEmpty == null || $this$isNotNullOrEmpty.length() == 0);
    }

    @NonNull
    public static final String joinNonEmpty(@NonNull String... values) {
        Collection filtered = new ArrayList();
        for (String str : values) {
            if (isNotNullOrEmpty(str)) {
                filtered.add(str);
            }
        }
        // A limit of -1 means no truncation, so "..." is never added; e.g. ("A", "", null, "B")
        // gives "A - B", and no survivors give "".
        return CollectionsKt.joinToString(filtered, " - ", "", "", -1, "...", null);
    }
}
