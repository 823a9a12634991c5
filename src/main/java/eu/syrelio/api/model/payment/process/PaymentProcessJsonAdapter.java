/*
 * Converts PaymentProcess to and from a JSON object with eight keys, using five adapters obtained
 * once from Moshi. Nullable strings serve titel, text and produktbeschreibung. gesamtbetrag uses a
 * double adapter, waehrung a required string, settings a PaymentSettings adapter, and one boolean
 * adapter is shared by trinkgeld_moeglich and zahlung_sofort_starten. fromJson accepts keys in any
 * order and keeps the last value of a duplicate. It fails at once on a JSON null for any required
 * key and, after endObject, on the first absent required key. Whether zahlung_sofort_starten
 * appeared chooses between the eight-argument constructor and a reflective one that takes a bit
 * mask.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import eu.syrelio.api.model.payment.PaymentSettings;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class PaymentProcessJsonAdapter extends JsonAdapter<PaymentProcess> {
    /**
     * selectName indices follow this order, titel 0 through zahlung_sofort_starten 7, and the
     * switch cases depend on it, so reordering names means renumbering the cases.
     */
    private final JsonReader.Options options;

    private final JsonAdapter nullableStringAdapter;

    private final JsonAdapter doubleAdapter;

    private final JsonAdapter stringAdapter;

    private final JsonAdapter booleanAdapter;

    private final JsonAdapter paymentSettingsAdapter;

    /**
     * Cached reflective constructor, looked up on the first call lacking zahlung_sofort_starten
     * and reused afterwards; volatile publishes it to other threads.
     */
    @Nullable
    private volatile Constructor<PaymentProcess> constructorRef;

    public PaymentProcessJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("titel", "text", "produktbeschreibung", "gesamtbetrag", "waehrung", "trinkgeld_moeglich", "settings", "zahlung_sofort_starten");
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        this.doubleAdapter = moshi.adapter(double.class, SetsKt.emptySet(), "fullAmount");
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "currency");
        this.booleanAdapter = moshi.adapter(boolean.class, SetsKt.emptySet(), "isShowPaymentSettings");
        this.paymentSettingsAdapter = moshi.adapter(PaymentSettings.class, SetsKt.emptySet(), "settings");
    }

    @Override
    public PaymentProcess fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Boxed locals start null so an absent key can be told apart from a value read, including
        // false or 0.0.
        Double fullAmount = null;
        Boolean isShowPaymentSettings = null;
        PaymentSettings settings = null;
        String title = null;
        String text = null;
        String productDescription = null;
        String currency = null;
        reader.beginObject();
        // Placeholder FALSE: when the key is absent the reflective path passes this value, and the
        // mask marks it as not read.
        Boolean isStartPaymentImmediately = Boolean.FALSE;
        // Only bit 7 (value 128) is tracked; the four required properties are checked by null
        // tests, and the three nullable strings pass null when absent.
        int mask = -1;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // The three text keys treat JSON null and absence alike; both leave null.
                    title = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    text = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    productDescription = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    // gesamtbetrag is read as a double, so an integer such as 12 becomes 12.0.
                    fullAmount = (Double) this.doubleAdapter.fromJson(reader);
                    if (fullAmount == null) {
                        JsonDataException exception = Util.unexpectedNull("fullAmount", "gesamtbetrag", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 4:
                    // waehrung must be a non-null string; its absence is caught only after the
                    // loop.
                    currency = (String) this.stringAdapter.fromJson(reader);
                    if (currency == null) {
                        JsonDataException exception = Util.unexpectedNull("currency", "waehrung", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 5:
                    isShowPaymentSettings = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (isShowPaymentSettings == null) {
                        JsonDataException exception = Util.unexpectedNull("isShowPaymentSettings", "trinkgeld_moeglich", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 6:
                    settings = (PaymentSettings) this.paymentSettingsAdapter.fromJson(reader);
                    if (settings == null) {
                        JsonDataException exception = Util.unexpectedNull("settings", "settings", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 7:
                    isStartPaymentImmediately = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (isStartPaymentImmediately != null) {
                        // -1 & -129 clears only bit 7, giving -129; a repeated key leaves it
                        // unchanged.
                        mask = mask & -129;
                        break;
                    }
                    JsonDataException exception = Util.unexpectedNull("isStartPaymentImmediately", "zahlung_sofort_starten", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                    throw exception;
            }
        }
        reader.endObject();
        // Checks run in the order gesamtbetrag, waehrung, trinkgeld_moeglich, settings, so only
        // the first missing key is reported; {"waehrung":"EUR"} fails on gesamtbetrag.
        if (mask == -129) {
            if (fullAmount == null) {
                JsonDataException exception = Util.missingProperty("fullAmount", "gesamtbetrag", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                throw exception;
            } else if (currency == null) {
                JsonDataException exception = Util.missingProperty("currency", "waehrung", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                throw exception;
            } else if (isShowPaymentSettings == null) {
                JsonDataException exception = Util.missingProperty("isShowPaymentSettings", "trinkgeld_moeglich", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                throw exception;
            } else if (settings == null) {
                JsonDataException exception = Util.missingProperty("settings", "settings", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                throw exception;
            } else {
                // Every required value is non-null at this point, so fullAmount.doubleValue()
                // cannot throw.
                PaymentProcess buy = new PaymentProcess(title, text, productDescription, fullAmount.doubleValue(), currency, isShowPaymentSettings, settings, isStartPaymentImmediately);
                return buy;
            }
        }
        // Reached when zahlung_sofort_starten was absent, with mask still -1.
        try {
            Constructor<PaymentProcess> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter list mirrors the eight properties in constructor order, then the
                // int mask and the marker type; if PaymentProcess's properties change, this list
                // must change too or the lookup throws NoSuchMethodException.
                constructor = PaymentProcess.class.getDeclaredConstructor(String.class, String.class, String.class, double.class, String.class, boolean.class, PaymentSettings.class, boolean.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);

                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The same four checks are repeated because the earlier ones ran only on the other
            // branch.
            if (fullAmount == null) {
                JsonDataException exception = Util.missingProperty("fullAmount", "gesamtbetrag", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                throw exception;
            }
            if (currency == null) {
                JsonDataException exception = Util.missingProperty("currency", "waehrung", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                throw exception;
            }
            if (isShowPaymentSettings == null) {
                JsonDataException exception = Util.missingProperty("isShowPaymentSettings", "trinkgeld_moeglich", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                throw exception;
            }
            if (settings == null) {
                JsonDataException exception = Util.missingProperty("settings", "settings", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                throw exception;
            }
            // newInstance unboxes the Double and Boolean arguments for primitive parameters;
            // isStartPaymentImmediately is the FALSE placeholder and the last argument fills the
            // marker.
            return constructor.newInstance(title, text, productDescription, fullAmount, currency, isShowPaymentSettings, settings, isStartPaymentImmediately, Integer.valueOf(mask), null);
        } catch (ReflectiveOperationException e) {
            // A lookup or invocation failure escapes unwrapped as its checked type.
            throw rethrow(e);
        }
    }

    @Override
    public void toJson(JsonWriter writer, PaymentProcess value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("titel");
            this.nullableStringAdapter.toJson(writer, value_.getTitle());
            writer.name("text");
            this.nullableStringAdapter.toJson(writer, value_.getText());
            writer.name("produktbeschreibung");
            this.nullableStringAdapter.toJson(writer, value_.getProductDescription());
            writer.name("gesamtbetrag");
            this.doubleAdapter.toJson(writer, value_.getFullAmount());
            writer.name("waehrung");
            this.stringAdapter.toJson(writer, value_.getCurrency());
            writer.name("trinkgeld_moeglich");
            // Both booleans share one adapter, as in fromJson.
            this.booleanAdapter.toJson(writer, value_.isShowPaymentSettings());
            writer.name("settings");
            this.paymentSettingsAdapter.toJson(writer, value_.getSettings());
            writer.name("zahlung_sofort_starten");
            this.booleanAdapter.toJson(writer, value_.isStartPaymentImmediately());
            writer.endObject();
            return;
        }
        // A null instance is refused; nullSafe() would write JSON null instead.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 36 = 21 + 14 for PaymentProcess + 1.
        StringBuilder str = new StringBuilder(36);
        str.append("GeneratedJsonAdapter(");
        str.append("PaymentProcess");
        str.append(')');
        String s = str.toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erased cast: the exception propagates as thrown, such as an InvocationTargetException
        // when the PaymentProcess constructor itself throws.
        throw (T) thrown;
    }
}
