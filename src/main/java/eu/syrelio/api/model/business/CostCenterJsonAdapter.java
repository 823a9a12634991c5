/*
 * Reads and writes CostCenter as a JSON object with the keys id, cost_center, description and
 * active. fromJson collects each known key into a local and skips unknown keys. Only after the
 * object closes does it check that all four were seen, and then it builds the instance. toJson
 * writes the same keys in a fixed order. One string adapter serves all three string fields and one
 * boolean adapter serves active; both are obtained from the Moshi instance once, in the
 * constructor.
 */
package eu.syrelio.api.model.business;

import java.io.IOException;

import com.squareup.moshi.JsonDataException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class CostCenterJsonAdapter extends JsonAdapter {
    /**
     * Key names in index order, so selectName returns 0 for id, 1 for cost_center, 2 for
     * description, 3 for active, and -1 for any other name.
     */
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;
    private final JsonAdapter booleanAdapter;

    public CostCenterJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        JsonReader.Options options = JsonReader.Options.of("id", "cost_center", "description", "active");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;

        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;

        JsonAdapter activeAdapter = moshi.adapter(boolean.class, SetsKt.emptySet(), "active");
        Intrinsics.checkNotNullExpressionValue(activeAdapter, "adapter(...)");
        this.booleanAdapter = activeAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // Untyped entry point; a value that is not a CostCenter fails the cast with
        // ClassCastException before anything is written.
        toJson(writer, (CostCenter) value);
    }

    @Override
    public CostCenter fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String id = null;
        String costCenter = null;
        String description = null;
        Boolean active = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Unknown key: the name and its whole value, even a nested object or array, are
                // dropped so reading continues at the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // An explicit JSON null for a required field is rejected at once with a
                    // JsonDataException carrying the reader path, unlike an absent key, which is
                    // only caught after endObject. A repeated key simply overwrites the earlier
                    // value.
                    String idValue = (String) this.stringAdapter.fromJson(reader);
                    if (idValue == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    id = idValue;
                    break;
                case 1:
                    costCenter = (String) this.stringAdapter.fromJson(reader);
                    if (costCenter == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("costCenter", "cost_center", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 2:
                    String descriptionValue = (String) this.stringAdapter.fromJson(reader);
                    if (descriptionValue == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("description", "description", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    description = descriptionValue;
                    break;
                case 3:
                    Boolean activeValue = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (activeValue == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("active", "active", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    active = activeValue;
                    break;
            }
        }
        // Missing fields are checked in the order id, cost_center, description, active, and only
        // the first one missing is reported; for example {"id":"7","active":true} fails on
        // cost_center even though description is also absent.
        reader.endObject();
        if (id == null) {
            JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (costCenter == null) {
            JsonDataException missingProperty = Util.missingProperty("costCenter", "cost_center", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (description == null) {
            JsonDataException missingProperty = Util.missingProperty("description", "description", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (active != null) {
            // active is kept as a boxed Boolean so that null can mean absent; it is unboxed here
            // for the constructor.
            return new CostCenter(id, costCenter, description, active);
        } else {
            JsonDataException missingProperty = Util.missingProperty("active", "active", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
    }

    /**
     * Writes the keys in the same order as the names in options; the boolean is boxed because the
     * shared adapter takes objects.
     */
    public void toJson(JsonWriter writer, CostCenter value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value != null) {
            writer.beginObject();
            writer.name("id");
            stringAdapter.toJson(writer, value.getId());
            writer.name("cost_center");
            stringAdapter.toJson(writer, value.getCostCenter());
            writer.name("description");
            stringAdapter.toJson(writer, value.getDescription());
            writer.name("active");
            booleanAdapter.toJson(writer, Boolean.valueOf(value.getActive()));
            writer.endObject();
            return;
        }
        // A null value is refused rather than written as JSON null; callers that want null output
        // must call nullSafe() on this adapter.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 32 fits the result exactly: 21 characters of GeneratedJsonAdapter( plus 10 of
        // CostCenter plus the closing parenthesis.
        StringBuilder sb = new StringBuilder(32);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CostCenter");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
