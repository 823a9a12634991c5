/*
 * Reads and writes UserPhoneNumber as a two-key JSON object, "vorwahl" for the calling code and
 * "nummer" for the national number, through one String delegate obtained from Moshi. fromJson
 * collects both values and requires each to be present and non-null. It builds the result with the
 * primary constructor, so that constructor's reporting of an empty calling code also applies to
 * parsed input.
 */
package eu.syrelio.api.model.user;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserPhoneNumberJsonAdapter extends JsonAdapter {
    /**
     * Index 0 is "vorwahl" and index 1 is "nummer"; fromJson branches on these positions.
     */
    private final JsonReader.Options options;
    /**
     * Serves both properties; both are non-null strings, and the checks in fromJson enforce this.
     */
    private final JsonAdapter stringAdapter;

    public UserPhoneNumberJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        final JsonReader.Options options = JsonReader.Options.of("vorwahl", "nummer");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "callingCodeWithLeadingPlus");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override // JsonAdapter
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeUserPhoneNumber(writer, (UserPhoneNumber)value);
    }

    /**
     * Unknown keys are skipped, and a repeated key keeps its last value. A JSON null for either
     * key fails at once via unexpectedNull, while an absent key fails after the object closes via
     * missingProperty. An empty string is accepted: {"vorwahl":"","nummer":"1"} yields an object
     * with an empty code, and its construction is logged.
     */
    @Override
    public UserPhoneNumber fromJson(final JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String callingCodeWithLeadingPlus = null;
        String number = null;
        while (jsonReader.hasNext()) {
            final int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        continue;
                    }
                    number = (String) this.stringAdapter.fromJson(jsonReader);
                    if (number != null) {
                        continue;
                    }
                    final JsonDataException exception = Util.unexpectedNull("number", "nummer", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                    throw exception;
                }
                else {
                    callingCodeWithLeadingPlus = (String) this.stringAdapter.fromJson(jsonReader);
                    if (callingCodeWithLeadingPlus != null) {
                        continue;
                    }
                    final JsonDataException exception = Util.unexpectedNull("callingCodeWithLeadingPlus", "vorwahl", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                    throw exception;
                }
            }
            else {
                // selectName has not consumed the unmatched name, so it is skipped before its
                // value.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Checked before number, so when both keys are absent the error names
        // callingCodeWithLeadingPlus.
        if (callingCodeWithLeadingPlus == null) {
            final JsonDataException exception = Util.missingProperty("callingCodeWithLeadingPlus", "vorwahl", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        if (number != null) {
            return new UserPhoneNumber(callingCodeWithLeadingPlus, number);
        }
        final JsonDataException exception = Util.missingProperty("number", "nummer", jsonReader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
        throw exception;
    }

    /**
     * Rejects null with NullPointerException, so nullable use needs nullSafe(). Both keys are
     * always written, in the order "vorwahl", "nummer".
     */
    public void writeUserPhoneNumber(final JsonWriter jsonWriter, final UserPhoneNumber userPhoneNumber) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (userPhoneNumber == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("vorwahl");
        this.stringAdapter.toJson(jsonWriter, userPhoneNumber.getCallingCodeWithLeadingPlus());
        jsonWriter.name("nummer");
        this.stringAdapter.toJson(jsonWriter, userPhoneNumber.getNumber());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 37 matches the result: 21 characters for the prefix, 15 for
        // "UserPhoneNumber" and 1 for the closing parenthesis.
        final StringBuilder sb = new StringBuilder(37);
        sb.append("GeneratedJsonAdapter(");
        sb.append("UserPhoneNumber");
        sb.append(')');
        final String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
