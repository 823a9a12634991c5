/*
 * Lazy supplier of the date formatter that LocalDateAdapter uses. The formatter reads and writes
 * dates as a two-digit day, a two-digit month and a four-digit year, separated by dots.
 */
package adapters;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

final class GermanDateFormatSupplier extends Lambda implements Function0 {
    public static final GermanDateFormatSupplier instance = new GermanDateFormatSupplier();

    GermanDateFormatSupplier() {
        super(0);
    }

    @Override
    public final DateTimeFormatter invoke() {
        // Each invoke call creates a new formatter. Sharing one instance depends on the Lazy that
        // calls this supplier.
        return DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.GERMAN);
    }
}
