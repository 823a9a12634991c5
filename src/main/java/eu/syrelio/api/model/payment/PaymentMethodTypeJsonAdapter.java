/*
 * Converts PaymentMethodType objects to and from JSON with nine keys. id, titel,
 * abrechnungsart_anzeigen and typ are required: an explicit null fails with unexpectedNull and an
 * absent key fails with missingProperty. icon, merchant, eingabe, aktiv and inaktiv_begruendung
 * each clear a mask bit when seen. fromJson calls the plain constructor when all five optional
 * keys appeared and otherwise calls the cached defaults constructor, checking the required values
 * on both paths. Merchant and PaymentInput values go through the adapters Moshi returns for those
 * classes, and writePaymentMethodType emits all nine keys in option order.
 */
package eu.syrelio.api.model.payment;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import eu.syrelio.api.model.order.PaymentInput;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class PaymentMethodTypeJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    /**
     * stringAdapter and nullableStringAdapter are both plain String lookups. The non-null rule
     * comes only from the checks written after each read through stringAdapter.
     */
    private final JsonAdapter stringAdapter;
    private final JsonAdapter nullableStringAdapter;
    /**
     * Shared by abrechnungsart_anzeigen and aktiv; both keys reject JSON null.
     */
    private final JsonAdapter booleanAdapter;
    private final JsonAdapter nullableMerchantAdapter;
    private final JsonAdapter nullablePaymentInputAdapter;
    @Nullable
    private volatile Constructor<PaymentMethodType> constructorRef;

    public PaymentMethodTypeJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The position of a key in this list is its case number in fromJson. The optional keys at
        // positions 1, 5, 6, 7 and 8 clear the bit with the same number.
        JsonReader.Options of = JsonReader.Options.of("id", "icon", "titel", "abrechnungsart_anzeigen", "typ", "merchant", "eingabe", "aktiv", "inaktiv_begruendung");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "icon");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.nullableStringAdapter = adapter2;
        JsonAdapter adapter3 = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isShowSettlement");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        this.booleanAdapter = adapter3;
        JsonAdapter adapter4 = moshi.adapter(Merchant.class, SetsKt.emptySet(), "merchant");
        Intrinsics.checkNotNullExpressionValue(adapter4, "adapter(...)");
        this.nullableMerchantAdapter = adapter4;
        JsonAdapter adapter5 = moshi.adapter(PaymentInput.class, SetsKt.emptySet(), "paymentInput");
        Intrinsics.checkNotNullExpressionValue(adapter5, "adapter(...)");
        this.nullablePaymentInputAdapter = adapter5;
    }

    @Override
    public void toJson(JsonWriter writer, Object obj) throws IOException {
        writePaymentMethodType(writer, (PaymentMethodType) obj);
    }

    @Override
    public PaymentMethodType fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // FALSE stands in for aktiv only while that key is absent; bit 7 then stays set and
            // the defaults constructor uses its own default. bool3 starts as null because
            // abrechnungsart_anzeigen has no default, and its absence has to be detected.
            Boolean bool = Boolean.FALSE;
            reader.beginObject();
            String str = null;
            String str2 = null;
            String str3 = null;
            String str4 = null;
            Merchant merchant = null;
            PaymentInput paymentInput = null;
            String str5 = null;
            Boolean bool2 = bool;
            Boolean bool3 = null;
            // All bits start set. Only optional keys clear bits, so bits 0, 2, 3 and 4 stay set
            // whatever the payload contains.
            int i = -1;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // Required keys clear no bit; their presence is checked after the loop by
                        // testing the local for null. A repeated key overwrites the earlier value.
                        str = (String) this.stringAdapter.fromJson(reader);
                        if (str == null) {
                            // unexpectedNull takes the property name first and the JSON key
                            // second. The later checks pair title with titel, isShowSettlement
                            // with abrechnungsart_anzeigen and type with typ.
                            JsonDataException x = Util.unexpectedNull("id", "id", reader);
                            Intrinsics.checkNotNullExpressionValue(x, "unexpectedNull(...)");
                            throw x;
                        }
                        break;
                    case 1:
                        str2 = (String) this.nullableStringAdapter.fromJson(reader);
                        i &= -3;
                        break;
                    case 2:
                        str3 = (String) this.stringAdapter.fromJson(reader);
                        if (str3 == null) {
                            JsonDataException x2 = Util.unexpectedNull("title", "titel", reader);
                            Intrinsics.checkNotNullExpressionValue(x2, "unexpectedNull(...)");
                            throw x2;
                        }
                        break;
                    case 3:
                        // This goes into bool3, not bool2: abrechnungsart_anzeigen and aktiv share
                        // one adapter but fill different constructor parameters.
                        bool3 = (Boolean) this.booleanAdapter.fromJson(reader);
                        if (bool3 == null) {
                            JsonDataException x3 = Util.unexpectedNull("isShowSettlement", "abrechnungsart_anzeigen", reader);
                            Intrinsics.checkNotNullExpressionValue(x3, "unexpectedNull(...)");
                            throw x3;
                        }
                        break;
                    case 4:
                        str4 = (String) this.stringAdapter.fromJson(reader);
                        if (str4 == null) {
                            JsonDataException x4 = Util.unexpectedNull("type", "typ", reader);
                            Intrinsics.checkNotNullExpressionValue(x4, "unexpectedNull(...)");
                            throw x4;
                        }
                        break;
                    case 5:
                        // A nested merchant object is read by the Merchant adapter, so that
                        // adapter's key rules apply to it. A JSON null is accepted and stored as
                        // null.
                        merchant = (Merchant) this.nullableMerchantAdapter.fromJson(reader);
                        i &= -33;
                        break;
                    case 6:
                        paymentInput = (PaymentInput) this.nullablePaymentInputAdapter.fromJson(reader);
                        i &= -65;
                        break;
                    case 7:
                        // aktiv may be absent but may not be null. A null throws here, while an
                        // absent key only leaves bit 7 set.
                        bool2 = (Boolean) this.booleanAdapter.fromJson(reader);
                        if (bool2 == null) {
                            JsonDataException x5 = Util.unexpectedNull("active", "aktiv", reader);
                            Intrinsics.checkNotNullExpressionValue(x5, "unexpectedNull(...)");
                            throw x5;
                        }
                        i &= -129;
                        break;
                    case 8:
                        str5 = (String) this.nullableStringAdapter.fromJson(reader);
                        i &= -257;
                        break;
                }
            }
            reader.endObject();
            // -483 is -1 with bits 1, 5, 6, 7 and 8 cleared (2+32+64+128+256 = 482), meaning every
            // optional key was seen. The required values are then checked in the order id, titel,
            // abrechnungsart_anzeigen, typ, and only the first one missing is reported.
            if (i == -483) {
                if (str == null) {
                    JsonDataException o = Util.missingProperty("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(o, "missingProperty(...)");
                    throw o;
                } else if (str3 == null) {
                    JsonDataException o2 = Util.missingProperty("title", "titel", reader);
                    Intrinsics.checkNotNullExpressionValue(o2, "missingProperty(...)");
                    throw o2;
                } else if (bool3 == null) {
                    JsonDataException o3 = Util.missingProperty("isShowSettlement", "abrechnungsart_anzeigen", reader);
                    Intrinsics.checkNotNullExpressionValue(o3, "missingProperty(...)");
                    throw o3;
                } else {
                    boolean booleanValue = bool3.booleanValue();
                    if (str4 == null) {
                        JsonDataException o4 = Util.missingProperty("type", "typ", reader);
                        Intrinsics.checkNotNullExpressionValue(o4, "missingProperty(...)");
                        throw o4;
                    }
                    // bool2 cannot be null here, since it started as FALSE and any null read
                    // already threw.
                    return new PaymentMethodType(str, str2, str3, booleanValue, str4, merchant, paymentInput, bool2.booleanValue(), str5);
                }
            } else {
                // Reached when at least one optional key was absent. Example: a payload without
                // icon leaves bit 1 set, so i = -481, and the defaults constructor receives icon
                // as null with that bit marking it for its default.
                Constructor<PaymentMethodType> constructor = this.constructorRef;
                if (constructor == null) {
                    // Eleven parameters: the nine properties, the mask and the marker type, with
                    // both boolean slots declared as Boolean.TYPE.
                    constructor = PaymentMethodType.class.getDeclaredConstructor(String.class, String.class, String.class, Boolean.TYPE, String.class, Merchant.class, PaymentInput.class, Boolean.TYPE, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                }
                // The array is filled through nested null checks, so a missing required value is
                // reported before any reflective call. The order is id, titel,
                // abrechnungsart_anzeigen, typ, the same as on the plain path.
                Object[] objArr = new Object[11];
                if (str != null) {
                    objArr[0] = str;
                    objArr[1] = str2;
                    if (str3 != null) {
                        objArr[2] = str3;
                        if (bool3 != null) {
                            objArr[3] = bool3;
                            if (str4 != null) {
                                objArr[4] = str4;
                                objArr[5] = merchant;
                                objArr[6] = paymentInput;
                                objArr[7] = bool2;
                                objArr[8] = str5;
                                objArr[9] = Integer.valueOf(i);
                                // The marker slot is always null.
                                objArr[10] = null;
                                PaymentMethodType newInstance = constructor.newInstance(objArr);
                                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                                return newInstance;
                            }
                            JsonDataException o5 = Util.missingProperty("type", "typ", reader);
                            Intrinsics.checkNotNullExpressionValue(o5, "missingProperty(...)");
                            throw o5;
                        }
                        JsonDataException o6 = Util.missingProperty("isShowSettlement", "abrechnungsart_anzeigen", reader);
                        Intrinsics.checkNotNullExpressionValue(o6, "missingProperty(...)");
                        throw o6;
                    }
                    JsonDataException o7 = Util.missingProperty("title", "titel", reader);
                    Intrinsics.checkNotNullExpressionValue(o7, "missingProperty(...)");
                    throw o7;
                }
                JsonDataException o8 = Util.missingProperty("id", "id", reader);
                Intrinsics.checkNotNullExpressionValue(o8, "missingProperty(...)");
                throw o8;
            }
        } catch (Throwable t) {
            // Missing-property, read and reflection failures reach the caller unchanged.
            throw sneakyThrow(t);
        }
    }

    public void writePaymentMethodType(JsonWriter writer, PaymentMethodType paymentMethodType) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused; to write null values, the adapter must be wrapped with
        // nullSafe().
        if (paymentMethodType == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        // id, titel and typ go through stringAdapter, as on the read side. The two booleans are
        // boxed before they are handed to booleanAdapter.
        this.stringAdapter.toJson(writer, paymentMethodType.getId());
        writer.name("icon");
        this.nullableStringAdapter.toJson(writer, paymentMethodType.getIcon());
        writer.name("titel");
        this.stringAdapter.toJson(writer, paymentMethodType.getTitle());
        writer.name("abrechnungsart_anzeigen");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(paymentMethodType.isShowSettlement()));
        writer.name("typ");
        this.stringAdapter.toJson(writer, paymentMethodType.getType());
        writer.name("merchant");
        this.nullableMerchantAdapter.toJson(writer, paymentMethodType.getMerchant());
        writer.name("eingabe");
        this.nullablePaymentInputAdapter.toJson(writer, paymentMethodType.getPaymentInput());
        writer.name("aktiv");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(paymentMethodType.getActive()));
        writer.name("inaktiv_begruendung");
        this.nullableStringAdapter.toJson(writer, paymentMethodType.getInactiveReason());
        writer.endObject();
    }

    public String toString() {
        // 39 is the exact length: 21 for the prefix, 17 for the name and 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(39);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PaymentMethodType");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
