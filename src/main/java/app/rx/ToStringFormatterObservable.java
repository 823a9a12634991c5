/*
 * Default formatter for the Observable logging helper: turns any value into text with
 * String.valueOf, so null becomes "null".
 */
package app.rx;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ToStringFormatterObservable extends Lambda implements Function1 {
    public static final ToStringFormatterObservable INSTANCE = new ToStringFormatterObservable();

    ToStringFormatterObservable() {
        super(1);
    }

    @Override
    public final String invoke(Object value) {
        return String.valueOf(value);
    }
}
