/*
 * Maps MessageToDriver.Predefined to and from a one-key JSON object whose nachricht_id value is
 * the id string. Reading ignores other keys and fails on a JSON null for nachricht_id. It fails
 * again if the key is still absent once the object closes. Writing produces only {"nachricht_id":
 * id}.
 */
package eu.syrelio.api.model.order;

import java.io.IOException;

import com.squareup.moshi.JsonDataException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class MessageToDriver_PredefinedJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public MessageToDriver_PredefinedJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName yields 0 for nachricht_id and -1 for any other key, which the if-chain below
        // relies on.
        JsonReader.Options options = JsonReader.Options.of("nachricht_id");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        write(writer, (MessageToDriver.Predefined) value);
    }

    @Override
    public MessageToDriver.Predefined fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String id = null;
        reader.beginObject();
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                // unknown property: skip its name and value
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // A repeated key overwrites, so only the last value is kept.
                id = (String) this.stringAdapter.fromJson(reader);
                // A present null is rejected immediately, naming the property id and the key
                // nachricht_id.
                if (id == null) {
                    JsonDataException exception = Util.unexpectedNull("id", "nachricht_id", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                    throw exception;
                }
            }
        }
        reader.endObject();
        // Null here means the key never appeared, so {"x":1} fails with a missing-property error
        // instead of building a Predefined.
        if (id != null) {
            return new MessageToDriver.Predefined(id);
        }
        JsonDataException exception = Util.missingProperty("id", "nachricht_id", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
        throw exception;
    }

    public void write(JsonWriter writer, MessageToDriver.Predefined predefined) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Predefined is refused rather than written as JSON null.
        if (predefined != null) {
            writer.beginObject();
            writer.name("nachricht_id");
            this.stringAdapter.toJson(writer, predefined.getId());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 48 is the exact length: 21 for the prefix, 26 for MessageToDriver.Predefined and 1 for
        // the parenthesis.
        StringBuilder sb = new StringBuilder(48);
        sb.append("GeneratedJsonAdapter(");
        sb.append("MessageToDriver.Predefined");
        sb.append(')');
        String description = sb.toString();
        Intrinsics.checkNotNullExpressionValue(description, "toString(...)");
        return description;
    }
}
