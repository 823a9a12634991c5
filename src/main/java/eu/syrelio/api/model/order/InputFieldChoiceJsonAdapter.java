/*
 * Converts InputFieldChoice to and from a JSON object with the keys "name", "default" and "id".
 * fromJson walks the object's names through a three-entry options table and hands each value to a
 * shared String adapter or a boolean adapter. Unknown names are skipped, and after the object
 * closes it requires all three values. writeChoice emits the three keys in a fixed order and
 * rejects a null choice.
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

public final class InputFieldChoiceJsonAdapter extends JsonAdapter {

    /**
     * Shared by name and id, since both are plain strings.
     */
    private final JsonAdapter stringAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter booleanAdapter;

    public InputFieldChoiceJsonAdapter(final Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order of these names fixes the indices 0, 1 and 2 that the switch in fromJson relies
        // on.
        JsonReader.Options readerOptions = JsonReader.Options.of("name", "default", "id");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        JsonAdapter boolAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isDefault");
        Intrinsics.checkNotNullExpressionValue(boolAdapter, "adapter(...)");
        this.booleanAdapter = boolAdapter;
    }

    @Override
    public void toJson(final JsonWriter writer, final Object value) throws IOException {
        // Any value that is not an InputFieldChoice fails this cast with ClassCastException.
        this.writeChoice(writer, (InputFieldChoice) value);
    }

    @Override
    public InputFieldChoice fromJson(final JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String name = null;
        Boolean isDefault = null;
        String id = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    // Skipping both the name and its value lets unknown keys, even nested objects,
                    // pass without error.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // If "name" appears twice, the later value wins.
                    name = (String) this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        JsonDataException exception = Util.unexpectedNull("name", "name", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 1:
                    isDefault = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (isDefault == null) {
                        // The Kotlin property name and the JSON name are passed separately, since
                        // they differ here: "isDefault" versus "default".
                        JsonDataException exception = Util.unexpectedNull("isDefault", "default", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 2:
                    id = (String) this.stringAdapter.fromJson(reader);
                    if (id == null) {
                        JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
            }
        }
        reader.endObject();
        // Checks run in the order name, default, id, and only the first missing one is reported,
        // so {"id":"x"} fails on name.
        if (name == null) {
            JsonDataException exception = Util.missingProperty("name", "name", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        } else if (isDefault == null) {
            JsonDataException exception = Util.missingProperty("isDefault", "default", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        } else {
            // Unboxing is safe here because the branch above has already excluded null.
            boolean defaultValue = isDefault;

            if (id == null) {
                JsonDataException exception = Util.missingProperty("id", "id", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                throw exception;
            } else {
                return new InputFieldChoice(name, defaultValue, id);
            }
        }
    }

    public void writeChoice(final JsonWriter writer, final InputFieldChoice value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            // A null choice can only be written after the adapter is wrapped with nullSafe().
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("name");
        this.stringAdapter.toJson(writer, value_.getName());
        writer.name("default");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.isDefault()));
        writer.name("id");
        this.stringAdapter.toJson(writer, value_.getId());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 38 is exactly the length of the result: 21 characters of "GeneratedJsonAdapter(", 16 of
        // "InputFieldChoice" and 1 for ")".
        StringBuilder stringBuilder = new StringBuilder(38);
        stringBuilder.append("GeneratedJsonAdapter(");
        stringBuilder.append("InputFieldChoice");
        stringBuilder.append(')');
        String string = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
