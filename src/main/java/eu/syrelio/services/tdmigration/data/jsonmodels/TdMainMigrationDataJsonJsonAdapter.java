/*
 * Moshi adapter that maps a JSON object with a "user" key to TdMainMigrationDataJson and back. The
 * constructor fetches the TdMigrationUserDataJson adapter from Moshi once. Both fromJson and
 * writeTdMainMigrationDataJson hand the nested object to that adapter. Reading skips any other
 * keys, rejects a user value that decodes to null and fails when the key is absent. Writing emits
 * exactly one "user" entry.
 */
package eu.syrelio.services.tdmigration.data.jsonmodels;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TdMainMigrationDataJsonJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter tdMigrationUserDataJsonAdapter;

    public TdMainMigrationDataJsonJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("user");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        // "userData" is the property name Moshi shows in its errors; the JSON key itself stays
        // "user".
        JsonAdapter adapter = moshi.adapter(TdMigrationUserDataJson.class, SetsKt.emptySet(), "userData");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.tdMigrationUserDataJsonAdapter = adapter;
    }

    // Untyped entry point used by Moshi; delegates to the typed writer.
    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeTdMainMigrationDataJson(writer, (TdMainMigrationDataJson) value);
    }

    @Override
    public TdMainMigrationDataJson fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        TdMigrationUserDataJson userData = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                // Only index 0 exists, so any listed key is "user", and its value is decoded as a
                // whole nested object.
                if (selectName == 0) {
                    userData = (TdMigrationUserDataJson) this.tdMigrationUserDataJsonAdapter.fromJson(reader);
                    if (userData == null) {
                        // The error names both the property userData and the JSON key user, so the
                        // message points at the input field.
                        JsonDataException unexpectedNull = Util.unexpectedNull("userData", "user", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject. An object such as {}, or one with only unknown keys, ends here
        // with a missing-property error.
        if (userData != null) {
            return new TdMainMigrationDataJson(userData);
        }
        JsonDataException missingProperty = Util.missingProperty("userData", "user", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
        throw missingProperty;
    }

    public void writeTdMainMigrationDataJson(JsonWriter jsonWriter, TdMainMigrationDataJson tdMainMigrationDataJson) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Null values are refused here. Callers that want null in the JSON must wrap the adapter
        // with nullSafe(), as the message says.
        if (tdMainMigrationDataJson == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("user");
        this.tdMigrationUserDataJsonAdapter.toJson(jsonWriter, tdMainMigrationDataJson.getUserData());
        jsonWriter.endObject();
    }

    public String toString() {
        // Capacity 45 equals the string length: 21 + 23 + 1.
        String description = new StringBuilder(45).append("GeneratedJsonAdapter(").append("TdMainMigrationDataJson").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(description, "toString(...)");
        return description;
    }
}
