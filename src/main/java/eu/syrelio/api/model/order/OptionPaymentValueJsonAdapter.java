/*
 * Reads and writes OptionPaymentValue as a JSON object with the single key "paymentmethod_id". The
 * constructor prepares the name table and a String adapter from Moshi. fromJson ignores every
 * other key and fails when the identifier is null or absent, and write emits only that one key.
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

public final class OptionPaymentValueJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public OptionPaymentValueJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 of this table is the only index fromJson acts on.
        JsonReader.Options of = JsonReader.Options.of("paymentmethod_id");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "paymentMethodID");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public String toString() {
        // 40 is the exact length: 21 characters of "GeneratedJsonAdapter(", 18 of the class name
        // and the closing parenthesis.
        String result = new StringBuilder(40).append("GeneratedJsonAdapter(").append("OptionPaymentValue").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        write(jsonWriter, (OptionPaymentValue) value);
    }

    @Override
    public OptionPaymentValue fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String paymentMethodID = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                // A JSON null fails here, and the error carries the property name
                // "paymentMethodID" and the JSON name "paymentmethod_id". A repeated key replaces
                // the earlier value.
                if (selectName == 0 && (paymentMethodID = (String) this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("paymentMethodID", "paymentmethod_id", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                    throw unexpectedNull;
                }
            } else {
                // Unknown keys are dropped together with their value, so
                // {"paymentmethod_id":"x","extra":[1,2]} yields an instance holding "x".
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // An explicit null already threw inside the loop, so null here means the key never
        // appeared; an empty object {} ends in missingProperty.
        if (paymentMethodID != null) {
            return new OptionPaymentValue(paymentMethodID);
        }
        JsonDataException missingProperty = Util.missingProperty("paymentMethodID", "paymentmethod_id", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
        throw missingProperty;
    }

    public void write(JsonWriter jsonWriter, OptionPaymentValue optionPaymentValue) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (optionPaymentValue != null) {
            jsonWriter.beginObject();
            jsonWriter.name("paymentmethod_id");
            this.stringAdapter.toJson(jsonWriter, optionPaymentValue.getID());
            jsonWriter.endObject();
            return;
        }
        // Null input is refused; wrap with nullSafe() to write JSON null instead.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
