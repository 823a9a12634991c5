/*
 * Reads and writes OptionValueEmpty as a JSON object with just "id" and "typ". The constructor
 * builds the two-name table and one String adapter, which serves both keys. fromJson skips any
 * other key, so a "wert" key in the input is discarded, and it requires both strings to be
 * non-null. write emits exactly the two keys.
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

public final class OptionValueEmptyJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public OptionValueEmptyJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // In fromJson's branches, index 0 is "id" and index 1 is "typ".
        JsonReader.Options of = JsonReader.Options.of("id", "typ");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public String toString() {
        // 38 = 21 characters of "GeneratedJsonAdapter(" + 16 of "OptionValueEmpty" + 1 closing
        // parenthesis.
        String result = new StringBuilder(38).append("GeneratedJsonAdapter(").append("OptionValueEmpty").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        write(jsonWriter, (OptionValueEmpty) value);
    }

    @Override
    public OptionValueEmpty fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String id = null;
        String type = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    // With two names, any non-negative index other than 0 is 1. A null "typ" is
                    // reported under the property name "type" and the JSON name "typ".
                    if (selectName == 1 && (type = (String) this.stringAdapter.fromJson(reader)) == null) {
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
                // Skipping both the name and the value leaves the reader at the next key, whatever
                // shape the unknown value has.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Explicit nulls already threw in the loop, so null here means the key was never seen.
        // "id" is checked first, so an empty object reports "id".
        if (id == null) {
            JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (type != null) {
            return new OptionValueEmpty(id, type);
        } else {
            JsonDataException missingProperty = Util.missingProperty("type", "typ", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
    }

    public void write(JsonWriter jsonWriter, OptionValueEmpty optionValueEmpty) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (optionValueEmpty != null) {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            this.stringAdapter.toJson(jsonWriter, optionValueEmpty.getId());
            jsonWriter.name("typ");
            this.stringAdapter.toJson(jsonWriter, optionValueEmpty.getType());
            jsonWriter.endObject();
            return;
        }
        // Null input is refused; wrap with nullSafe() to write JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
