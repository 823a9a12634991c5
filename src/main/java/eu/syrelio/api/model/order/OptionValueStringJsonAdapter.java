/*
 * Converts OptionValueString to and from a JSON object where "id" and "typ" are required strings
 * and "wert" is an optional string. fromJson loops over the keys, decoding each one with the
 * adapter for its field, then rejects input that lacks "id" or "typ" and builds the object. toJson
 * casts and forwards to toJsonNonNull, which writes the three keys in a fixed order.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

/**
 * A {@link JsonAdapter} for {@link OptionValueString}.
 *
 * @see Moshi
 */
public final class OptionValueStringJsonAdapter extends JsonAdapter {

    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;
    private final JsonAdapter nullableStringAdapter;

    public OptionValueStringJsonAdapter(Moshi moshi) {
        // This order sets the indices 0, 1 and 2 that the switch in fromJson relies on.
        options = JsonReader.Options.of("id", "typ", "wert");

        stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");

        // This has the same Java type as stringAdapter. The two differ only in how fromJson treats
        // a null result: results from stringAdapter are checked, results from this one are not.
        nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "value");
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        toJsonNonNull(writer, (OptionValueString) value);
    }

    @Override
    public OptionValueString fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        String id = null;
        String type = null;
        String value = null;

        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case 0:
                    id = (String) stringAdapter.fromJson(reader);
                    if (id == null)
                        throw Util.unexpectedNull("id", "id", reader);
                    break;
                case 1:
                    type = (String) stringAdapter.fromJson(reader);
                    if (type == null)
                        throw Util.unexpectedNull("type", "typ", reader);
                    break;
                case 2:
                    // For example, {"id":"a","typ":"b","wert":null} builds OptionValueString("a",
                    // "b", null), and so does the same object without "wert".
                    value = (String) nullableStringAdapter.fromJson(reader);
                    break;
                default:
                    // Unknown keys are skipped together with their values instead of causing an
                    // error.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // An absent key is detected only here, after the loop. A key given as JSON null already
        // failed inside the switch.
        if (id == null)
            throw Util.missingProperty("id", "id", reader);
        if (type == null)
            throw Util.missingProperty("type", "typ", reader);

        return new OptionValueString(id, type, value);
    }

    public void toJsonNonNull(JsonWriter writer, OptionValueString value) throws IOException {
        // This is also reached through toJson with a null argument, because the cast there lets
        // null through.
        if (value == null)
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");

        writer.beginObject();
        writer.name("id");
        stringAdapter.toJson(writer, value.getId());

        writer.name("typ");
        stringAdapter.toJson(writer, value.getType());

        writer.name("wert");
        nullableStringAdapter.toJson(writer, value.getValue());

        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(OptionValueString)";
    }

}
