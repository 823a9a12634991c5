package adapters;

import functions.a_2;

import tb.o_2;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Supplies the dd.MM.yyyy pattern in the German locale. Each call to f builds a new formatter.
 */
final class LocalDateConverterFormatSupplier extends o_2 implements a_2 {
    public static final LocalDateConverterFormatSupplier instance = new LocalDateConverterFormatSupplier();

    LocalDateConverterFormatSupplier() {
        super(0);
    }

    @Override
    public final DateTimeFormatter f() {
        return DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.GERMAN);
    }
}
