/*
 * Converts SettlementType objects to and from JSON objects with the keys id and titel, using one
 * String adapter for both values. fromJson walks the object's keys, keeping the last value seen
 * for each key. It builds a SettlementType only after the object closes and both values are known.
 * Both properties are required and non-null: a JSON null fails as soon as it is read, and an
 * absent key fails after endObject. toJson writes the same two keys in the same order and refuses
 * a null instance.
 */
package eu.syrelio.api.model.payment;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SettlementTypeJsonAdapter extends JsonAdapter<SettlementType> {
    /**
     * Name table that selectName matches against each key: id gives index 0, titel gives 1, and
     * any other key gives -1.
     */
    private final JsonReader.Options options;

    private final JsonAdapter stringAdapter;

    public SettlementTypeJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("id", "titel");
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "iD");
    }

    @Override
    public SettlementType fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String title = null;
        reader.beginObject();
        String iD = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    // A JSON null for titel fails immediately, naming the property title and the
                    // JSON key titel; a later duplicate titel overwrites an earlier value.
                    if (index == 1 && (title = (String)this.stringAdapter.fromJson(reader)) == null) {
                        JsonDataException exception = Util.unexpectedNull("title", "titel", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    continue;
                }
                String value = (String)this.stringAdapter.fromJson(reader);
                if (value != null) {
                    iD = value;
                    continue;
                }
                JsonDataException exception = Util.unexpectedNull("iD", "id", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                throw exception;
            }
            // Unknown keys are consumed together with their value so the reader stays positioned
            // on the next key.
            reader.skipName();
            reader.skipValue();
        }
        reader.endObject();
        // id is checked first, so a body missing both keys, such as {}, reports id.
        if (iD == null) {
            JsonDataException exception = Util.missingProperty("iD", "id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        if (title != null)
            return new SettlementType(iD, title);
        JsonDataException exception = Util.missingProperty("title", "titel", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, SettlementType value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, value_.getID());
            writer.name("titel");
            this.stringAdapter.toJson(writer, value_.getTitle());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 36 is the exact length: 21 characters of GeneratedJsonAdapter( plus 14 of
        // SettlementType plus the closing parenthesis.
        StringBuilder str = new StringBuilder(36);
        str.append("GeneratedJsonAdapter(");
        str.append("SettlementType");
        str.append(')');
        String seettlementType = str.toString();
        Intrinsics.checkNotNullExpressionValue(seettlementType, "toString(...)");
        return seettlementType;
    }
}
