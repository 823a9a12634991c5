package adapters;

import util.g_2;

import tb.n_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import rc.t_2;

public final class LocalDateConverterFactory extends rc.f_2.a_2 {
    /**
     * Uses the same pattern as GermanDateFormatSupplier, so this output matches LocalDateAdapter's
     * JSON.
     */
    private final g_2 lazyFormatter = eb.h_2.b(LocalDateConverterFormatSupplier.instance);

    private final DateTimeFormatter getFormatter() {
        g_2 lazy = lazyFormatter;
        Object value = lazy.getValue();
        return (DateTimeFormatter) value;
    }

    private static final String formatDate(LocalDateConverterFactory factory, LocalDate it) {
        n_2.f(factory, "this$0");
        // A null date converts to null rather than a string.
        return it != null ? factory.getFormatter().format(it) : null;
    }

    @Override
    public rc.f_2 e(Type type, Annotation[] annotations, t_2 retrofit) {
        n_2.f(type, "type");
        n_2.f(annotations, "annotations");
        n_2.f(retrofit, "retrofit");
        // Only the exact LocalDate type gets a converter; subtypes and other types get null.
        if (!n_2.a(type, LocalDate.class)) {
            return null;
        }
        return value -> formatDate(this, (LocalDate) value);
    }
}
