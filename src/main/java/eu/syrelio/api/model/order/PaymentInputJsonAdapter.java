/*
 * Moshi adapter that converts PaymentInput to and from a JSON object with the keys "anzeigetext"
 * and "feldliste". fromJson collects both values in locals while walking the object and skips
 * unknown keys. It builds the instance only after endObject, once it knows the list was present.
 * writePaymentInput emits both keys in that fixed order and passes the text to its adapter even
 * when it is null.
 */
package eu.syrelio.api.model.order;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentInputJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    /**
     * Used for "anzeigetext", whose value may be null or missing without error.
     */
    private final JsonAdapter nullableStringAdapter;
    /**
     * Reads and writes "feldliste" as List<InputField>, delegating each element to the adapter
     * Moshi resolves for InputField.
     */
    private final JsonAdapter listOfInputFieldAdapter;

    public PaymentInputJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of("anzeigetext", "feldliste");
        Intrinsics.checkNotNullExpressionValue(opts, "of(...)");
        this.options = opts;
        JsonAdapter nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "text");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "adapter(...)");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter listOfInputFieldAdapter = moshi.adapter(Types.newParameterizedType(List.class, InputField.class), SetsKt.emptySet(), "fieldList");
        Intrinsics.checkNotNullExpressionValue(listOfInputFieldAdapter, "adapter(...)");
        this.listOfInputFieldAdapter = listOfInputFieldAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writePaymentInput(writer, (PaymentInput) value);
    }

    @Override
    public PaymentInput fromJson(JsonReader reader) throws IOException {
        String text;
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        text = null;
        List list = null;
        while (reader.hasNext()) {
            // Index 0 is "anzeigetext" and 1 is "feldliste", following the order given to
            // Options.of; -1 is any other key.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A JSON null and a missing key both leave the text null.
                    text = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    list = (List) this.listOfInputFieldAdapter.fromJson(reader);
                    // Unlike the text, a null list is an error because the constructor requires
                    // it.
                    if (list == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("fieldList", "feldliste", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
            }
        }
        reader.endObject();
        // A missing "feldliste" is reported only after the whole object has been read: for
        // example, {"anzeigetext":"x"} throws missingProperty for fieldList.
        if (list != null) {
            return new PaymentInput(text, list);
        }
        JsonDataException missingProperty = Util.missingProperty("fieldList", "feldliste", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
        throw missingProperty;
    }

    public void writePaymentInput(JsonWriter writer, PaymentInput value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null values need the adapter wrapped with nullSafe() to be written.
        if (value != null) {
            writer.beginObject();
            writer.name("anzeigetext");
            this.nullableStringAdapter.toJson(writer, value.getText());
            writer.name("feldliste");
            this.listOfInputFieldAdapter.toJson(writer, value.getFieldList());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        String description = new StringBuilder(34).append("GeneratedJsonAdapter(").append("PaymentInput").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(description, "toString(...)");
        return description;
    }
}
