/*
 * Converts between PaymentProcessState objects and JSON objects keyed by German wire names, using
 * Moshi. The constructor gets one delegate adapter per field type from the supplied Moshi and
 * builds a fixed table of the eight keys. fromJson walks the object key by key, hands each value
 * to its delegate, and records in an int bit mask which optional fields it saw. If every optional
 * field was seen it calls the plain constructor; otherwise it looks up and caches a reflective
 * constructor that receives the mask, so the class can fill in defaults. toJson writes all eight
 * keys in a fixed order.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.JsonDataException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.internal.Util;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentProcessStateJsonAdapter extends JsonAdapter<PaymentProcessState> {
    /**
     * Key table whose position order fixes the indexes returned by selectName: 0 is "bild" and 7
     * is "transaktions_details". Reordering it means renumbering the switch in fromJson.
     */
    private final JsonReader.Options options;
    /**
     * Shared by the four string fields: image, title, text and error code.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<PaymentProcessStatus> paymentProcessStatusAdapter;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<PaymentProcessAction> nullablePaymentProcessActionAdapter;
    private final JsonAdapter<List<TransactionDetail>> nullableListOfTransactionDetailAdapter;
    /**
     * Lazily filled cache of the constructor that takes the mask. It is volatile so other threads
     * see the stored reference, and a race between threads only repeats the lookup.
     */
    @Nullable
    private volatile Constructor<PaymentProcessState> constructorRef;

    public PaymentProcessStateJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order of these names must match the case numbers in fromJson.
        JsonReader.Options readerOptions = JsonReader.Options.of("bild", "titel", "text", "status", "fehler_code", "refresh_intervall", "action", "transaktions_details");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "image");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "adapter(...)");
        this.nullableStringAdapter = stringJsonAdapter;
        JsonAdapter<PaymentProcessStatus> statusJsonAdapter = moshi.adapter(PaymentProcessStatus.class, SetsKt.emptySet(), "status");
        Intrinsics.checkNotNullExpressionValue(statusJsonAdapter, "adapter(...)");
        this.paymentProcessStatusAdapter = statusJsonAdapter;
        JsonAdapter<Integer> intJsonAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "refreshInterval");
        Intrinsics.checkNotNullExpressionValue(intJsonAdapter, "adapter(...)");
        this.intAdapter = intJsonAdapter;
        JsonAdapter<PaymentProcessAction> actionJsonAdapter = moshi.adapter(PaymentProcessAction.class, SetsKt.emptySet(), "action");
        Intrinsics.checkNotNullExpressionValue(actionJsonAdapter, "adapter(...)");
        this.nullablePaymentProcessActionAdapter = actionJsonAdapter;
        JsonAdapter<List<TransactionDetail>> listJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, TransactionDetail.class), SetsKt.emptySet(), "transactionDetails");
        Intrinsics.checkNotNullExpressionValue(listJsonAdapter, "adapter(...)");
        this.nullableListOfTransactionDetailAdapter = listJsonAdapter;
    }

    @Override
    public PaymentProcessState fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // All 32 bits start set, and each optional field read clears its own bit: image bit 0,
            // title bit 1, text bit 2, error code bit 4, refresh interval bit 5. Bit 3 (status)
            // and bits 6 and 7 (action and transaction details) are never cleared here.
            int mask = -1;
            // Starts at 0 so that a missing refresh_intervall still gives a non-null Integer for
            // the argument array.
            Integer refreshInterval = 0;
            String image = null;
            String title = null;
            String text = null;
            PaymentProcessStatus paymentProcessStatus = null;
            String errorCode = null;
            PaymentProcessAction paymentProcessAction = null;
            List<TransactionDetail> list = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // stop parsing.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        image = (String) this.nullableStringAdapter.fromJson(reader);
                        // -2 is ~1, which clears bit 0.
                        mask &= -2;
                        break;
                    case 1:
                        title = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= -3;
                        break;
                    case 2:
                        text = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= -5;
                        break;
                    case 3:
                        // An explicit JSON null for status fails at once, while an absent key is
                        // caught after the loop. A repeated key overwrites the earlier value.
                        paymentProcessStatus = (PaymentProcessStatus) this.paymentProcessStatusAdapter.fromJson(reader);
                        if (paymentProcessStatus == null) {
                            JsonDataException exception = Util.unexpectedNull("status", "status", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                            throw exception;
                        }
                        break;
                    case 4:
                        errorCode = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= -17;
                        break;
                    case 5:
                        refreshInterval = (Integer) this.intAdapter.fromJson(reader);
                        // A null result is reported as an unexpected null that names both the
                        // property and its JSON key.
                        if (refreshInterval == null) {
                            JsonDataException exception = Util.unexpectedNull("refreshInterval", "refresh_intervall", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                            throw exception;
                        }
                        // -33 is ~32, which clears bit 5.
                        mask &= -33;
                        break;
                    case 6:
                        paymentProcessAction = (PaymentProcessAction) this.nullablePaymentProcessActionAdapter.fromJson(reader);
                        break;
                    case 7:
                        list = (List) this.nullableListOfTransactionDetailAdapter.fromJson(reader);
                        break;
                }
            }
            reader.endObject();
            // -56 is ~55, and 55 = 1+2+4+16+32, so the mask equals -56 only when image, title,
            // text, error code and refresh interval were all present. For example, an object with
            // only "status" and "titel" leaves the mask at -3 and takes the reflective path below.
            if (mask == -56) {
                if (paymentProcessStatus != null) {
                    return new PaymentProcessState(image, title, text, paymentProcessStatus, errorCode, refreshInterval.intValue(), paymentProcessAction, list);
                }
                JsonDataException exception = Util.missingProperty("status", "status", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                throw exception;
            }
            // Looked up on first use and reused afterwards.
            Constructor<PaymentProcessState> constructor = this.constructorRef;
            if (constructor == null) {
                Class intType = Integer.TYPE;
                // The parameter list is the eight fields, an int for the mask, and Moshi's marker
                // class. It must match the class's constructor exactly, or getDeclaredConstructor
                // throws NoSuchMethodException, which the catch below rethrows.
                constructor = PaymentProcessState.class.getDeclaredConstructor(new Class[]{String.class, String.class, String.class, PaymentProcessStatus.class, String.class, intType, PaymentProcessAction.class, List.class, intType, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            Object[] args = new Object[10];
            args[0] = image;
            args[1] = title;
            args[2] = text;
            // This status check runs after the constructor lookup, so a missing status still
            // triggers the one-time lookup before failing.
            if (paymentProcessStatus == null) {
                JsonDataException exception = Util.missingProperty("status", "status", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                throw exception;
            }
            args[3] = paymentProcessStatus;
            args[4] = errorCode;
            // When refresh_intervall was absent, this holds the placeholder 0 and bit 5 is still
            // set in the mask.
            args[5] = refreshInterval;
            args[6] = paymentProcessAction;
            args[7] = list;
            // Set bits mark the arguments that were not read, following the Kotlin
            // default-argument constructor convention, so the class substitutes its own defaults
            // in those positions.
            args[8] = Integer.valueOf(mask);
            // The trailing marker parameter is passed as null.
            args[9] = null;
            Object newInstance = constructor.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (PaymentProcessState) newInstance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, PaymentProcessState value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is rejected; callers that need null output must wrap the adapter with
        // nullSafe().
        if (value_ != null) {
            writer.beginObject();
            // Every key is handed to the writer in table order, whatever the field's value.
            writer.name("bild");
            this.nullableStringAdapter.toJson(writer, value_.getImage());
            writer.name("titel");
            this.nullableStringAdapter.toJson(writer, value_.getTitle());
            writer.name("text");
            this.nullableStringAdapter.toJson(writer, value_.getText());
            writer.name("status");
            this.paymentProcessStatusAdapter.toJson(writer, value_.getStatus());
            writer.name("fehler_code");
            this.nullableStringAdapter.toJson(writer, value_.getErrorCode());
            writer.name("refresh_intervall");
            this.intAdapter.toJson(writer, Integer.valueOf(value_.getRefreshInterval()));
            writer.name("action");
            this.nullablePaymentProcessActionAdapter.toJson(writer, value_.getAction());
            writer.name("transaktions_details");
            this.nullableListOfTransactionDetailAdapter.toJson(writer, value_.getTransactionDetails());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // The capacity of 41 equals the result's length: 21 characters for
        // "GeneratedJsonAdapter(", 19 for the class name and 1 for ")".
        String result = new StringBuilder(41).append("GeneratedJsonAdapter(").append("PaymentProcessState").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
