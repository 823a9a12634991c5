/*
 * Converts OptionValueNumber to and from a JSON object with the keys "id", "typ" and "wert".
 * fromJson reads the keys in any order, checks that the required ones were seen, and only then
 * calls the constructor. toJson casts and delegates to toJsonNonNull, which writes the keys in a
 * fixed order. Both directions use the options and adapters built once in the constructor.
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
 * A {@link JsonAdapter} for {@link OptionValueNumber}.
 *
 * @see Moshi
 */
public final class OptionValueNumberJsonAdapter extends JsonAdapter {

    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;
    private final JsonAdapter nullableNumberAdapter;

    public OptionValueNumberJsonAdapter(Moshi moshi) {
        // The order of these names fixes the indices that selectName returns, so it must stay in
        // step with cases 0, 1 and 2 in fromJson.
        options = JsonReader.Options.of("id", "typ", "wert");

        stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");

        nullableNumberAdapter = moshi.adapter(Number.class, SetsKt.emptySet(), "value");
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        toJsonNonNull(writer, (OptionValueNumber) value);
    }

    @Override
    public OptionValueNumber fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        String id = null;
        String type = null;
        Number value = null;

        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case 0:
                    id = (String) stringAdapter.fromJson(reader);
                    // A key that is present with a JSON null value fails here with unexpectedNull.
                    // An absent key is only caught after the loop, with missingProperty.
                    if (id == null)
                        throw Util.unexpectedNull("id", "id", reader);
                    break;
                case 1:
                    type = (String) stringAdapter.fromJson(reader);
                    if (type == null)
                        throw Util.unexpectedNull("type", "typ", reader);
                    break;
                case 2:
                    // No null check here: "wert" may be JSON null or left out, and either way
                    // value stays null. A repeated key overwrites the earlier value.
                    value = (Number) nullableNumberAdapter.fromJson(reader);
                    break;
                default:
                    // selectName returned -1 for a key not in options, and skipping both the name
                    // and the value lets extra keys through without error.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        if (id == null)
            throw Util.missingProperty("id", "id", reader);
        if (type == null)
            throw Util.missingProperty("type", "typ", reader);

        return new OptionValueNumber(id, type, value);
    }

    public void toJsonNonNull(JsonWriter writer, OptionValueNumber value) throws IOException {
        // This is also reached through toJson with a null argument, because the cast there does
        // not reject null.
        if (value == null)
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");

        writer.beginObject();
        writer.name("id");
        stringAdapter.toJson(writer, value.getId());

        writer.name("typ");
        stringAdapter.toJson(writer, value.getType());

        writer.name("wert");
        nullableNumberAdapter.toJson(writer, value.getValue());

        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(OptionValueNumber)";
    }

}
