/*
 * Converts CreateCostCenter to and from JSON with the keys cost_center, description and active.
 * fromJson requires cost_center, accepts a null or absent description, and treats active as
 * optional. When active was read it calls the public constructor directly. Otherwise it calls a
 * reflective constructor that takes an extra int mask, so the class supplies its own default for
 * the unread parameter. Every throwable from reading or reflection leaves through sneakyThrow
 * unchanged.
 */
package eu.syrelio.api.model.business;

import java.io.IOException;

import com.squareup.moshi.JsonDataException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Constructor;

import com.squareup.moshi.internal.Util;

import javax.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class CreateCostCenterJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;
    /**
     * Separate adapter for description, the one field allowed to be null in both directions.
     */
    private final JsonAdapter nullableStringAdapter;
    private final JsonAdapter booleanAdapter;
    /**
     * Reflective constructor, looked up on first need and kept here so later calls reuse it; it is
     * volatile so a reference stored by one thread is seen by others.
     */
    @Nullable private volatile Constructor<CreateCostCenter> constructorRef;

    public CreateCostCenterJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        JsonReader.Options options = JsonReader.Options.of("cost_center", "description", "active");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;

        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "costCenter");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;

        JsonAdapter descriptionAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "description");
        Intrinsics.checkNotNullExpressionValue(descriptionAdapter, "adapter(...)");
        this.nullableStringAdapter = descriptionAdapter;

        JsonAdapter activeAdapter = moshi.adapter(boolean.class, SetsKt.emptySet(), "active");
        Intrinsics.checkNotNullExpressionValue(activeAdapter, "adapter(...)");
        this.booleanAdapter = activeAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        toJson(writer, (CreateCostCenter) value);
    }

    @Override
    public CreateCostCenter fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Default mask: a set bit tells the reflective constructor to use that parameter's
            // default. Starting from -1, every bit is set.
            int i = -1;
            String description = null;
            // Placeholder only; if active never appears, bit 2 stays set and the constructor
            // ignores this value.
            Boolean active = Boolean.FALSE;
            String costCenter = null;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName == 2) {
                            Boolean activeValue = (Boolean) this.booleanAdapter.fromJson(reader);
                            if (activeValue == null) {
                                JsonDataException unexpectedNull = Util.unexpectedNull("active", "active", reader);
                                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                                throw unexpectedNull;
                            }
                            active = activeValue;
                            // -5 is -1 with bit 2 cleared (binary …11111011); bit 2 stands for the
                            // third parameter, active, which now has a real value. The mask
                            // changes nowhere else, so it is always either -1 or -5.
                            i = -5;
                        }
                    } else {
                        // No null check here: a JSON null leaves description null, and a repeated
                        // key keeps the last value.
                        description = (String) this.nullableStringAdapter.fromJson(reader);
                    }
                } else {
                    String costCenterValue = (String) this.stringAdapter.fromJson(reader);
                    if (costCenterValue == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("costCenter", "cost_center", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    costCenter = costCenterValue;
                }
            }
            reader.endObject();
            // With active supplied, no default is needed, so the plain constructor builds the
            // object without reflection.
            if (i == -5) {
                if (costCenter != null) {
                    return new CreateCostCenter(costCenter, description, active);
                }
                JsonDataException missingProperty = Util.missingProperty("costCenter", "cost_center", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                throw missingProperty;
            }
            Constructor<CreateCostCenter> constructor = this.constructorRef;
            if (constructor == null) {
                // The signature is the three fields followed by the int mask and the marker type
                // from Util.
                constructor = CreateCostCenter.class.getDeclaredConstructor(String.class, String.class, boolean.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            Object[] args = new Object[5];
            // cost_center is required on both paths; on this path it is checked after the
            // constructor lookup, so a missing key still throws JsonDataException.
            if (costCenter == null) {
                JsonDataException missingProperty = Util.missingProperty("costCenter", "cost_center", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                throw missingProperty;
            }
            args[0] = costCenter;
            args[1] = description;
            args[2] = active;
            // For example, an object with only cost_center passes mask -1, so active comes from
            // the class's default rather than from the false placeholder; the marker slot stays
            // null.
            args[3] = Integer.valueOf(i);
            args[4] = null;
            CreateCostCenter newInstance = constructor.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes all three keys every time; a null description is passed to the description adapter
     * rather than skipped.
     */
    public void toJson(JsonWriter writer, CreateCostCenter value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value != null) {
            writer.beginObject();
            writer.name("cost_center");
            stringAdapter.toJson(writer, value.getCostCenter());
            writer.name("description");
            nullableStringAdapter.toJson(writer, value.getDescription());
            writer.name("active");
            booleanAdapter.toJson(writer, Boolean.valueOf(value.getActive()));
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 38 = 21 for GeneratedJsonAdapter( + 16 for CreateCostCenter + 1 for the closing
        // parenthesis.
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CreateCostCenter");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    // Rethrows any throwable, including checked reflection exceptions, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is; the
        // declared return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
