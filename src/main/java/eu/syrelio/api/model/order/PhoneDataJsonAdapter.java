/*
 * Moshi adapter between PhoneData and a JSON object with "anzeige" and "nummer". A single String
 * adapter serves both keys. fromJson walks the object with nested index checks, skipping unknown
 * keys and rejecting a JSON null for either key. After endObject it requires both values before
 * constructing. writePhoneData emits "anzeige" and then "nummer".
 */
package eu.syrelio.api.model.order;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneDataJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    /**
     * Shared by both fields even though it was requested under the property name "title"; reading
     * and writing "nummer" go through it too.
     */
    private final JsonAdapter stringAdapter;

    public PhoneDataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of("anzeige", "nummer");
        Intrinsics.checkNotNullExpressionValue(opts, "of(...)");
        this.options = opts;
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writePhoneData(writer, (PhoneData) value);
    }

    @Override
    public PhoneData fromJson(JsonReader reader) throws IOException {
        String title;
        String number;
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        title = null;
        number = null;
        while (reader.hasNext()) {
            // Index 0 is "anzeige" and 1 is "nummer"; -1 is any other key, whose name and value
            // are skipped.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        number = (String) this.stringAdapter.fromJson(reader);
                        // An explicit JSON null for "nummer" is rejected here rather than being
                        // treated as missing.
                        if (number == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("number", "nummer", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                    }
                } else {
                    title = (String) this.stringAdapter.fromJson(reader);
                    if (title == null) {
                        JsonDataException unexpectedNull2 = Util.unexpectedNull("title", "anzeige", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                        throw unexpectedNull2;
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Title is checked first, so {} reports "anzeige" as missing, while {"anzeige":"Office"}
        // reports "nummer".
        if (title == null) {
            JsonDataException missingProperty = Util.missingProperty("title", "anzeige", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        if (number != null) {
            return new PhoneData(title, number);
        }
        JsonDataException missingProperty2 = Util.missingProperty("number", "nummer", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
        throw missingProperty2;
    }

    public void writePhoneData(JsonWriter writer, PhoneData value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null values need the adapter wrapped with nullSafe() to be written.
        if (value != null) {
            writer.beginObject();
            writer.name("anzeige");
            this.stringAdapter.toJson(writer, value.getTitle());
            writer.name("nummer");
            this.stringAdapter.toJson(writer, value.getNumber());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        String description = new StringBuilder(31).append("GeneratedJsonAdapter(").append("PhoneData").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(description, "toString(...)");
        return description;
    }
}
