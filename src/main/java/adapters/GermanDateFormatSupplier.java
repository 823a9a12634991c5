package adapters;

import functions.a_2;

import tb.o_2;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Supplies the dd.MM.yyyy pattern. Each call to f builds a new formatter.
 */
final class GermanDateFormatSupplier extends o_2 implements a_2 {
    public static final GermanDateFormatSupplier instance = new GermanDateFormatSupplier();

    GermanDateFormatSupplier() {
        super(0);
    }

    @Override
    public final DateTimeFormatter f() {
        return DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.GERMAN);
    }
}
