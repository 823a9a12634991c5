/*
 * Converts OptionValueStringList to and from a JSON object with the keys "id", "typ" and "wert".
 * The first two keys are required strings. "wert" is read and written through the List<String>
 * adapter that Moshi holds for the SplitByPipes qualifier. fromJson collects the keys in any
 * order, checks the required ones after the object closes, and builds the result. toJsonNonNull
 * writes the keys back in a fixed order with the same adapters, so reading and writing use one
 * format.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

/**
 * A {@link JsonAdapter} for {@link OptionValueStringList}.
 *
 * @see Moshi
 */
public final class OptionValueStringListJsonAdapter extends JsonAdapter {

    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;
    private final JsonAdapter nullableListOfStringAtSplitByPipesAdapter;

    public OptionValueStringListJsonAdapter(Moshi moshi) {
        // The switch cases 0, 1 and 2 in fromJson depend on the order of these names.
        options = JsonReader.Options.of("id", "typ", "wert");

        stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");

        // The qualifier set holds an instance of the annotation class whose equals accepts any
        // SplitByPipes, so the lookup finds the adapter registered for List<String> with that
        // qualifier rather than a plain list adapter. If the Moshi instance has no adapter for
        // that qualified type, this lookup throws and the adapter cannot be built.
        nullableListOfStringAtSplitByPipesAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class),
                SetsKt.setOf(new OptionValueStringListJsonAdapter$annotationImpl$eu_syrelio_api_model_order_SplitByPipes$0()),
                "value");
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        toJsonNonNull(writer, (OptionValueStringList) value);
    }

    @Override
    public OptionValueStringList fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        String id = null;
        String type = null;
        List<String> value = null;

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
                    // The shape of "wert" in the JSON is whatever the qualified adapter accepts. A
                    // JSON null or a missing key leaves value null.
                    value = (List<String>) nullableListOfStringAtSplitByPipesAdapter.fromJson(reader);
                    break;
                default:
                    // Unknown keys are skipped along with their values, so extra keys do not fail
                    // the read.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // An absent key is caught only here, after the loop. An explicit JSON null was already
        // rejected inside the switch.
        if (id == null)
            throw Util.missingProperty("id", "id", reader);
        if (type == null)
            throw Util.missingProperty("type", "typ", reader);

        return new OptionValueStringList(id, type, value);
    }

    public void toJsonNonNull(JsonWriter writer, OptionValueStringList value) throws IOException {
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
        // The list is written through the same qualified adapter that reads it, which keeps the
        // written "wert" readable by fromJson.
        nullableListOfStringAtSplitByPipesAdapter.toJson(writer, value.getValue());

        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(OptionValueStringList)";
    }

}
