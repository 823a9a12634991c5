/*
 * Converts TdPaymentMigrationDataJson to and from a JSON object whose only known key is
 * "billing_addresses". Unlike the user adapter, this field is optional. A missing key and an
 * explicit null both produce a null list, so fromJson never fails for a missing field. The
 * elements of the list are handled by whatever adapter Moshi returns for
 * List<TdMigrationBillingAddressJson>. toJson delegates to writeTdPaymentMigrationDataJson.
 */
package eu.syrelio.services.tdmigration.data.jsonmodels;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

public final class TdPaymentMigrationDataJsonJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter nullableListOfTdMigrationBillingAddressJsonAdapter;

    public TdPaymentMigrationDataJsonJsonAdapter(Moshi moshi) {
        super();
        JsonReader.Options options = JsonReader.Options.of("billing_addresses");
        this.options = options;
        // The parameterized type makes Moshi supply an adapter for the whole list, which converts
        // each element as a TdMigrationBillingAddressJson.
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, TdMigrationBillingAddressJson.class), SetsKt.emptySet(), "billingAddresses");
        this.nullableListOfTdMigrationBillingAddressJsonAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        writeTdPaymentMigrationDataJson(jsonWriter, (TdPaymentMigrationDataJson) obj);
    }

    @Override
    public TdPaymentMigrationDataJson fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        List billingAddresses = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // There is no null check, so an explicit null is kept as the value. A repeated
                    // key overwrites the earlier list.
                    billingAddresses = (List) this.nullableListOfTdMigrationBillingAddressJsonAdapter.fromJson(reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The object is always built, with billingAddresses still null when the key never
        // appeared.
        return new TdPaymentMigrationDataJson(billingAddresses);
    }

    /**
     * The key is written even when the list is null. The list value itself is passed to the list
     * adapter as it is.
     */
    public void writeTdPaymentMigrationDataJson(JsonWriter jsonWriter, TdPaymentMigrationDataJson tdPaymentMigrationDataJson) throws IOException {
        if (tdPaymentMigrationDataJson != null) {
            jsonWriter.beginObject();
            jsonWriter.name("billing_addresses");
            this.nullableListOfTdMigrationBillingAddressJsonAdapter.toJson(jsonWriter, tdPaymentMigrationDataJson.getBillingAddresses());
            jsonWriter.endObject();
            return;
        }
        // A null top-level object throws instead of being written as JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(48);
        sb.append("GeneratedJsonAdapter(");
        sb.append("TdPaymentMigrationDataJson");
        sb.append(')');
        String result = sb.toString();
        return result;
    }
}
