/*
 * Reads and writes ListChoice as a JSON object with the required string keys "text", "id",
 * "kurztext" and "icon". One String adapter handles every value. fromJson fills locals by key
 * index, skips unknown keys and checks completeness after the closing brace. toJson writes the
 * four keys in table order.
 */
package eu.syrelio.api.model.order;

import java.io.IOException;

import com.squareup.moshi.JsonDataException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Arrays;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class ListChoiceJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public ListChoiceJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The table order defines the indexes tested in fromJson: 0 is text, 1 id, 2 kurztext and
        // 3 icon.
        JsonReader.Options names = JsonReader.Options.of("text", "id", "kurztext", "icon");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        JsonAdapter forString = moshi.adapter(String.class, SetsKt.emptySet(), "text");
        Intrinsics.checkNotNullExpressionValue(forString, "adapter(...)");
        this.stringAdapter = forString;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        // Bridge for the untyped signature. A value that is not a ListChoice fails the cast.
        toJson(jsonWriter, (ListChoice) obj);
    }

    @Override
    public ListChoice fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // A null local means the key has not appeared yet. A duplicate key keeps its last value.
        String text = null;
        String id = null;
        String shortText = null;
        String icon = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // The nested tests act as a switch on the index, and -1 falls to the final else.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index == 3) {
                                // The value is assigned and then checked. An explicit null for
                                // icon fails at once with unexpectedNull rather than counting as
                                // absent.
                                icon = (String) this.stringAdapter.fromJson(reader);
                                if (icon == null) {
                                    JsonDataException exception = Util.unexpectedNull("icon", "icon", reader);
                                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                                    throw exception;
                                }
                            }
                        } else {
                            shortText = (String) this.stringAdapter.fromJson(reader);
                            if (shortText == null) {
                                JsonDataException exception = Util.unexpectedNull("shortText", "kurztext", reader);
                                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                                throw exception;
                            }
                        }
                    } else {
                        id = (String) this.stringAdapter.fromJson(reader);
                        if (id == null) {
                            JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                            throw exception;
                        }
                    }
                } else {
                    text = (String) this.stringAdapter.fromJson(reader);
                    if (text == null) {
                        JsonDataException exception = Util.unexpectedNull("text", "text", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                }
            } else {
                // The unknown key's name and full value are skipped.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checks run in the order text, id, kurztext, icon, and only the first gap is reported.
        // For example, {"id":"7","icon":"x"} reports text, although kurztext is missing too.
        if (text == null) {
            JsonDataException exception = Util.missingProperty("text", "text", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        } else if (id == null) {
            JsonDataException exception = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        } else if (shortText == null) {
            JsonDataException exception = Util.missingProperty("shortText", "kurztext", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        } else if (icon != null) {
            return new ListChoice(text, id, shortText, icon);
        } else {
            JsonDataException exception = Util.missingProperty("icon", "icon", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
    }

    public void toJson(JsonWriter writer, ListChoice listChoice) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null ListChoice is rejected, so writing null needs a nullSafe() wrapper.
        if (listChoice == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All four values are required, so all four keys are always written.
        writer.beginObject();
        writer.name("text");
        this.stringAdapter.toJson(writer, listChoice.getText());
        writer.name("id");
        this.stringAdapter.toJson(writer, listChoice.getId());
        writer.name("kurztext");
        this.stringAdapter.toJson(writer, listChoice.getShortText());
        writer.name("icon");
        this.stringAdapter.toJson(writer, listChoice.getIcon());
        writer.endObject();
    }

    /**
     * Returns the fixed text "GeneratedJsonAdapter(ListChoice)".
     */
    public String toString() {
        String format = String.format("%s(%s)", Arrays.copyOf(new Object[]{"GeneratedJsonAdapter", "ListChoice"}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "toString(...)");
        return format;
    }
}
