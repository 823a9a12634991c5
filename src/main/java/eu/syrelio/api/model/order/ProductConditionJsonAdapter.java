/*
 * Reads and writes ProductCondition as a JSON object with the keys text and registrierungs_status,
 * passing each value to an adapter that the constructor obtains from Moshi. fromJson accepts the
 * keys in any order and skips unknown ones. It fails if registrierungs_status is missing or null,
 * while text may be missing. toJson casts its argument and hands it to writeCondition, which
 * writes both keys in a fixed order.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class ProductConditionJsonAdapter extends JsonAdapter {
    /**
     * Name table for selectName: position 0 is text and position 1 is registrierungs_status,
     * matching the switch cases in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter nullableStringAdapter;
    private final JsonAdapter userStatusAdapter;

    public ProductConditionJsonAdapter(Moshi moshi) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order of this array fixes the case numbers in fromJson, so the two must be changed
        // together.
        final JsonReader.Options names = JsonReader.Options.of(new String[]{"text", "registrierungs_status"});
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        // Looked up with an empty qualifier set, so Moshi's plain String adapter is used with no
        // annotation-based variant.
        final JsonAdapter<java.lang.String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "text");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.nullableStringAdapter = stringAdapter;
        final JsonAdapter<UserStatus> statusAdapter = moshi.adapter(UserStatus.class, SetsKt.emptySet(), "requiredStatus");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(statusAdapter, "adapter(...)");
        this.userStatusAdapter = statusAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // Any value that is not a ProductCondition fails here with a ClassCastException before
        // anything is written.
        writeCondition(writer, (ProductCondition) value);
    }

    @Override
    public ProductCondition fromJson(JsonReader reader) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Both locals start as null, so that after the loop a missing registrierungs_status can be
        // told apart from one that was read.
        String text = null;
        UserStatus requiredStatus = null;
        while (reader.hasNext()) {
            // selectName returns the value's position in options, or -1 for a name not in the
            // table.
            switch (reader.selectName(this.options)) {
                case -1:
                    // Unknown name: skip it together with its value
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // If a key appears twice the later value overwrites the earlier one, and the
                    // same holds for case 1.
                    text = ((String)nullableStringAdapter.fromJson(reader));
                    break;
                case 1:
                    requiredStatus = ((UserStatus)userStatusAdapter.fromJson(reader));
                    // A JSON null for the status fails at once, naming both the field and its key,
                    // before the rest of the object is read.
                    if ((requiredStatus == null)) {
                        final JsonDataException exception = Util.unexpectedNull("requiredStatus", "registrierungs_status", reader);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
            }
        }
        reader.endObject();
        // Reached only when registrierungs_status never appeared in the object; a missing text
        // leaves text null without an error.
        if ((requiredStatus == null)) {
            final JsonDataException exception = Util.missingProperty("requiredStatus", "registrierungs_status", reader);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        return new ProductCondition(text, requiredStatus);
    }

    /**
     * A null value throws at once with a message pointing to nullSafe. Otherwise both names are
     * always written, text first.
     */
    public void writeCondition(JsonWriter writer, ProductCondition value_) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        if ((value_ == null)) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("text");
        nullableStringAdapter.toJson(writer, value_.getText());
        writer.name("registrierungs_status");
        userStatusAdapter.toJson(writer, value_.getRequiredStatus());
        writer.endObject();
    }

    @Override
    public java.lang.String toString() {
        // 38 is exactly the length of the result "GeneratedJsonAdapter(ProductCondition)", so the
        // builder never has to grow.
        final StringBuilder builder = new StringBuilder(38);
        builder.append("GeneratedJsonAdapter");
        builder.append('(');
        builder.append("ProductCondition");
        builder.append(')');
        final java.lang.String string = builder.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

}
