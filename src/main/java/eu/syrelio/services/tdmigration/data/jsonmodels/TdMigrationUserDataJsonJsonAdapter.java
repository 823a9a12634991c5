/*
 * Converts TdMigrationUserDataJson to and from a JSON object with the keys "email", "mobile_phone"
 * and "name", each of which must be present and hold a non-null string. The constructor builds the
 * key options and fetches a single String adapter from Moshi, and both directions reuse it.
 * fromJson accepts the keys in any order and skips unknown ones. It rejects an explicit null as
 * soon as it is read, and it checks for missing keys only after the object is closed. toJson hands
 * off to writeUserDataJson, which writes the three keys in a fixed order.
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

public final class TdMigrationUserDataJsonJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public TdMigrationUserDataJsonJsonAdapter(Moshi moshi) {
        super();
        // The order of these names sets the indices that selectName returns, so it must match the
        // 0, 1 and 2 branches in fromJson.
        JsonReader.Options options = JsonReader.Options.of("email", "mobile_phone", "name");
        this.options = options;
        // One adapter is enough because every field is a String.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "email");
        this.stringAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        writeUserDataJson(jsonWriter, (TdMigrationUserDataJson) obj);
    }

    @Override
    public TdMigrationUserDataJson fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String fullName = null;
        String email = null;
        String phoneNumber = null;
        // Every name/value pair is consumed here. If a key appears twice, the later value
        // overwrites the earlier one.
        while (reader.hasNext()) {
            // Index into options: 0 = email, 1 = mobile_phone, 2 = name, -1 = unknown key
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    String emailValue = (String) this.stringAdapter.fromJson(reader);
                    // An explicit JSON null fails at once. unexpectedNull is given both the Java
                    // property name and the JSON key, so the error can name either one.
                    if (emailValue == null) {
                        JsonDataException exception = Util.unexpectedNull("email", "email", reader);
                        throw exception;
                    }
                    email = emailValue;
                } else if (index == 1) {
                    String phoneValue = (String) this.stringAdapter.fromJson(reader);
                    if (phoneValue == null) {
                        JsonDataException exception = Util.unexpectedNull("phoneNumber", "mobile_phone", reader);
                        throw exception;
                    }
                    phoneNumber = phoneValue;
                } else if (index == 2) {
                    String nameValue = (String) this.stringAdapter.fromJson(reader);
                    if (nameValue == null) {
                        JsonDataException exception = Util.unexpectedNull("fullName", "name", reader);
                        throw exception;
                    }
                    fullName = nameValue;
                }
            } else {
                // Both the name and its value have to be skipped so the reader stays lined up on
                // the next key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The missing-key checks run in the order email, mobile_phone, name, and only the first
        // failure is reported. For example, {"name":"A"} fails on email even though mobile_phone
        // is also absent.
        if (email == null) {
            JsonDataException exception = Util.missingProperty("email", "email", reader);
            throw exception;
        } else if (phoneNumber == null) {
            JsonDataException exception = Util.missingProperty("phoneNumber", "mobile_phone", reader);
            throw exception;
        } else if (fullName != null) {
            return new TdMigrationUserDataJson(email, phoneNumber, fullName);
        } else {
            JsonDataException exception = Util.missingProperty("fullName", "name", reader);
            throw exception;
        }
    }

    /**
     * A null object is not written as JSON null. It throws a NullPointerException, and the message
     * points callers to the nullSafe() wrapper.
     */
    public void writeUserDataJson(JsonWriter jsonWriter, TdMigrationUserDataJson tdMigrationUserDataJson) throws IOException {
        if (tdMigrationUserDataJson != null) {
            jsonWriter.beginObject();
            jsonWriter.name("email");
            this.stringAdapter.toJson(jsonWriter, tdMigrationUserDataJson.getEmail());
            jsonWriter.name("mobile_phone");
            this.stringAdapter.toJson(jsonWriter, tdMigrationUserDataJson.getPhoneNumber());
            jsonWriter.name("name");
            this.stringAdapter.toJson(jsonWriter, tdMigrationUserDataJson.getFullName());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    /**
     * Returns "GeneratedJsonAdapter(TdMigrationUserDataJson)".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder(45);
        sb.append("GeneratedJsonAdapter(");
        sb.append("TdMigrationUserDataJson");
        sb.append(')');
        String result = sb.toString();
        return result;
    }
}
