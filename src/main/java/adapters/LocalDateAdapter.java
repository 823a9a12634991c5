/*
 * Moshi adapter that reads and writes LocalDate as a day-dot-month-dot-year string, using the
 * formatter from GermanDateFormatSupplier. The formatter is created lazily, once per adapter
 * instance, the first time a date is read or written. toJson routes through writeDate so that null
 * and non-null dates share one path.
 */
package adapters;

import java.io.IOException;

import kotlin.Lazy;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public final class LocalDateAdapter extends JsonAdapter {
    private final Lazy lazyFormatter = LazyKt.lazy(GermanDateFormatSupplier.instance);

    private final DateTimeFormatter getFormatter() {
        Lazy lazy = lazyFormatter;
        Object value = lazy.getValue();
        return (DateTimeFormatter) value;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // The cast means a value that is not a LocalDate fails with ClassCastException before
        // anything is written.
        writeDate(writer, (LocalDate) value);
    }

    @Override
    public LocalDate fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // A JSON null is consumed and returned as null. Any other token must be a string in the
        // formatter's pattern, otherwise nextString or LocalDate.parse throws.
        return reader.peek() == JsonReader.Token.NULL
                ? (LocalDate) reader.nextNull()
                : LocalDate.parse(reader.nextString(), getFormatter());
    }

    /**
     * A null date is written as JSON null rather than skipped. Whether the surrounding writer
     * keeps that null depends on its serializeNulls setting.
     */
    public void writeDate(JsonWriter writer, LocalDate date) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (date == null) {
            writer.nullValue();
        } else {
            writer.value(getFormatter().format(date));
        }
    }
}
