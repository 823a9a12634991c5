/*
 * Lazy supplier of the date formatter for LocalDateConverterFactory. It has the same pattern and
 * locale as the one LocalDateAdapter uses, but it is a separate instance.
 */
package adapters;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

final class LocalDateConverterFormatSupplier extends Lambda implements Function0 {
    public static final LocalDateConverterFormatSupplier instance = new LocalDateConverterFormatSupplier();

    LocalDateConverterFormatSupplier() {
        super(0);
    }

    @Override
    public final DateTimeFormatter invoke() {
        // A new formatter is created on each call. The factory's Lazy calls this only once per
        // factory instance.
        return DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.GERMAN);
    }
}
