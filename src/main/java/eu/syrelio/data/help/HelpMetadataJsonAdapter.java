/*
 * Converts HelpMetadata to and from a JSON object with keys loc, name, phone, email, app, os,
 * device_id and lang. Reading accepts the keys in any order and keeps the last value seen for
 * each. After the object closes, it requires app and os to have been present; the other six keys
 * may be absent or null. Writing always emits all eight keys in the same order through the two
 * string adapters.
 */
package eu.syrelio.data.help;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HelpMetadataJsonAdapter extends JsonAdapter {

    /**
     * Indices 0 to 7 follow this key order and must match the switch cases in fromJson.
     */
    private final JsonReader.Options options;
    /**
     * Both adapters are obtained the same way. Which fields may be null is enforced only by the
     * null checks in fromJson.
     */
    private final JsonAdapter nullableStringAdapter;
    private final JsonAdapter stringAdapter;

    public HelpMetadataJsonAdapter(Moshi Moshi) {
        Intrinsics.checkNotNullParameter(Moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("loc", "name", "phone", "email", "app", "os", "device_id", "lang");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter adapter = Moshi.adapter(String.class, SetsKt.emptySet(), "currentLocation");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableStringAdapter = adapter;
        JsonAdapter adapter2 = Moshi.adapter(String.class, SetsKt.emptySet(), "appInfo");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.stringAdapter = adapter2;
    }

    @Override
    public void toJson(JsonWriter Writer, Object obj) throws IOException {
        writeHelpMetadata(Writer, (HelpMetadata) obj);
    }

    @Override
    public HelpMetadata fromJson(JsonReader Reader) throws IOException {
        Intrinsics.checkNotNullParameter(Reader, "reader");
        Reader.beginObject();
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        while (Reader.hasNext()) {
            // -1 marks an unknown key, which is skipped with its value. For example,
            // {"os":"Android 14","x":1} fills str6 and ignores x.
            switch (Reader.selectName(this.options)) {
                case -1:
                    Reader.skipName();
                    Reader.skipValue();
                    break;
                case 0:
                    // Nullable fields accept an explicit JSON null and store it, which has the
                    // same effect as leaving the key out.
                    str = (String) this.nullableStringAdapter.fromJson(Reader);
                    break;
                case 1:
                    str2 = (String) this.nullableStringAdapter.fromJson(Reader);
                    break;
                case 2:
                    str3 = (String) this.nullableStringAdapter.fromJson(Reader);
                    break;
                case 3:
                    str4 = (String) this.nullableStringAdapter.fromJson(Reader);
                    break;
                case 4:
                    // app and os reject an explicit null at once with unexpectedNull, instead of
                    // waiting for the missing-key check.
                    str5 = (String) this.stringAdapter.fromJson(Reader);
                    if (str5 == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("appInfo", "app", Reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 5:
                    str6 = (String) this.stringAdapter.fromJson(Reader);
                    if (str6 == null) {
                        JsonDataException unexpectedNull2 = Util.unexpectedNull("osInfo", "os", Reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                        throw unexpectedNull2;
                    }
                    break;
                case 6:
                    str7 = (String) this.nullableStringAdapter.fromJson(Reader);
                    break;
                case 7:
                    str8 = (String) this.nullableStringAdapter.fromJson(Reader);
                    break;
            }
        }
        Reader.endObject();
        // app is checked before os, so when both are absent only app is reported as missing.
        if (str5 == null) {
            JsonDataException missingProperty = Util.missingProperty("appInfo", "app", Reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (str6 != null) {
            // Goes through the string constructor, so values are kept exactly as read, with no
            // location formatting or email normalization.
            return new HelpMetadata(str, str2, str3, str4, str5, str6, str7, str8);
        } else {
            JsonDataException missingProperty2 = Util.missingProperty("osInfo", "os", Reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
            throw missingProperty2;
        }
    }

    public void writeHelpMetadata(JsonWriter writer, HelpMetadata helpMetadata) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null HelpMetadata throws rather than writing JSON null; wrap with nullSafe() where
        // null must be written.
        if (helpMetadata != null) {
            writer.beginObject();
            writer.name("loc");
            // Null fields are passed to the nullable adapter as they are, not skipped here.
            this.nullableStringAdapter.toJson(writer, helpMetadata.getCurrentLocation());
            writer.name("name");
            this.nullableStringAdapter.toJson(writer, helpMetadata.getUserName());
            writer.name("phone");
            this.nullableStringAdapter.toJson(writer, helpMetadata.getUserPhoneNumber());
            writer.name("email");
            this.nullableStringAdapter.toJson(writer, helpMetadata.getUserEmailAddress());
            writer.name("app");
            this.stringAdapter.toJson(writer, helpMetadata.getAppInfo());
            writer.name("os");
            this.stringAdapter.toJson(writer, helpMetadata.getOsInfo());
            writer.name("device_id");
            this.nullableStringAdapter.toJson(writer, helpMetadata.getDeviceId());
            writer.name("lang");
            this.nullableStringAdapter.toJson(writer, helpMetadata.getIso639LanguageCode());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 34 equals the 21 + 12 + 1 characters appended below.
        StringBuilder sb = new StringBuilder(34);
        sb.append("GeneratedJsonAdapter(");
        sb.append("HelpMetadata");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }
}
