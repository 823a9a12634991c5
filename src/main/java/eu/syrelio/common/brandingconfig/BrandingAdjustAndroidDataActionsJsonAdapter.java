/*
 * Moshi adapter that reads and writes BrandingAdjustAndroidDataActions as a flat JSON object with
 * six nullable string keys. Reading fills one local per key, chosen by that key's position in the
 * options list, and builds the value once the object ends. Writing emits all six keys in the same
 * order. One String adapter serves every key, since none carries a qualifier.
 */
package eu.syrelio.common.brandingconfig;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class BrandingAdjustAndroidDataActionsJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter nullableStringAdapter;

    public BrandingAdjustAndroidDataActionsJsonAdapter(Moshi moshi) {
        super();

        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // This order fixes the indices that selectName returns, 0 for OPEN_APP through 5 for
        // PAY_WITH_APP. It must match both the switch cases and the constructor's parameter order.
        JsonReader.Options of = JsonReader.Options.of("OPEN_APP", "ORDER_CREATED", "ORDER_CANCELLED",
                "REGISTER_PAYMENT_ACCOUNT", "ADD_PAYMENT_METHOD", "PAY_WITH_APP");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // openApp is only the field name Moshi uses in error messages. The same adapter reads
        // every key and maps JSON null to null.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "openApp");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public BrandingAdjustAndroidDataActions fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String str = null;
        reader.beginObject();
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        while (true) {
            boolean hasNext = reader.hasNext();
            if (!hasNext) {
                break;
            }
            // An unknown name returns -1 and is skipped with its value. A repeated key overwrites
            // its local, so the last one wins: {"PAY_WITH_APP":"x","PAY_WITH_APP":"y"} yields y.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    str = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    str2 = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    str3 = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    str4 = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 4:
                    str5 = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 5:
                    str6 = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // A key absent from the JSON leaves its local null, so an empty object builds an instance
        // with all six fields null.
        return new BrandingAdjustAndroidDataActions(
                str,
                str2,
                str3,
                str4,
                str5,
                str6
        );
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeActions(writer, (BrandingAdjustAndroidDataActions) value);
    }

    public void writeActions(JsonWriter writer, BrandingAdjustAndroidDataActions brandingAdjustAndroidDataActions)
            throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (brandingAdjustAndroidDataActions == null) {
            // A null value is rejected; wrapping the adapter with nullSafe allows nullable use.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All six names are emitted in a fixed order. For a null value, a writer with null
        // serialization off drops that name along with the value.
        writer.beginObject();
        writer.name("OPEN_APP");
        this.nullableStringAdapter.toJson(writer, brandingAdjustAndroidDataActions.getOpenApp());
        writer.name("ORDER_CREATED");
        this.nullableStringAdapter.toJson(writer, brandingAdjustAndroidDataActions.getOrderCreated());
        writer.name("ORDER_CANCELLED");
        this.nullableStringAdapter.toJson(writer, brandingAdjustAndroidDataActions.getOrderCancelled());
        writer.name("REGISTER_PAYMENT_ACCOUNT");
        this.nullableStringAdapter.toJson(writer, brandingAdjustAndroidDataActions.getRegisterPaymentAccount());
        writer.name("ADD_PAYMENT_METHOD");
        this.nullableStringAdapter.toJson(writer, brandingAdjustAndroidDataActions.getAddPaymentMethod());
        writer.name("PAY_WITH_APP");
        this.nullableStringAdapter.toJson(writer, brandingAdjustAndroidDataActions.getPayWithApp());
        writer.endObject();
    }

    public String toString() {
        // A capacity of 54 fits the result exactly: 21 for the prefix, 32 for the class name and 1
        // for the closing parenthesis.
        String sb = new StringBuilder(54).append("GeneratedJsonAdapter(").append("BrandingAdjustAndroidDataActions")
                .append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb, "toString(...)");
        return sb;
    }
}
