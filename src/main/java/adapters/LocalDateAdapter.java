package adapters;

import util.g_2;

import j7.h_2;
import j7.k_2;
import j7.p_2;

import tb.n_2;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public final class LocalDateAdapter extends h_2 {
    /**
     * The formatter is built on first use and then reused.
     */
    private final g_2 lazyFormatter = eb.h_2.b(GermanDateFormatSupplier.instance);

    private final DateTimeFormatter getFormatter() {
        g_2 lazy = lazyFormatter;
        Object value = lazy.getValue();
        return (DateTimeFormatter) value;
    }

    @Override
    public void l(p_2 writer, Object value) {
        writeDate(writer, (LocalDate) value);
    }

    @Override
    public LocalDate b(k_2 reader) {
        n_2.f(reader, "reader");
        // A NULL token goes to x0 and is never parsed. Any other string must match dd.MM.yyyy, or
        // parse throws DateTimeParseException.
        return reader.G0() == k_2.c_2.NULL
                ? (LocalDate) reader.x0()
                : LocalDate.parse(reader.z0(), getFormatter());
    }

    public void writeDate(p_2 writer, LocalDate date) {
        n_2.f(writer, "writer");
        // A null date takes the j0 branch and is never formatted.
        if (date == null) {
            writer.j0();
        } else {
            writer.c1(getFormatter().format(date));
        }
    }
}
