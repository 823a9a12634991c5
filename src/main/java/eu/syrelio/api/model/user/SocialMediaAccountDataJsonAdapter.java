/*
 * Converts SocialMediaAccountData to and from a JSON object with the keys id and typ, both
 * required. writeData writes the two keys in order through one shared String adapter. fromJson
 * fails in two separate ways. A key present with a JSON null throws unexpectedNull at once, while
 * a key still absent when the object ends throws missingProperty after endObject.
 */
package eu.syrelio.api.model.user;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class SocialMediaAccountDataJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;

    private final JsonAdapter stringAdapter;

    public SocialMediaAccountDataJsonAdapter(Moshi moshi) {
        // Index 0 is id and 1 is typ, matching the branches in fromJson.
        JsonReader.Options names = JsonReader.Options.of("id", "typ");
        this.options = names;
        // The String adapter returns null for a JSON null instead of failing, so the explicit null
        // checks in fromJson are what enforce the required fields.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        this.stringAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeData(writer, (SocialMediaAccountData) value);
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(SocialMediaAccountData)";
    }

    public void writeData(JsonWriter writer, SocialMediaAccountData value) throws IOException {
        if (value == null) {
            // A null instance is rejected; a caller that may hold null must wrap this adapter with
            // nullSafe().
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, value.getId());
        writer.name("typ");
        this.stringAdapter.toJson(writer, value.getType());
        writer.endObject();
    }

    @Override
    public SocialMediaAccountData fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        String id = null;
        String type = null;

        while (reader.hasNext()) {
            int index = reader.selectName(options);
            // Unknown keys are dropped with their values so the loop stays on name boundaries.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            }
            else if (index == 0) {
                id = (String) this.stringAdapter.fromJson(reader);
                // A present but null id fails immediately, before the rest of the object is read.
                // The exception names the property id, the key id and the reader's path.
                if (id == null) {
                    JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                    throw exception;
                }
            }
            else if (index == 1) {
                type = (String) this.stringAdapter.fromJson(reader);
                if (type == null) {
                    JsonDataException exception = Util.unexpectedNull("type", "typ", reader);
                    throw exception;
                }
            }
        }

        reader.endObject();
        // These checks run only after endObject, so keys may come in any order. id is checked
        // before type, so when both are missing the error names id.
        if (id == null) {
            JsonDataException exception = Util.missingProperty("id", "id", reader);
            throw exception;
        }
        // Reaching here means id is non-null. A null type at this point can only mean typ never
        // appeared, because a null value already threw inside the loop.
        if (type != null) {
            return new SocialMediaAccountData(id, type);
        }
        JsonDataException exception = Util.missingProperty("type", "typ", reader);
        throw exception;
    }
}
