/*
 * Converts between JSON objects with German keys and PaymentMethodTypesResult instances through
 * Moshi. fromJson matches each key against a fixed options table and reads its value with one of
 * three delegate adapters. A bit mask records which of the three string properties arrived, and it
 * decides between the plain five-argument constructor and a reflectively found one that also takes
 * the mask. writeResult writes all five keys under the same names fromJson reads.
 */
package eu.syrelio.api.model.payment;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class PaymentMethodTypesResultJsonAdapter extends JsonAdapter {
    /**
     * The position of each name, 0 for titel through 4 for abrechnungsart_auswahl, is what
     * selectName returns and what the switch cases in fromJson are numbered by; reordering the
     * names means renumbering the cases.
     */
    private final JsonReader.Options options;
    private final JsonAdapter nullableStringAdapter;
    private final JsonAdapter nullableListOfPaymentMethodTypeAdapter;
    private final JsonAdapter nullableListOfSettlementTypeAdapter;
    @Nullable
    private volatile Constructor<PaymentMethodTypesResult> constructorRef;

    public PaymentMethodTypesResultJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("titel", "text", "bild", "zahlungsmittelartliste", "abrechnungsart_auswahl");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableStringAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(Types.newParameterizedType(List.class, PaymentMethodType.class), SetsKt.emptySet(), "paymentMethodTypes");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.nullableListOfPaymentMethodTypeAdapter = adapter2;
        JsonAdapter adapter3 = moshi.adapter(Types.newParameterizedType(List.class, SettlementType.class), SetsKt.emptySet(), "settlementTypes");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        this.nullableListOfSettlementTypeAdapter = adapter3;
    }

    @Override
    public PaymentMethodTypesResult fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String title = null;
            String text = null;
            String image = null;
            List paymentMethodTypes = null;
            List settlementTypes = null;
            // A cleared bit marks a defaulted property that was present in the JSON
            int mask = -1;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // selectName gives -1 for any key not in options; both the name and the value
                    // are skipped, so unknown keys are ignored instead of failing the read.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        title = (String) this.nullableStringAdapter.fromJson(reader);
                        // The masks -2, -3 and -5 clear bits 0, 1 and 2, one for each string
                        // property; the two list properties never touch the mask.
                        mask &= -2;
                        break;
                    case 1:
                        text = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= -3;
                        break;
                    case 2:
                        image = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= -5;
                        break;
                    case 3:
                        paymentMethodTypes = (List) this.nullableListOfPaymentMethodTypeAdapter.fromJson(reader);
                        break;
                    case 4:
                        settlementTypes = (List) this.nullableListOfSettlementTypeAdapter.fromJson(reader);
                        break;
                }
            }
            reader.endObject();
            // -1 with bits 0, 1 and 2 cleared is -8 (binary ...11111000), so this branch runs only
            // when titel, text and bild were all present, even if their values were JSON null.
            if (mask == -8) {
                return new PaymentMethodTypesResult(title, text, image, paymentMethodTypes, settlementTypes);
            }
            // Example: JSON holding only titel leaves the mask at -2, so bits 1 and 2 stay set and
            // the constructor below is told to use the defaults for text and image instead of the
            // null locals.
            Constructor<PaymentMethodTypesResult> constructor = this.constructorRef;
            if (constructor == null) {
                constructor = PaymentMethodTypesResult.class.getDeclaredConstructor(new Class[]{String.class, String.class, String.class, List.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            PaymentMethodTypesResult instance = constructor.newInstance(new Object[]{title, text, image, paymentMethodTypes, settlementTypes, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return instance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        writeResult(jsonWriter, (PaymentMethodTypesResult) obj);
    }

    /**
     * A null result is rejected with NullPointerException; callers that must write null wrap this
     * adapter with nullSafe().
     */
    public void writeResult(JsonWriter jsonWriter, PaymentMethodTypesResult result) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (result != null) {
            jsonWriter.beginObject();
            jsonWriter.name("titel");
            this.nullableStringAdapter.toJson(jsonWriter, result.getTitle());
            jsonWriter.name("text");
            this.nullableStringAdapter.toJson(jsonWriter, result.getText());
            jsonWriter.name("bild");
            this.nullableStringAdapter.toJson(jsonWriter, result.getImage());
            jsonWriter.name("zahlungsmittelartliste");
            this.nullableListOfPaymentMethodTypeAdapter.toJson(jsonWriter, result.getPaymentMethodTypes());
            jsonWriter.name("abrechnungsart_auswahl");
            this.nullableListOfSettlementTypeAdapter.toJson(jsonWriter, result.getSettlementTypes());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 46 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 24 for
        // the class name and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(46);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PaymentMethodTypesResult");
        sb.append(')');
        String text = sb.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        return text;
    }

    // Rethrows any throwable unchanged without declaring checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
