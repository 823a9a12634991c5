/*
 * Reads and writes PaymentMethodsResult as a JSON object keyed anzeige, zahlungsmittel, gutscheine
 * and abrechnungsart_auswahl. fromJson collects each recognised value into a local and fails at
 * once when one of the three lists is an explicit JSON null. After the object closes, it fails if
 * any list key never appeared; only the title may be absent or null. writeResult emits the same
 * four keys in the same order.
 */
package eu.syrelio.api.model.payment;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import eu.syrelio.api.model.order.PaymentMethod;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodsResultJsonAdapter extends JsonAdapter {
    /**
     * Position in options, 0 for anzeige to 3 for abrechnungsart_auswahl, is the case number used
     * in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter nullableStringAdapter;
    /**
     * A single adapter serves both paymentMethods and vouchers, since both are lists of
     * PaymentMethod.
     */
    private final JsonAdapter listOfPaymentMethodAdapter;
    private final JsonAdapter listOfSettlementTypeAdapter;

    public PaymentMethodsResultJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("anzeige", "zahlungsmittel", "gutscheine", "abrechnungsart_auswahl");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "titleText");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableStringAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(Types.newParameterizedType(List.class, PaymentMethod.class), SetsKt.emptySet(), "paymentMethods");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.listOfPaymentMethodAdapter = adapter2;
        JsonAdapter adapter3 = moshi.adapter(Types.newParameterizedType(List.class, SettlementType.class), SetsKt.emptySet(), "settlementTypes");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        this.listOfSettlementTypeAdapter = adapter3;
    }

    @Override
    public PaymentMethodsResult fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String titleText = null;
        List paymentMethods = null;
        List vouchers = null;
        List settlementTypes = null;
        // A repeated key is read again, and its last value replaces the earlier one.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Unknown keys give -1 and are skipped together with their values, so extra fields
                // do not fail the read.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // titleText has no null check, so a JSON null and an absent key both leave it
                    // null.
                    titleText = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    paymentMethods = (List) this.listOfPaymentMethodAdapter.fromJson(reader);
                    // A key that is present with JSON null fails here, which is distinct from an
                    // absent key, caught after endObject; unexpectedNull names both the property
                    // and its JSON key.
                    if (paymentMethods == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("paymentMethods", "zahlungsmittel", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 2:
                    vouchers = (List) this.listOfPaymentMethodAdapter.fromJson(reader);
                    if (vouchers == null) {
                        JsonDataException unexpectedNull2 = Util.unexpectedNull("vouchers", "gutscheine", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                        throw unexpectedNull2;
                    }
                    break;
                case 3:
                    settlementTypes = (List) this.listOfSettlementTypeAdapter.fromJson(reader);
                    if (settlementTypes == null) {
                        JsonDataException unexpectedNull3 = Util.unexpectedNull("settlementTypes", "abrechnungsart_auswahl", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(...)");
                        throw unexpectedNull3;
                    }
                    break;
            }
        }
        reader.endObject();
        // The checks run in this order, so only the first missing list is reported. Example:
        // {"zahlungsmittel":[],"gutscheine":[]} passes the first two checks and throws
        // missingProperty for settlementTypes with key abrechnungsart_auswahl.
        if (paymentMethods == null) {
            JsonDataException missingProperty = Util.missingProperty("paymentMethods", "zahlungsmittel", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (vouchers == null) {
            JsonDataException missingProperty2 = Util.missingProperty("vouchers", "gutscheine", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
            throw missingProperty2;
        } else if (settlementTypes != null) {
            return new PaymentMethodsResult(titleText, paymentMethods, vouchers, settlementTypes);
        } else {
            JsonDataException missingProperty3 = Util.missingProperty("settlementTypes", "abrechnungsart_auswahl", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(...)");
            throw missingProperty3;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        writeResult(jsonWriter, (PaymentMethodsResult) obj);
    }

    /**
     * A null result throws NullPointerException; wrap the adapter with nullSafe() to write null.
     */
    public void writeResult(JsonWriter jsonWriter, PaymentMethodsResult result) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (result != null) {
            jsonWriter.beginObject();
            jsonWriter.name("anzeige");
            this.nullableStringAdapter.toJson(jsonWriter, result.getTitleText());
            jsonWriter.name("zahlungsmittel");
            this.listOfPaymentMethodAdapter.toJson(jsonWriter, result.getPaymentMethods());
            jsonWriter.name("gutscheine");
            this.listOfPaymentMethodAdapter.toJson(jsonWriter, result.getVouchers());
            jsonWriter.name("abrechnungsart_auswahl");
            this.listOfSettlementTypeAdapter.toJson(jsonWriter, result.getSettlementTypes());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 42 is the length of the built string: 21 for "GeneratedJsonAdapter(", 20 for the class
        // name and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(42);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PaymentMethodsResult");
        sb.append(')');
        String text = sb.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        return text;
    }
}
