/*
 * Reads and writes InvoiceLine as a JSON object with keys "titel", "nettobetrag", "mwst_satz" and
 * "bruttobetrag", all four required. A single String adapter and a single double adapter, taken
 * from the supplied Moshi instance, serve every value. fromJson fills boxed locals by key index,
 * skips unknown keys and validates once the object has closed. toJson emits all four keys in table
 * order.
 */
package eu.syrelio.api.model.order;

import java.io.IOException;

import com.squareup.moshi.JsonDataException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.Arrays;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class InvoiceLineJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;
    private final JsonAdapter doubleAdapter;

    public InvoiceLineJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Positions 0 to 3 here are the indexes tested in fromJson: 0 is title, 1 afterTax, 2
        // taxPercent and 3 preTax.
        JsonReader.Options names = JsonReader.Options.of("titel", "nettobetrag", "mwst_satz", "bruttobetrag");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        JsonAdapter forString = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(forString, "adapter(...)");
        this.stringAdapter = forString;
        // One adapter for primitive double serves all three amounts.
        JsonAdapter forDouble = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "afterTax");
        Intrinsics.checkNotNullExpressionValue(forDouble, "adapter(...)");
        this.doubleAdapter = forDouble;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        // Bridge for the untyped signature. A value that is not an InvoiceLine fails the cast.
        toJson(jsonWriter, (InvoiceLine) obj);
    }

    @Override
    public InvoiceLine fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Null means "not seen yet". A repeated key overwrites the earlier value.
        String title = null;
        Double afterTax = null;
        Double taxPercent = null;
        Double preTax = null;
        while (reader.hasNext()) {
            // The nested index tests act as a switch. -1 reaches the outer else, and each other
            // index reaches exactly one branch.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index == 3) {
                                // An explicit null for "bruttobetrag" is rejected right away with
                                // unexpectedNull, naming preTax and the JSON key.
                                Double parsedPreTax = (Double) this.doubleAdapter.fromJson(reader);
                                if (parsedPreTax == null) {
                                    JsonDataException exception = Util.unexpectedNull("preTax", "bruttobetrag", reader);
                                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                                    throw exception;
                                }
                                preTax = parsedPreTax;
                            }
                        } else {
                            Double parsedTaxPercent = (Double) this.doubleAdapter.fromJson(reader);
                            if (parsedTaxPercent == null) {
                                JsonDataException exception = Util.unexpectedNull("taxPercent", "mwst_satz", reader);
                                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                                throw exception;
                            }
                            taxPercent = parsedTaxPercent;
                        }
                    } else {
                        Double parsedAfterTax = (Double) this.doubleAdapter.fromJson(reader);
                        if (parsedAfterTax == null) {
                            JsonDataException exception = Util.unexpectedNull("afterTax", "nettobetrag", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                            throw exception;
                        }
                        afterTax = parsedAfterTax;
                    }
                } else {
                    String parsedTitle = (String) this.stringAdapter.fromJson(reader);
                    if (parsedTitle == null) {
                        JsonDataException exception = Util.unexpectedNull("title", "titel", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    title = parsedTitle;
                }
            } else {
                // Unknown key: the name and its whole value are skipped, keeping the reader
                // aligned on the next key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Completeness is checked in the order title, afterTax, taxPercent, preTax. For example,
        // {"titel":"Porto","nettobetrag":4.2,"mwst_satz":19} passes the first three checks and
        // fails on bruttobetrag.
        if (title == null) {
            JsonDataException exception = Util.missingProperty("title", "titel", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        if (afterTax == null) {
            JsonDataException exception = Util.missingProperty("afterTax", "nettobetrag", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        double afterTaxValue = afterTax.doubleValue();
        if (taxPercent == null) {
            JsonDataException exception = Util.missingProperty("taxPercent", "mwst_satz", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        double taxPercentValue = taxPercent.doubleValue();
        if (preTax != null) {
            // The only returning path. Each boxed value is unboxed after its own null check.
            return new InvoiceLine(title, afterTaxValue, taxPercentValue, preTax.doubleValue());
        }
        JsonDataException exception = Util.missingProperty("preTax", "bruttobetrag", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
        throw exception;
    }

    public void toJson(JsonWriter writer, InvoiceLine invoiceLine) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null InvoiceLine is rejected, so writing null needs a nullSafe() wrapper.
        if (invoiceLine == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("titel");
        this.stringAdapter.toJson(writer, invoiceLine.getTitle());
        writer.name("nettobetrag");
        // The primitive getters are boxed so they can pass through doubleAdapter. The keys are
        // written in the same order as the table.
        this.doubleAdapter.toJson(writer, Double.valueOf(invoiceLine.getAfterTax()));
        writer.name("mwst_satz");
        this.doubleAdapter.toJson(writer, Double.valueOf(invoiceLine.getTaxPercent()));
        writer.name("bruttobetrag");
        this.doubleAdapter.toJson(writer, Double.valueOf(invoiceLine.getPreTax()));
        writer.endObject();
    }

    /**
     * Returns the fixed text "GeneratedJsonAdapter(InvoiceLine)".
     */
    public String toString() {
        String format = String.format("%s(%s)", Arrays.copyOf(new Object[]{"GeneratedJsonAdapter", "InvoiceLine"}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "toString(...)");
        return format;
    }
}
