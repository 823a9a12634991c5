/*
 * Converts between a JSON object and ListChoiceWithInput, mapping the keys text, id, kurztext,
 * icon and zeige_textfeld onto the values text, id, shortText, icon and requestInput. The
 * constructor builds the key table and gets one String adapter and one boolean adapter from the
 * Moshi instance, and both fromJson and write reuse them. Reading stores each field in a local and
 * rejects an explicit JSON null at once. Only after the object closes does it check that all five
 * keys appeared. Writing emits the same five keys in a fixed order.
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

public final class ListChoiceWithInputJsonAdapter extends JsonAdapter {
    /**
     * The fromJson switch depends on this order. selectName returns 0 for text through 4 for
     * zeige_textfeld, and -1 for any other key. Reordering these strings without reordering the
     * cases would send values into the wrong fields.
     */
    private final JsonReader.Options options;
    /**
     * One adapter serves all four string fields. The name text passed when obtaining it is only a
     * label, and it reads and writes every string key.
     */
    private final JsonAdapter stringAdapter;
    private final JsonAdapter booleanAdapter;

    public ListChoiceWithInputJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("text", "id", "kurztext", "icon", "zeige_textfeld");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "text");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
        // Boolean.TYPE asks for the primitive boolean adapter, matching the primitive requestInput
        // argument. In fromJson the boxed Boolean local is what lets an absent key be told apart
        // from false.
        JsonAdapter booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "requestInput");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "adapter(...)");
        this.booleanAdapter = booleanAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // Casts, then delegates to write. A value of any other class fails here with
        // ClassCastException before anything is written.
        write(writer, (ListChoiceWithInput) value);
    }

    @Override
    public ListChoiceWithInput fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Each local stays null until its key is read, so null after the loop means the key never
        // appeared.
        String text = null;
        String id = null;
        String shortText = null;
        String icon = null;
        Boolean requestInput = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one, since each case simply
            // reassigns its local.
            switch (reader.selectName(this.options)) {
                case -1:
                    // unknown property: skip its name and value
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    text = (String) this.stringAdapter.fromJson(reader);
                    // A key that is present but holds JSON null is rejected here, before the rest
                    // of the object is read. An absent key is caught only after endObject.
                    if (text == null) {
                        JsonDataException exception = Util.unexpectedNull("text", "text", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 1:
                    id = (String) this.stringAdapter.fromJson(reader);
                    if (id == null) {
                        JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 2:
                    shortText = (String) this.stringAdapter.fromJson(reader);
                    if (shortText == null) {
                        // The first name is the Java property and the second the JSON key, so the
                        // error shows both shortText and kurztext.
                        JsonDataException exception = Util.unexpectedNull("shortText", "kurztext", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 3:
                    icon = (String) this.stringAdapter.fromJson(reader);
                    if (icon == null) {
                        JsonDataException exception = Util.unexpectedNull("icon", "icon", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 4:
                    requestInput = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (requestInput == null) {
                        JsonDataException exception = Util.unexpectedNull("requestInput", "zeige_textfeld", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
            }
        }
        reader.endObject();
        // Checks run in constructor order, so when several keys are missing the exception names
        // the first. For input {"icon":"x"} it reports text, not id.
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
        } else if (icon == null) {
            JsonDataException exception = Util.missingProperty("icon", "icon", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        } else if (requestInput != null) {
            // Unboxes requestInput only inside the non-null branch, so booleanValue never sees
            // null.
            return new ListChoiceWithInput(text, id, shortText, icon, requestInput.booleanValue());
        } else {
            JsonDataException exception = Util.missingProperty("requestInput", "zeige_textfeld", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
    }

    public void write(JsonWriter writer, ListChoiceWithInput listChoiceWithInput) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null ListChoiceWithInput is refused rather than written as JSON null.
        if (listChoiceWithInput != null) {
            writer.beginObject();
            // Keys are written in options order, giving output such as
            // {"text":…,"id":…,"kurztext":…,"icon":…,"zeige_textfeld":true}.
            writer.name("text");
            this.stringAdapter.toJson(writer, listChoiceWithInput.getText());
            writer.name("id");
            this.stringAdapter.toJson(writer, listChoiceWithInput.getId());
            writer.name("kurztext");
            this.stringAdapter.toJson(writer, listChoiceWithInput.getShortText());
            writer.name("icon");
            this.stringAdapter.toJson(writer, listChoiceWithInput.getIcon());
            writer.name("zeige_textfeld");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(listChoiceWithInput.getRequestInput()));
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 41 is the exact length of the result: 21 characters for the prefix, 19 for
        // ListChoiceWithInput and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ListChoiceWithInput");
        sb.append(')');
        String description = sb.toString();
        Intrinsics.checkNotNullExpressionValue(description, "toString(...)");
        return description;
    }
}
