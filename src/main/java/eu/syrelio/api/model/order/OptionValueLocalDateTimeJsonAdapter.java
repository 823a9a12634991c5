/*
 * Reads and writes OptionValueLocalDateTime as a JSON object with "id", "typ" and "wert". The
 * constructor resolves a String adapter and a LocalDateTime adapter from the given Moshi instance
 * once. fromJson accepts keys in any order, skips unknown ones and requires non-null "id" and
 * "typ", and write always emits all three keys. The LocalDateTime adapter that Moshi supplies
 * alone decides how "wert" looks in JSON.
 */
package eu.syrelio.api.model.order;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonDataException;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class OptionValueLocalDateTimeJsonAdapter extends JsonAdapter {
    private final JsonAdapter nullableLocalDateTimeAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public OptionValueLocalDateTimeJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("id", "typ", "wert");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        // Moshi has no built-in adapter for java.time classes, so the Moshi instance passed in
        // must have one registered for LocalDateTime. Otherwise this lookup fails while the
        // adapter is being constructed.
        JsonAdapter localDateTimeAdapter = moshi.adapter(LocalDateTime.class, SetsKt.emptySet(), "value");
        Intrinsics.checkNotNullExpressionValue(localDateTimeAdapter, "adapter(...)");
        this.nullableLocalDateTimeAdapter = localDateTimeAdapter;
    }

    @Override
    public String toString() {
        // 46 = 21 characters of "GeneratedJsonAdapter(" + 24 of "OptionValueLocalDateTime" + 1
        // closing parenthesis.
        String result = new StringBuilder(46).append("GeneratedJsonAdapter(").append("OptionValueLocalDateTime").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        write(jsonWriter, (OptionValueLocalDateTime) value);
    }

    @Override
    public OptionValueLocalDateTime fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String id = null;
        String type = null;
        LocalDateTime localDateTime = null;
        while (reader.hasNext()) {
            // Index 0 is "id", 1 is "typ", 2 is "wert" and -1 is any other key; a repeated key
            // overwrites the earlier value.
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName == 2) {
                            // A null from the adapter, returned for JSON null, is kept. A "wert"
                            // value the adapter cannot parse fails with whatever exception that
                            // adapter raises.
                            localDateTime = (LocalDateTime) this.nullableLocalDateTimeAdapter.fromJson(reader);
                        }
                    } else if ((type = (String) this.stringAdapter.fromJson(reader)) == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("type", "typ", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                } else if ((id = (String) this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                    throw unexpectedNull;
                }
            } else {
                // Unknown keys are consumed together with their values, so extra fields in the
                // input do not disturb parsing.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Explicit nulls threw in the loop, so reaching here with null means the key was absent;
        // "id" is checked before "typ".
        if (id == null) {
            JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (type != null) {
            return new OptionValueLocalDateTime(id, type, localDateTime);
        } else {
            JsonDataException missingProperty = Util.missingProperty("type", "typ", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
    }

    public void write(JsonWriter jsonWriter, OptionValueLocalDateTime optionValueLocalDateTime) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (optionValueLocalDateTime != null) {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            this.stringAdapter.toJson(jsonWriter, optionValueLocalDateTime.getId());
            jsonWriter.name("typ");
            this.stringAdapter.toJson(jsonWriter, optionValueLocalDateTime.getType());
            jsonWriter.name("wert");
            this.nullableLocalDateTimeAdapter.toJson(jsonWriter, optionValueLocalDateTime.getValue());
            jsonWriter.endObject();
            return;
        }
        // Null input is refused; wrap with nullSafe() to write JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
