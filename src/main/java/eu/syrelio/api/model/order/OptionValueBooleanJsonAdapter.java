/*
 * Reads and writes OptionValueBoolean as a JSON object with "id", "typ" and "wert". The
 * constructor builds the name table and looks up String and Boolean adapters once. fromJson
 * accepts keys in any order, skips unknown ones and requires non-null "id" and "typ", while "wert"
 * may be null or missing. write always emits all three keys, with "wert" as null when it is unset.
 */
package eu.syrelio.api.model.order;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonDataException;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class OptionValueBooleanJsonAdapter extends JsonAdapter {
    /**
     * Used only for "wert"; a null it returns is kept rather than rejected.
     */
    private final JsonAdapter nullableBooleanAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public OptionValueBooleanJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indices 0, 1 and 2 match the branches in fromJson, so changing the order here requires
        // matching changes there.
        JsonReader.Options of = JsonReader.Options.of("id", "typ", "wert");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        JsonAdapter booleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "value");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "adapter(...)");
        this.nullableBooleanAdapter = booleanAdapter;
    }

    @Override
    public String toString() {
        // 40 = 21 characters for "GeneratedJsonAdapter(" + 18 for "OptionValueBoolean" + 1 for
        // ")".
        String result = new StringBuilder(40).append("GeneratedJsonAdapter(").append("OptionValueBoolean").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        write(jsonWriter, (OptionValueBoolean) value);
    }

    @Override
    public OptionValueBoolean fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String id = null;
        String type = null;
        Boolean value = null;
        while (reader.hasNext()) {
            // -1 means a key outside the table. Any other index selects which variable receives
            // the value, and a repeated key overwrites the earlier one.
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName == 2) {
                            // Both an absent key and an explicit null leave the value null, so the
                            // two cases cannot be told apart after reading.
                            value = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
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
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The checks run in the order id, then typ, so {"wert":true} reports "id" as missing.
        if (id == null) {
            JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (type != null) {
            return new OptionValueBoolean(id, type, value);
        } else {
            JsonDataException missingProperty = Util.missingProperty("type", "typ", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
    }

    public void write(JsonWriter jsonWriter, OptionValueBoolean optionValueBoolean) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (optionValueBoolean != null) {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            this.stringAdapter.toJson(jsonWriter, optionValueBoolean.getId());
            jsonWriter.name("typ");
            this.stringAdapter.toJson(jsonWriter, optionValueBoolean.getType());
            jsonWriter.name("wert");
            this.nullableBooleanAdapter.toJson(jsonWriter, optionValueBoolean.getValue());
            jsonWriter.endObject();
            return;
        }
        // Null input is refused; wrap with nullSafe() to emit JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
