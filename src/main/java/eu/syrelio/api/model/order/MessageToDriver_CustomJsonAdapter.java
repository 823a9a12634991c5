/*
 * Maps MessageToDriver.Custom to and from a one-key JSON object, {"nachrichten_text": "..."},
 * whose value becomes the message string. Reading skips every other key and rejects a JSON null
 * for that key. It also fails if the key never appears, so a successful read always carries a
 * non-null message. Writing emits only that one key.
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

public final class MessageToDriver_CustomJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public MessageToDriver_CustomJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // A single-entry table: selectName yields 0 for nachrichten_text and -1 for everything
        // else.
        JsonReader.Options options = JsonReader.Options.of("nachrichten_text");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        // The name message labels the adapter and matches the property used in the error messages
        // below.
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "message");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        write(writer, (MessageToDriver.Custom) value);
    }

    @Override
    public MessageToDriver.Custom fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String message = null;
        reader.beginObject();
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                // unknown property: skip its name and value
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // If the key repeats, the last value wins.
                message = (String) this.stringAdapter.fromJson(reader);
                // An explicit null fails here, before the remaining keys are read.
                if (message == null) {
                    JsonDataException exception = Util.unexpectedNull("message", "nachrichten_text", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                    throw exception;
                }
            }
        }
        reader.endObject();
        // Null here can only mean the key was absent, because a present null has already thrown.
        // {} therefore ends in a missing-property error naming message and nachrichten_text.
        if (message != null) {
            return new MessageToDriver.Custom(message);
        }
        JsonDataException exception = Util.missingProperty("message", "nachrichten_text", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
        throw exception;
    }

    public void write(JsonWriter writer, MessageToDriver.Custom custom) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Custom is refused instead of being written as JSON null.
        if (custom != null) {
            writer.beginObject();
            writer.name("nachrichten_text");
            this.stringAdapter.toJson(writer, custom.getMessage());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 44 is the exact length: 21 for the prefix, 22 for MessageToDriver.Custom and 1 for the
        // parenthesis.
        StringBuilder sb = new StringBuilder(44);
        sb.append("GeneratedJsonAdapter(");
        sb.append("MessageToDriver.Custom");
        sb.append(')');
        String description = sb.toString();
        Intrinsics.checkNotNullExpressionValue(description, "toString(...)");
        return description;
    }
}
