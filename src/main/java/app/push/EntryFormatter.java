/*
 * Formats one map entry as "[key: value]" for joinToString; the single shared INSTANCE is reused
 * because it holds no state.
 */
package app.push;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EntryFormatter extends Lambda implements Function1 {
    public static final EntryFormatter INSTANCE = new EntryFormatter();

    EntryFormatter() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        return formatEntry((Map.Entry) value);
    }

    public final CharSequence formatEntry(Map.Entry entry) {
        Intrinsics.checkNotNullParameter(entry, "it");
        // Both key and value are cast to String, so an entry holding other types throws
        // ClassCastException; e.g. key "a", value "1" gives "[a: 1]".
        return "[" + ((String) entry.getKey()) + ": " + ((String) entry.getValue()) + "]";
    }
}
