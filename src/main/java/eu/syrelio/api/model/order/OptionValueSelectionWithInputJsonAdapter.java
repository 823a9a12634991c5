/*
 * Converts OptionValueSelectionWithInput to and from a JSON object with the keys "id", "typ" and
 * "wert". The first two keys must be non-null strings. The nested "wert" object is handed entirely
 * to the adapter that Moshi supplies for SelectionWithInput. fromJson collects the keys in any
 * order, validates after the closing brace, and then builds the object. toJsonNonNull writes the
 * keys in a fixed order with the same adapters.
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
 * A {@link JsonAdapter} for {@link OptionValueSelectionWithInput}.
 *
 * @see Moshi
 */
public final class OptionValueSelectionWithInputJsonAdapter extends JsonAdapter {

    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;
    private final JsonAdapter nullableSelectionWithInputAdapter;

    public OptionValueSelectionWithInputJsonAdapter(Moshi moshi) {
        // The indices 0 to 2 returned by selectName follow this order, and the switch in fromJson
        // is written against them.
        options = JsonReader.Options.of("id", "typ", "wert");

        stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");

        // The JSON form of "wert" is decided by whatever adapter Moshi holds for
        // SelectionWithInput, so a change to that adapter changes both reading and writing here.
        nullableSelectionWithInputAdapter = moshi.adapter(SelectionWithInput.class, SetsKt.emptySet(), "value");
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        toJsonNonNull(writer, (OptionValueSelectionWithInput) value);
    }

    @Override
    public OptionValueSelectionWithInput fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        String id = null;
        String type = null;
        SelectionWithInput value = null;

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
                    // Unlike "id" and "typ", a null result is accepted here. Both {"wert":null}
                    // and a missing "wert" give value null.
                    value = (SelectionWithInput) nullableSelectionWithInputAdapter.fromJson(reader);
                    break;
                default:
                    // An unknown key is skipped together with its whole value, including any
                    // nested object, so reading goes on at the next key.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // These checks run after endObject, so they catch keys that never appeared. Keys with an
        // explicit null were already rejected inside the loop.
        if (id == null)
            throw Util.missingProperty("id", "id", reader);
        if (type == null)
            throw Util.missingProperty("type", "typ", reader);

        return new OptionValueSelectionWithInput(id, type, value);
    }

    public void toJsonNonNull(JsonWriter writer, OptionValueSelectionWithInput value) throws IOException {
        // This is also reached through toJson with null, because the cast there does not reject
        // it.
        if (value == null)
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");

        writer.beginObject();
        writer.name("id");
        stringAdapter.toJson(writer, value.getId());

        writer.name("typ");
        stringAdapter.toJson(writer, value.getType());

        writer.name("wert");
        nullableSelectionWithInputAdapter.toJson(writer, value.getValue());

        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(OptionValueSelectionWithInput)";
    }

}
