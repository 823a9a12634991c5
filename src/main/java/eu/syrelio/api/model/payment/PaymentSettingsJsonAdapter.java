/*
 * Reads and writes PaymentSettings as a JSON object with keys trinkgeldprozentliste,
 * trinkgeldprozent, zahlungsmittel_id and aufrunden. fromJson keeps each value in a nullable local
 * and throws as soon as any value decodes to null. Once the object ends, it throws for the first
 * of the four keys that never appeared; all four are required and none has a default.
 * writeSettings writes the four keys in the same order, boxing the two primitives for their
 * adapters.
 */
package eu.syrelio.api.model.payment;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentSettingsJsonAdapter extends JsonAdapter {
    /**
     * Option positions 0 to 3 are the selectName values dispatched in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter listOfIntAdapter;
    /**
     * Looked up for the primitive types Integer.TYPE and Boolean.TYPE, while values pass through
     * them boxed.
     */
    private final JsonAdapter intAdapter;
    private final JsonAdapter stringAdapter;
    private final JsonAdapter booleanAdapter;

    public PaymentSettingsJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("trinkgeldprozentliste", "trinkgeldprozent", "zahlungsmittel_id", "aufrunden");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class), SetsKt.emptySet(), "tipChoices");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.listOfIntAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "selectedTipValue");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.intAdapter = adapter2;
        JsonAdapter adapter3 = moshi.adapter(String.class, SetsKt.emptySet(), "favoritePaymentMethodID");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        this.stringAdapter = adapter3;
        JsonAdapter adapter4 = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isRoundUp");
        Intrinsics.checkNotNullExpressionValue(adapter4, "adapter(...)");
        this.booleanAdapter = adapter4;
    }

    @Override
    public PaymentSettings fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List list = null;
        // Boxed locals let null mean that the key has not been read yet, which an int or boolean
        // local could not express.
        Integer num = null;
        String str = null;
        Boolean bool = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName != 0) {
                if (selectName == 1) {
                    num = (Integer) this.intAdapter.fromJson(reader);
                    if (num == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("selectedTipValue", "trinkgeldprozent", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                } else if (selectName == 2) {
                    str = (String) this.stringAdapter.fromJson(reader);
                    if (str == null) {
                        JsonDataException unexpectedNull2 = Util.unexpectedNull("favoritePaymentMethodID", "zahlungsmittel_id", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                        throw unexpectedNull2;
                    }
                } else if (selectName == 3 && (bool = (Boolean) this.booleanAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull3 = Util.unexpectedNull("isRoundUp", "aufrunden", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(...)");
                    throw unexpectedNull3;
                }
            } else if ((list = (List) this.listOfIntAdapter.fromJson(reader)) == null) {
                JsonDataException unexpectedNull4 = Util.unexpectedNull("tipChoices", "trinkgeldprozentliste", reader);
                Intrinsics.checkNotNullExpressionValue(unexpectedNull4, "unexpectedNull(...)");
                throw unexpectedNull4;
            }
        }
        reader.endObject();
        // Missing keys are reported in option order. Example:
        // {"trinkgeldprozent":10,"aufrunden":true} fails at the first check with missingProperty
        // naming tipChoices and trinkgeldprozentliste, even though zahlungsmittel_id is also
        // absent.
        if (list == null) {
            JsonDataException missingProperty = Util.missingProperty("tipChoices", "trinkgeldprozentliste", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (num == null) {
            JsonDataException missingProperty2 = Util.missingProperty("selectedTipValue", "trinkgeldprozent", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
            throw missingProperty2;
        } else {
            // Unboxing happens only after the null check above, so it cannot throw.
            int intValue = num.intValue();
            if (str == null) {
                JsonDataException missingProperty3 = Util.missingProperty("favoritePaymentMethodID", "zahlungsmittel_id", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(...)");
                throw missingProperty3;
            } else if (bool != null) {
                return new PaymentSettings(list, intValue, str, bool.booleanValue());
            } else {
                JsonDataException missingProperty4 = Util.missingProperty("isRoundUp", "aufrunden", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(...)");
                throw missingProperty4;
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        writeSettings(jsonWriter, (PaymentSettings) obj);
    }

    /**
     * A null settings value throws NullPointerException; wrap the adapter with nullSafe() to allow
     * writing null.
     */
    public void writeSettings(JsonWriter jsonWriter, PaymentSettings settings) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (settings != null) {
            jsonWriter.beginObject();
            jsonWriter.name("trinkgeldprozentliste");
            this.listOfIntAdapter.toJson(jsonWriter, settings.getTipChoices());
            jsonWriter.name("trinkgeldprozent");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(settings.getSelectedTipValue()));
            jsonWriter.name("zahlungsmittel_id");
            this.stringAdapter.toJson(jsonWriter, settings.getFavoritePaymentMethodID());
            jsonWriter.name("aufrunden");
            this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(settings.isRoundUp()));
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 37 is 21 for "GeneratedJsonAdapter(" plus 15 for "PaymentSettings" plus 1 for the
        // closing parenthesis.
        StringBuilder sb = new StringBuilder(37);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PaymentSettings");
        sb.append(')');
        String text = sb.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        return text;
    }
}
