/*
 * Converts PaymentProcessPaymentMethods to and from a JSON object holding two lists,
 * zahlungsmittel and gutscheine. Both lists are parsed and written through a single adapter for
 * List of PaymentMethod, so coupon entries have the same shape as payment methods. fromJson tracks
 * in a bit mask which of the two keys appeared. Only when both appeared does it call the
 * two-argument constructor; otherwise a cached reflective constructor receives the mask marking
 * the absent lists. Either list may be JSON null.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import eu.syrelio.api.model.order.PaymentMethod;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class PaymentProcessPaymentMethodsJsonAdapter extends JsonAdapter<PaymentProcessPaymentMethods> {
    private final JsonReader.Options options;

    /**
     * Shared by both keys; a JSON null yields null, with no null check afterwards.
     */
    private final JsonAdapter nullableListOfPaymentMethodAdapter;

    @Nullable
    private volatile Constructor<PaymentProcessPaymentMethods> constructorRef;

    public PaymentProcessPaymentMethodsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("zahlungsmittel", "gutscheine");
        this.nullableListOfPaymentMethodAdapter = moshi.adapter(Types.newParameterizedType(List.class, PaymentMethod.class), SetsKt.emptySet(), "paymentMethods");
    }

    @Override
    public PaymentProcessPaymentMethods fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        List gutscheine = null;
        List zahlungsmittel = null;
        reader.beginObject();
        // Bit 0 (value 1) is cleared for zahlungsmittel and bit 1 (value 2) for gutscheine; a key
        // holding JSON null still counts as present.
        int mask = -1;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        gutscheine = (List) this.nullableListOfPaymentMethodAdapter.fromJson(reader);
                        mask = mask & -3;
                    }
                } else {
                    zahlungsmittel = (List) this.nullableListOfPaymentMethodAdapter.fromJson(reader);
                    mask = mask & -2;
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // -1 & -2 & -3 is -4, so both keys appeared; only zahlungsmittel gives -2 and neither
        // gives -1, and both of those take the reflective path.
        if (mask == -4) {
            return new PaymentProcessPaymentMethods(zahlungsmittel, gutscheine);
        } else {
            try {
                Constructor<PaymentProcessPaymentMethods> constructor = this.constructorRef;
                if (constructor == null) {
                    // Looked up once and cached; the int and marker parameters follow the two
                    // lists.
                    constructor = PaymentProcessPaymentMethods.class.getDeclaredConstructor(List.class, List.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);

                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                }
                // The mask tells the constructor which of the two arguments were read; the null
                // last argument fills the marker parameter.
                Object buy = constructor.newInstance(zahlungsmittel, gutscheine, Integer.valueOf(mask), null);

                Intrinsics.checkNotNullExpressionValue(buy, "newInstance(...)");
                return (PaymentProcessPaymentMethods) buy;
            } catch (ReflectiveOperationException e) {
                // Reflection failures escape as their original checked exception.
                throw rethrow(e);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, PaymentProcessPaymentMethods value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("zahlungsmittel");
            this.nullableListOfPaymentMethodAdapter.toJson(writer, value_.getPaymentMethods());
            writer.name("gutscheine");
            this.nullableListOfPaymentMethodAdapter.toJson(writer, value_.getCoupons());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 50 = 21 + 28 for PaymentProcessPaymentMethods + 1.
        StringBuilder str = new StringBuilder(50);
        str.append("GeneratedJsonAdapter(");
        str.append("PaymentProcessPaymentMethods");
        str.append(')');
        String s = str.toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows without wrapping.
        throw (T) thrown;
    }
}
