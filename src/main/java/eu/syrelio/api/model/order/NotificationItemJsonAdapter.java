/*
 * Converts NotificationItem objects to and from JSON objects with the keys "icon", "text",
 * "kurztext" and "id". The constructor resolves a String adapter and a name table from Moshi once,
 * and fromJson and write reuse them on every call. fromJson takes keys in any order and requires
 * non-null "text" and "id", while "icon" and "kurztext" may be null or absent. write emits all
 * four keys in a fixed order.
 */
package eu.syrelio.api.model.order;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonDataException;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class NotificationItemJsonAdapter extends JsonAdapter {
    /**
     * Serves "icon" and "kurztext"; a null it returns is kept as the field's value.
     */
    private final JsonAdapter nullableStringAdapter;
    private final JsonAdapter stringAdapter;
    private final JsonReader.Options options;

    public NotificationItemJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns the position of a name in this table: 0 icon, 1 text, 2 kurztext, 3
        // id. The branches in fromJson depend on this order.
        JsonReader.Options of = JsonReader.Options.of("icon", "text", "kurztext", "id");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "icon");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableStringAdapter = adapter;
        // This is the same lookup as above except for the diagnostic field name, so only the
        // checks in fromJson decide which keys may be null.
        JsonAdapter textAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "text");
        Intrinsics.checkNotNullExpressionValue(textAdapter, "adapter(...)");
        this.stringAdapter = textAdapter;
    }

    @Override
    public String toString() {
        // 38 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(", 16 of
        // the class name and the closing parenthesis.
        String result = new StringBuilder(38).append("GeneratedJsonAdapter(").append("NotificationItem").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        write(jsonWriter, (NotificationItem) value);
    }

    @Override
    public NotificationItem fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String icon = null;
        String text = null;
        String shortText = null;
        String id = null;
        // A key that appears twice overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName != 2) {
                            // The table has four names, so any index reaching here is 3. A JSON
                            // null for "id" fails at once and names the reader's current path.
                            if (selectName == 3 && (id = (String) this.stringAdapter.fromJson(reader)) == null) {
                                JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                                throw unexpectedNull;
                            }
                        } else {
                            shortText = (String) this.nullableStringAdapter.fromJson(reader);
                        }
                    } else if ((text = (String) this.stringAdapter.fromJson(reader)) == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("text", "text", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                } else {
                    icon = (String) this.nullableStringAdapter.fromJson(reader);
                }
            } else {
                // Both the unknown name and its whole value, nested or not, are consumed, so the
                // loop reads the next key next.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Explicit nulls already threw in the loop, so null here means the key was absent. "text"
        // is checked first, so an object lacking both reports "text".
        if (text == null) {
            JsonDataException missingProperty = Util.missingProperty("text", "text", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (id != null) {
            return new NotificationItem(icon, text, shortText, id);
        } else {
            JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
    }

    public void write(JsonWriter jsonWriter, NotificationItem notificationItem) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (notificationItem != null) {
            jsonWriter.beginObject();
            jsonWriter.name("icon");
            this.nullableStringAdapter.toJson(jsonWriter, notificationItem.getIcon());
            jsonWriter.name("text");
            this.stringAdapter.toJson(jsonWriter, notificationItem.getText());
            jsonWriter.name("kurztext");
            this.nullableStringAdapter.toJson(jsonWriter, notificationItem.getShortText());
            jsonWriter.name("id");
            this.stringAdapter.toJson(jsonWriter, notificationItem.getId());
            jsonWriter.endObject();
            return;
        }
        // A null item is refused rather than written as JSON null; wrap the adapter with
        // nullSafe() to get that behaviour.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
