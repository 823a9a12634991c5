/*
 * Reads and writes TransactionDetail as a JSON object with the keys "status" and "text". fromJson
 * collects both values in any order and skips unknown keys. It fails with a JsonDataException when
 * either value is JSON null or absent. Because both fields are required, there is no default-value
 * mask and the public constructor is called directly. toJson writes the two keys in a fixed order
 * and rejects a null TransactionDetail.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.JsonDataException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionDetailJsonAdapter extends JsonAdapter<TransactionDetail> {
    private final JsonReader.Options options;
    private final JsonAdapter<TransactionDetailStatus> transactionDetailStatusAdapter;
    private final JsonAdapter<String> stringAdapter;

    public TransactionDetailJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is "status" and index 1 is "text", matching the checks in fromJson.
        JsonReader.Options readerOptions = JsonReader.Options.of("status", "text");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        JsonAdapter<TransactionDetailStatus> statusJsonAdapter = moshi.adapter(TransactionDetailStatus.class, SetsKt.emptySet(), "status");
        Intrinsics.checkNotNullExpressionValue(statusJsonAdapter, "adapter(...)");
        this.transactionDetailStatusAdapter = statusJsonAdapter;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "statusText");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "adapter(...)");
        this.stringAdapter = stringJsonAdapter;
    }

    @Override
    public TransactionDetail fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        TransactionDetailStatus transactionDetailStatus = null;
        String statusText = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Unknown keys are skipped together with their values.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index == 1) {
                    statusText = (String) this.stringAdapter.fromJson(reader);
                    // A JSON null for text is rejected here, at the position where it occurs; a
                    // key that never appears is reported after the loop. A repeated key overwrites
                    // the earlier value.
                    if (statusText == null) {
                        JsonDataException exception = Util.unexpectedNull("statusText", "text", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                }
            } else {
                transactionDetailStatus = (TransactionDetailStatus) this.transactionDetailStatusAdapter.fromJson(reader);
                if (transactionDetailStatus == null) {
                    JsonDataException exception = Util.unexpectedNull("status", "status", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                    throw exception;
                }
            }
        }
        reader.endObject();
        // Status is checked before text, so an object missing both reports status.
        if (transactionDetailStatus == null) {
            JsonDataException exception = Util.missingProperty("status", "status", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        } else if (statusText != null) {
            return new TransactionDetail(transactionDetailStatus, statusText);
        } else {
            JsonDataException exception = Util.missingProperty("statusText", "text", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
    }

    @Override
    public void toJson(JsonWriter writer, TransactionDetail value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws; wrap the adapter with nullSafe() to permit nulls.
        if (value_ != null) {
            writer.beginObject();
            writer.name("status");
            this.transactionDetailStatusAdapter.toJson(writer, value_.getStatus());
            writer.name("text");
            this.stringAdapter.toJson(writer, value_.getStatusText());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // The capacity is 39: 21 for "GeneratedJsonAdapter(", 17 for the class name and 1 for ")".
        String result = new StringBuilder(39).append("GeneratedJsonAdapter(").append("TransactionDetail").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
