/*
 * Converts PaymentRequestPaymentMethod objects to and from JSON objects keyed "id", "betrag",
 * "authorization_key", "feldliste" and "device_data". fromJson reads the keys in any order through
 * the option table and requires id and amount. For each optional field it sees, it clears a bit in
 * an int mask. If all three optional fields appeared it calls the plain constructor; otherwise it
 * uses a cached reflective constructor that takes the mask, so missing fields get the class
 * defaults. toJson writes the five keys in table order.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.JsonDataException;

import eu.syrelio.api.model.InputFieldValue;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.internal.Util;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentRequestPaymentMethodJsonAdapter extends JsonAdapter<PaymentRequestPaymentMethod> {
    private final JsonReader.Options options;
    /**
     * Holds non-null id strings; fromJson rejects a JSON null for id.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Double> doubleAdapter;
    /**
     * Used for both authorization_key and device_data.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<List<InputFieldValue>> nullableListOfInputFieldValueAdapter;
    @Nullable
    private volatile Constructor<PaymentRequestPaymentMethod> constructorRef;

    public PaymentRequestPaymentMethodJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Positions 0 to 4 are the index values that the if-chain in fromJson tests.
        JsonReader.Options readerOptions = JsonReader.Options.of("id", "betrag", "authorization_key", "feldliste", "device_data");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "adapter(...)");
        this.stringAdapter = stringJsonAdapter;
        JsonAdapter<Double> doubleJsonAdapter = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "amount");
        Intrinsics.checkNotNullExpressionValue(doubleJsonAdapter, "adapter(...)");
        this.doubleAdapter = doubleJsonAdapter;
        JsonAdapter<String> nullableStringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "authorizationKey");
        Intrinsics.checkNotNullExpressionValue(nullableStringJsonAdapter, "adapter(...)");
        this.nullableStringAdapter = nullableStringJsonAdapter;
        JsonAdapter<List<InputFieldValue>> listJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, InputFieldValue.class), SetsKt.emptySet(), "inputFieldValues");
        Intrinsics.checkNotNullExpressionValue(listJsonAdapter, "adapter(...)");
        this.nullableListOfInputFieldValueAdapter = listJsonAdapter;
    }

    @Override
    public PaymentRequestPaymentMethod fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // All bits start set. The authorization key clears bit 2 (-5), the field list bit 3
            // (-9) and the device data bit 4 (-17). Bits 0 and 1, for the required id and amount,
            // stay set.
            int mask = -1;
            // Boxed so that null can mean the key never appeared, which a primitive double cannot
            // express.
            Double amount = null;
            String id = null;
            String authorizationKey = null;
            List<InputFieldValue> list = null;
            String deviceData = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                // Unknown keys are skipped together with their values.
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                if (index == 4) {
                                    deviceData = (String) this.nullableStringAdapter.fromJson(reader);
                                    mask &= -17;
                                }
                            } else {
                                list = (List) this.nullableListOfInputFieldValueAdapter.fromJson(reader);
                                mask &= -9;
                            }
                        } else {
                            authorizationKey = (String) this.nullableStringAdapter.fromJson(reader);
                            mask &= -5;
                        }
                    } else {
                        Double parsedAmount = (Double) this.doubleAdapter.fromJson(reader);
                        // A JSON null for betrag fails here; an absent key is reported after the
                        // loop.
                        if (parsedAmount == null) {
                            JsonDataException exception = Util.unexpectedNull("amount", "betrag", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                            throw exception;
                        }
                        amount = parsedAmount;
                    }
                } else {
                    id = (String) this.stringAdapter.fromJson(reader);
                    // An explicit null id fails at once. With duplicate keys, the last value wins.
                    if (id == null) {
                        JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                }
            }
            reader.endObject();
            // -29 is ~28, and 28 = 4+8+16, so this path runs only when authorization_key,
            // feldliste and device_data were all present. For example, an object with just id and
            // betrag keeps the mask at -1 and goes to the reflective branch.
            if (mask == -29) {
                // The required fields are still checked on this path, because they have no mask
                // bit that records their presence.
                if (id == null) {
                    JsonDataException exception = Util.missingProperty("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                    throw exception;
                } else if (amount != null) {
                    return new PaymentRequestPaymentMethod(id, amount.doubleValue(), authorizationKey, list, deviceData);
                } else {
                    JsonDataException exception = Util.missingProperty("amount", "betrag", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                    throw exception;
                }
            } else {
                Constructor<PaymentRequestPaymentMethod> constructor = this.constructorRef;
                if (constructor == null) {
                    constructor = PaymentRequestPaymentMethod.class.getDeclaredConstructor(new Class[]{String.class, Double.TYPE, String.class, List.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                }
                Object[] args = new Object[7];
                // The id and amount checks come after the constructor lookup, so a missing
                // required key still causes the one-time lookup before the exception.
                if (id == null) {
                    JsonDataException exception = Util.missingProperty("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                    throw exception;
                }
                args[0] = id;
                if (amount == null) {
                    JsonDataException exception = Util.missingProperty("amount", "betrag", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                    throw exception;
                }
                // The amount is boxed here, and reflection unboxes it for the double parameter.
                args[1] = amount;
                args[2] = authorizationKey;
                args[3] = list;
                args[4] = deviceData;
                // Set bits tell the constructor which arguments were absent, so it supplies its
                // defaults in their place.
                args[5] = Integer.valueOf(mask);
                args[6] = null;
                Object newInstance = constructor.newInstance(args);
                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                return (PaymentRequestPaymentMethod) newInstance;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, PaymentRequestPaymentMethod value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is rejected; wrap the adapter with nullSafe() to allow it.
        if (value_ != null) {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, value_.getId());
            writer.name("betrag");
            this.doubleAdapter.toJson(writer, Double.valueOf(value_.getAmount()));
            writer.name("authorization_key");
            this.nullableStringAdapter.toJson(writer, value_.getAuthorizationKey());
            writer.name("feldliste");
            this.nullableListOfInputFieldValueAdapter.toJson(writer, value_.getInputFieldValues());
            writer.name("device_data");
            this.nullableStringAdapter.toJson(writer, value_.getDeviceData());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // The capacity is 49: 21 for "GeneratedJsonAdapter(", 27 for the class name and 1 for ")".
        String result = new StringBuilder(49).append("GeneratedJsonAdapter(").append("PaymentRequestPaymentMethod").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable leaves unchanged.
        throw (T) thrown;
    }
}
