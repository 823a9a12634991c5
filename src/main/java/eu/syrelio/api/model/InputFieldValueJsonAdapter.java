/*
 * Converts InputFieldValue to and from JSON objects with two required string keys, "id" and
 * "wert". Reading collects both in any order, rejecting an explicit null at once and a missing key
 * after the object closes, and then builds the value. Writing emits both keys in a fixed order,
 * and one String adapter serves both fields.
 */
package eu.syrelio.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class InputFieldValueJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public InputFieldValueJsonAdapter(Moshi moshi) {
        JsonReader.Options jsonOptions = JsonReader.Options.of(new String[]{"id", "wert"});
        this.options = jsonOptions;
        JsonAdapter moshiAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        this.stringAdapter = moshiAdapter;
    }

    @Override
    public String toString() {
        String string = new StringBuilder(37).append("GeneratedJsonAdapter(").append("InputFieldValue").append(')').toString();
        return string;
    }

    @Override
    public InputFieldValue fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String id = null;
        String value = null;
        while (reader.hasNext()) {
            // selectName gives 0 for "id", 1 for "wert" and -1 for any other name, following the
            // order given to Options.of.
            switch (reader.selectName(this.options)) {
                default: {
                    break;
                }
                case 1: {
                    value = (String)this.stringAdapter.fromJson(reader);
                    // A JSON null is refused as soon as it is read, and the exception names
                    // property "value__" and key "wert".
                    if (value != null) break;
                    JsonDataException jsonDataException = Util.unexpectedNull("value__", "wert", reader);
                    throw jsonDataException;
                }
                case 0: {
                    id = (String)this.stringAdapter.fromJson(reader);
                    if (id != null) break;
                    JsonDataException jsonDataException = Util.unexpectedNull("id", "id", reader);
                    throw jsonDataException;
                }
                case -1: {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // stop the read.
                    reader.skipName();
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        // Checked only after endObject. A key that never appeared leaves its local null, which is
        // reported as a missing property rather than an unexpected null; with duplicate keys the
        // last value wins.
        if (id == null) {
            JsonDataException jsonDataException = Util.missingProperty("id", "id", reader);
            throw jsonDataException;
        }
        if (value == null) {
            JsonDataException jsonDataException = Util.missingProperty("value__", "wert", reader);
            throw jsonDataException;
        }
        return new InputFieldValue(id, value);
    }

    public void writeInputFieldValue(JsonWriter writer, InputFieldValue value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, value.getId());
        writer.name("wert");
        this.stringAdapter.toJson(writer, value.getValue());
        writer.endObject();
    }

    @Override
    public void toJson(JsonWriter writer, Object object) throws IOException {
        // Casts the untyped argument, so anything other than an InputFieldValue fails with
        // ClassCastException.
        this.writeInputFieldValue(writer, (InputFieldValue) object);
    }

}
