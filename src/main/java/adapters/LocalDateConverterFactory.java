/*
 * Gives Retrofit a string converter that formats LocalDate parameters as day-dot-month-dot-year,
 * with the formatter from LocalDateConverterFormatSupplier. The formatter is created lazily on the
 * first conversion and reused by every converter this factory returns.
 */
package adapters;

import kotlin.Lazy;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LocalDateConverterFactory extends Converter.Factory {
    private final Lazy lazyFormatter = LazyKt.lazy(LocalDateConverterFormatSupplier.instance);

    private final DateTimeFormatter getFormatter() {
        Lazy lazy = lazyFormatter;
        Object value = lazy.getValue();
        return (DateTimeFormatter) value;
    }

    private static final String formatDate(LocalDateConverterFactory factory, LocalDate it) {
        Intrinsics.checkNotNullParameter(factory, "this$0");
        // A null date yields a null string instead of throwing.
        return it != null ? factory.getFormatter().format(it) : null;
    }

    @Override
    public Converter stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Only the exact LocalDate type is handled. For any other type, returning null lets
        // Retrofit try its other converter factories.
        if (!Intrinsics.areEqual(type, LocalDate.class)) {
            return null;
        }
        return value -> formatDate(this, (LocalDate) value);
    }
}
