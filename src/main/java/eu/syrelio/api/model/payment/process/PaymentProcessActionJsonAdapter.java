/*
 * Converts PaymentProcessAction to and from a JSON object with a required action string and an
 * optional url. fromJson records in an int bit mask whether url appeared. If it did, the
 * two-argument constructor gets both values. If not, a four-argument constructor found by
 * reflection receives the mask and a null marker, and it is left to PaymentProcessAction to decide
 * the url value. That constructor is looked up once and cached in a volatile field shared by all
 * calls.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class PaymentProcessActionJsonAdapter extends JsonAdapter<PaymentProcessAction> {
    private final JsonReader.Options options;

    private final JsonAdapter stringAdapter;

    private final JsonAdapter nullableStringAdapter;

    /**
     * Cached reflective constructor; volatile makes a stored value visible to other threads, and
     * concurrent first calls may each look it up and store it.
     */
    @Nullable
    private volatile Constructor<PaymentProcessAction> constructorRef;

    public PaymentProcessActionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("action", "url");
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "action");
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "url");
    }

    @Override
    public PaymentProcessAction fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String str = null;
        reader.beginObject();
        String action = null;

        // Every bit starts set, and a cleared bit marks a property read from the JSON; only url's
        // bit 1 (value 2) is ever cleared, while action is checked separately.
        int mask = -1;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        str = (String) this.nullableStringAdapter.fromJson(reader);

                        // -1 & -3 keeps every bit but bit 1, giving -3; reading url twice still
                        // leaves -3.
                        mask = mask & -3;
                    }
                } else {
                    String buy = (String) this.stringAdapter.fromJson(reader);
                    // An explicit JSON null for action fails here rather than at the
                    // missing-property check.
                    if (buy == null) {
                        JsonDataException exception = Util.unexpectedNull("action", "action", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    action = buy;
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // mask is -3 exactly when url appeared at least once, even as JSON null, and that null is
        // then passed through as given.
        if (mask == -3) {
            if (action == null) {
                JsonDataException exception = Util.missingProperty("action", "action", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                throw exception;
            }
            return new PaymentProcessAction(action, str);
        } else {
            try {
                Constructor<PaymentProcessAction> constructor = this.constructorRef;
                if (constructor == null) {
                    constructor = PaymentProcessAction.class.getDeclaredConstructor(String.class, String.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);

                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                }
                // Marker argument demanded by the four-argument constructor's signature; null is
                // passed.
                Object buy = null;
                if (action == null) {
                    JsonDataException exception = Util.missingProperty("action", "action", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                    throw exception;
                }
                // For a body such as {"action":"pay"}, this call receives action pay, str null and
                // mask -1.
                return constructor.newInstance(action, str, Integer.valueOf(mask), buy);
            } catch (ReflectiveOperationException e) {
                throw rethrow(e);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, PaymentProcessAction value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("action");
            this.stringAdapter.toJson(writer, value_.getAction());
            writer.name("url");
            this.nullableStringAdapter.toJson(writer, value_.getUrl());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 42 = 21 + 20 for PaymentProcessAction + 1.
        StringBuilder str = new StringBuilder(42);
        str.append("GeneratedJsonAdapter(");
        str.append("PaymentProcessAction");
        str.append(')');
        String s = str.toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the exception propagates unchanged, such as a
        // NoSuchMethodException from the lookup; the RuntimeException return type only lets
        // callers write throw rethrow(e).
        throw (T) thrown;
    }
}
