/*
 * Converts Help entries to and from JSON objects keyed "titel", "url" and "unter_punkte". Reading
 * fills three locals from whichever keys appear, in any order, and builds a Help at the end;
 * writing emits the same three keys in a fixed order. Child lists go through a List<Help> adapter
 * from the same Moshi instance, which hands each element back to Moshi's Help adapter, so nested
 * entries are read and written recursively.
 */
package eu.syrelio.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

public final class HelpJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter nullableStringAdapter;
    private final JsonAdapter nullableListOfHelpAdapter;

    public HelpJsonAdapter(Moshi moshi) {
        // The option positions become the selectName results: 0 for "titel", 1 for "url" and 2 for
        // "unter_punkte".
        JsonReader.Options jsonOptions = JsonReader.Options.of(new String[]{"titel", "url", "unter_punkte"});
        this.options = jsonOptions;
        // No qualifier annotations are passed; the last argument is the property name Moshi uses
        // in its error messages.
        JsonAdapter moshiAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        this.nullableStringAdapter = moshiAdapter;
        moshiAdapter = moshi.adapter(Types.newParameterizedType(List.class, Help.class), SetsKt.emptySet(), "subItems");
        this.nullableListOfHelpAdapter = moshiAdapter;
    }

    @Override
    public String toString() {
        String string = new StringBuilder(26).append("GeneratedJsonAdapter(").append("Help").append(')').toString();
        return string;
    }

    @Override
    public Help fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String title = null;
        String urlTemplate = null;
        List<Help> subItems = null;
        while (reader.hasNext()) {
            // Every field is nullable, so a missing key or a JSON null leaves the value null
            // instead of failing, and a repeated key overwrites the earlier value.
            switch (reader.selectName(this.options)) {
                default: {
                    break;
                }
                case 2: {
                    subItems = (List<Help>) this.nullableListOfHelpAdapter.fromJson(reader);
                    break;
                }
                case 1: {
                    urlTemplate = (String)this.nullableStringAdapter.fromJson(reader);
                    break;
                }
                case 0: {
                    title = (String)this.nullableStringAdapter.fromJson(reader);
                    break;
                }
                case -1: {
                    // -1 means the name matched no option; both the name and its whole value are
                    // skipped so the reader lands on the next key.
                    reader.skipName();
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        return new Help(title, urlTemplate, subItems);
    }

    public void writeHelp(JsonWriter writer, Help value) throws IOException {
        if (value == null) {
            // Only a null Help is refused here; null fields inside it are handed to the nullable
            // adapters.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("titel");
        this.nullableStringAdapter.toJson(writer, value.getTitle());
        writer.name("url");
        this.nullableStringAdapter.toJson(writer, value.getUrlTemplate());
        writer.name("unter_punkte");
        this.nullableListOfHelpAdapter.toJson(writer, value.getSubItems());
        writer.endObject();
    }

    @Override
    public void toJson(JsonWriter writer, Object object) throws IOException {
        // The untyped entry point casts to Help, so passing any other type fails with
        // ClassCastException.
        this.writeHelp(writer, (Help) object);
    }

}
