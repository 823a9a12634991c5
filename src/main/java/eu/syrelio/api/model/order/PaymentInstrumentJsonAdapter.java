/*
 * Moshi adapter that maps PaymentInstrument to a JSON object with "betrag", "titel" and "icon".
 * Reading keeps each value in a nullable local so it can tell whether a required key was seen, and
 * it skips unknown keys. Only after endObject does it check that amount and title are present
 * before constructing. Writing emits the three keys in fixed order through the same field
 * adapters.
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

public final class PaymentInstrumentJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    /**
     * Adapter for primitive double; fromJson receives its result boxed, so it can use null to mean
     * "not seen yet".
     */
    private final JsonAdapter doubleAdapter;
    private final JsonAdapter stringAdapter;
    /**
     * Separate from stringAdapter only in how fromJson treats its result: a null icon is accepted,
     * whereas a null title is rejected.
     */
    private final JsonAdapter nullableStringAdapter;

    public PaymentInstrumentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of("betrag", "titel", "icon");
        Intrinsics.checkNotNullExpressionValue(opts, "of(...)");
        this.options = opts;
        JsonAdapter doubleAdapter = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "amount");
        Intrinsics.checkNotNullExpressionValue(doubleAdapter, "adapter(...)");
        this.doubleAdapter = doubleAdapter;
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
        JsonAdapter nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "icon");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "adapter(...)");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writePaymentInstrument(writer, (PaymentInstrument) value);
    }

    @Override
    public PaymentInstrument fromJson(JsonReader reader) throws IOException {
        // A boxed Double, so null can mark a missing "betrag"; a primitive would default to 0.0
        // and hide the absence.
        Double amount;
        String title;
        String icon;
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        amount = null;
        title = null;
        icon = null;
        while (reader.hasNext()) {
            // Indexes follow Options.of: 0 is "betrag", 1 is "titel" and 2 is "icon"; -1 is an
            // unknown key, which is skipped.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    amount = (Double) this.doubleAdapter.fromJson(reader);
                    // An explicit JSON null for "betrag" is rejected at once.
                    if (amount == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("amount", "betrag", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 1:
                    title = (String) this.stringAdapter.fromJson(reader);
                    if (title == null) {
                        JsonDataException unexpectedNull2 = Util.unexpectedNull("title", "titel", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                        throw unexpectedNull2;
                    }
                    break;
                case 2:
                    // The icon may be null or absent without error.
                    icon = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // Checks run amount first and then title: {"titel":"Card"} fails on amount,
        // {"betrag":12.5} fails on title, and {} reports amount.
        if (amount == null) {
            JsonDataException missingProperty = Util.missingProperty("amount", "betrag", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        double amountValue = amount.doubleValue();
        if (title != null) {
            return new PaymentInstrument(amountValue, title, icon);
        }
        JsonDataException missingProperty2 = Util.missingProperty("title", "titel", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
        throw missingProperty2;
    }

    public void writePaymentInstrument(JsonWriter writer, PaymentInstrument value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null values need the adapter wrapped with nullSafe() to be written.
        if (value != null) {
            writer.beginObject();
            writer.name("betrag");
            // The primitive amount is boxed to fit the Object-typed adapter call.
            this.doubleAdapter.toJson(writer, Double.valueOf(value.getAmount()));
            writer.name("titel");
            this.stringAdapter.toJson(writer, value.getTitle());
            writer.name("icon");
            this.nullableStringAdapter.toJson(writer, value.getIcon());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        String description = new StringBuilder(39).append("GeneratedJsonAdapter(").append("PaymentInstrument").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(description, "toString(...)");
        return description;
    }
}
