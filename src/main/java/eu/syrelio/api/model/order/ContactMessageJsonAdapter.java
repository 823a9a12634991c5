/*
 * Converts ContactMessage to and from JSON objects that hold the keys "id" and "titel". The
 * constructor prepares the key table and gets one String adapter from the Moshi instance, and both
 * directions reuse them. fromJson matches each key against the table, reads known values into
 * locals, and builds the message only after the object is closed. toJson writes the two keys in a
 * fixed order. Both keys are required: a null value or an absent key ends in a JsonDataException
 * that names the property and its JSON key.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ContactMessageJsonAdapter extends JsonAdapter<ContactMessage> {
    private final Options options;
    private final JsonAdapter<String> stringAdapter;

    public ContactMessageJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Order matters here. selectName returns the position in this table, so 0 means "id" and 1
        // means "titel".
        Options of = Options.of("id", "titel");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public ContactMessage fromJson(JsonReader jsonreader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonreader, "reader");
        jsonreader.beginObject();
        String id = null;
        String title = null;
        // Keys may arrive in any order. If a key appears twice, the later value overwrites the
        // earlier one.
        while (jsonreader.hasNext()) {
            int index = jsonreader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        title = (String) this.stringAdapter.fromJson(jsonreader);
                        if (title == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("title", "titel", jsonreader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                    }
                } else {
                    id = (String) this.stringAdapter.fromJson(jsonreader);
                    if (id == null) {
                        JsonDataException unexpectedNull2 = Util.unexpectedNull("id", "id", jsonreader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                        throw unexpectedNull2;
                    }
                }
            } else {
                // Unknown keys, for which selectName returns -1, are skipped together with their
                // whole value, so extra fields do not break parsing.
                jsonreader.skipName();
                jsonreader.skipValue();
            }
        }
        jsonreader.endObject();
        // These checks run after endObject, and a missing id is reported first. For example,
        // {"titel":"Hi"} fails on id, while {"id":"7"} fails on title.
        if (id == null) {
            JsonDataException missingProperty = Util.missingProperty("id", "id", jsonreader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (title != null) {
            return new ContactMessage(id, title);
        } else {
            JsonDataException missingProperty2 = Util.missingProperty("title", "titel", jsonreader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
            throw missingProperty2;
        }
    }

    @Override
    public void toJson(JsonWriter jsonwriter, ContactMessage contactmessage) throws IOException {
        Intrinsics.checkNotNullParameter(jsonwriter, "writer");
        // A null message is refused, so null has to be handled by a nullSafe wrapper around this
        // adapter.
        if (contactmessage != null) {
            jsonwriter.beginObject();
            jsonwriter.name("id");
            this.stringAdapter.toJson(jsonwriter, contactmessage.getId());
            jsonwriter.name("titel");
            this.stringAdapter.toJson(jsonwriter, contactmessage.getTitle());
            jsonwriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity of 36 fits the label exactly: "GeneratedJsonAdapter(" has 21 characters,
        // "ContactMessage" has 14 and ")" has 1.
        String sb2 = new StringBuilder(36).append("GeneratedJsonAdapter(").append("ContactMessage").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }
}
