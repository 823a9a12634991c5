/*
 * Converts TaxLine to and from a JSON object with the keys mwst_satz and betrag. A single double
 * adapter serves both keys. fromJson collects the values into boxed Double locals, where null
 * means the key has not been seen yet. Only after the closing brace does it check that both were
 * present and unbox them for the constructor. writeTaxLine writes both keys in that same order,
 * and toJson casts and delegates to it.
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
import kotlin.jvm.internal.Intrinsics;

public final class TaxLineJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    /**
     * Obtained for the primitive double type, so this one instance reads and writes both fields.
     */
    private final JsonAdapter<Double> doubleAdapter;

    public TaxLineJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter((Object)moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of((String[])new String[]{"mwst_satz", "betrag"});
        Intrinsics.checkNotNullExpressionValue((Object)options, "of(...)");
        this.options = options;
        JsonAdapter<Double> doubleAdapter = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "taxPercent");
        Intrinsics.checkNotNullExpressionValue((Object)doubleAdapter, "adapter(...)");
        this.doubleAdapter = doubleAdapter;
    }

    @Override
    public TaxLine fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter((Object)reader, "reader");
        reader.beginObject();
        // Boxed rather than primitive so that null can mark a key that never appeared; a primitive
        // 0.0 could not be told apart from a real zero.
        Double taxPercent = null;
        Double amount = null;
        while (reader.hasNext()) {
            // Returns 0 for mwst_satz, 1 for betrag and -1 for any other key; for example "betrag"
            // reaches the index 1 branch and sets amount.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        amount = this.doubleAdapter.fromJson(reader);
                        if (amount == null) {
                            JsonDataException exception = Util.unexpectedNull("amount", "betrag", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                            throw exception;
                        }
                    }
                } else {
                    taxPercent = this.doubleAdapter.fromJson(reader);
                    if (taxPercent == null) {
                        JsonDataException exception = Util.unexpectedNull("taxPercent", "mwst_satz", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                }
            } else {
                // Unknown property: skip its name and value
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Missing keys are reported in the order mwst_satz, betrag, so an empty object fails
        // naming taxPercent.
        if (taxPercent == null) {
            JsonDataException exception = Util.missingProperty("taxPercent", "mwst_satz", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        double taxPercentValue = taxPercent;
        if (amount == null) {
            JsonDataException exception = Util.missingProperty("amount", "betrag", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        // amount is known to be non-null here, so unboxing it cannot throw.
        return new TaxLine(taxPercentValue, amount.doubleValue());
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object object) throws IOException {
        // The cast throws ClassCastException for any value that is not a TaxLine.
        this.writeTaxLine(jsonWriter, (TaxLine)object);
    }

    @Override
    public String toString() {
        // Capacity 29 equals the length of GeneratedJsonAdapter(TaxLine): 21 + 7 + 1.
        String result = new StringBuilder(29).append("GeneratedJsonAdapter(").append("TaxLine").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    public void writeTaxLine(JsonWriter jsonWriter, TaxLine taxLine) throws IOException {
        Intrinsics.checkNotNullParameter((Object)jsonWriter, "writer");
        // Null is refused with the NullPointerException below; nullSafe() is needed to emit JSON
        // null.
        if (taxLine != null) {
            jsonWriter.beginObject();
            jsonWriter.name("mwst_satz");
            // The primitive getter result is boxed to Double for the adapter. With Moshi's
            // standard double adapter, JsonWriter refuses NaN and infinite values unless it is
            // lenient, so such a TaxLine fails to serialize.
            this.doubleAdapter.toJson(jsonWriter, taxLine.getTaxPercent());
            jsonWriter.name("betrag");
            this.doubleAdapter.toJson(jsonWriter, taxLine.getAmount());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
