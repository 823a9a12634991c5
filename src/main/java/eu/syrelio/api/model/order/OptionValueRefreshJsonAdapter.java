/*
 * Converts OptionValueRefresh to and from a JSON object with the keys "id" and "typ", both
 * required. fromJson reads the keys in any order and skips unknown ones, then checks that both
 * were seen before building the object. toJsonNonNull writes the two keys back in a fixed order
 * through the shared string adapter.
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
 * A {@link JsonAdapter} for {@link OptionValueRefresh}.
 *
 * @see Moshi
 */
public final class OptionValueRefreshJsonAdapter extends JsonAdapter {

    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public OptionValueRefreshJsonAdapter(Moshi moshi) {
        // selectName returns 0 for "id" and 1 for "typ" because of this order, and the switch
        // cases depend on it.
        options = JsonReader.Options.of("id", "typ");

        // One adapter serves both keys, since both hold plain strings.
        stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        toJsonNonNull(writer, (OptionValueRefresh) value);
    }

    @Override
    public OptionValueRefresh fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        String id = null;
        String type = null;

        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case 0:
                    id = (String) stringAdapter.fromJson(reader);
                    // An explicit JSON null for "id" is rejected here. Input such as {"typ":"x"}
                    // instead leaves id null at the end of the loop and fails with
                    // missingProperty.
                    if (id == null)
                        throw Util.unexpectedNull("id", "id", reader);
                    break;
                case 1:
                    type = (String) stringAdapter.fromJson(reader);
                    if (type == null)
                        throw Util.unexpectedNull("type", "typ", reader);
                    break;
                default:
                    // Any other key, for example "wert", lands here and is skipped together with
                    // its value, so it does not end the read.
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

        // Both arguments are known to be non-null at this point.
        return new OptionValueRefresh(id, type);
    }

    public void toJsonNonNull(JsonWriter writer, OptionValueRefresh value) throws IOException {
        // This is also reached through toJson when it is given null, because the cast there lets
        // null through.
        if (value == null)
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");

        writer.beginObject();
        writer.name("id");
        stringAdapter.toJson(writer, value.getId());

        writer.name("typ");
        stringAdapter.toJson(writer, value.getType());

        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(OptionValueRefresh)";
    }

}
