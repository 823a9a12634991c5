/*
 * Converts CostCenterSelection to and from a two-key JSON object, id and name. fromJson reads the
 * keys in any order, skips other keys and rejects an explicit null at once. It reports a missing
 * key only after the object ends. toJson writes id then name. A single string adapter, taken from
 * the Moshi instance, handles both fields.
 */
package eu.syrelio.api.model.business;

import java.io.IOException;

import com.squareup.moshi.JsonDataException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class CostCenterSelectionJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public CostCenterSelectionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        // Index 0 is id and index 1 is name; selectName yields -1 for any other key.
        JsonReader.Options options = JsonReader.Options.of("id", "name");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;

        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        toJson(writer, (CostCenterSelection) value);
    }

    @Override
    public CostCenterSelection fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String id = null;
        String name = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // An unknown key and its value are both skipped.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName != 0) {
                if (selectName == 1) {
                    // A repeated name key overwrites the earlier value; a JSON null fails
                    // immediately instead of waiting for the missing-property check.
                    name = (String) this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("name", "name", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                }
            } else {
                String idValue = (String) this.stringAdapter.fromJson(reader);
                if (idValue == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                    throw unexpectedNull;
                }
                id = idValue;
            }
        }
        reader.endObject();
        // id is checked before name, so an empty object {} reports id as missing first.
        if (id == null) {
            JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (name != null) {
            return new CostCenterSelection(id, name);
        } else {
            JsonDataException missingProperty = Util.missingProperty("name", "name", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
    }

    /**
     * Writes a non-null value as {"id":…,"name":…}; a null value throws instead of emitting JSON
     * null, and nullSafe() is the way to allow it.
     */
    public void toJson(JsonWriter writer, CostCenterSelection value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value != null) {
            writer.beginObject();
            writer.name("id");
            stringAdapter.toJson(writer, value.getId());
            writer.name("name");
            stringAdapter.toJson(writer, value.getName());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 41 is the exact length: 21 for GeneratedJsonAdapter(, 19 for CostCenterSelection and 1
        // for the closing parenthesis.
        StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CostCenterSelection");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
