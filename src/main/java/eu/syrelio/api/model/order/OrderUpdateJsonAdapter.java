/*
 * Moshi adapter that reads and writes a generic OrderUpdate<T> as a JSON object with a single key,
 * "eingaben", holding a list of Value<T>. The constructor needs exactly one type argument and
 * builds the list adapter from it. fromJson and writeOrderUpdate both hand the list to that
 * adapter, so element handling depends entirely on whatever adapter Moshi supplies for Value<T>.
 * Unknown keys are skipped on read, and a missing or null "eingaben" fails with a
 * JsonDataException.
 */
package eu.syrelio.api.model.order;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class OrderUpdateJsonAdapter<T> extends JsonAdapter {
    private final JsonReader.Options options;
    /**
     * Handles List<Value<T>>, with T taken from the single type argument passed to the
     * constructor.
     */
    private final JsonAdapter listOfValueOfTNullableAnyAdapter;
    @Nullable
    private volatile Constructor<OrderUpdate<T>> constructorRef;

    public OrderUpdateJsonAdapter(Moshi moshi, Type[] types) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(types, "types");
        // Any other count, for example zero or two types, falls through to the
        // IllegalArgumentException below, naming the count received.
        if (types.length == 1) {
            JsonReader.Options opts = JsonReader.Options.of("eingaben");
            Intrinsics.checkNotNullExpressionValue(opts, "of(...)");
            this.options = opts;
            JsonAdapter listOfValueOfTNullableAnyAdapter = moshi.adapter(Types.newParameterizedType(
                    List.class, Types.newParameterizedType(Value.class, types[0])),
                    SetsKt.emptySet(), "optionData");
            Intrinsics.checkNotNullExpressionValue(listOfValueOfTNullableAnyAdapter, "adapter(...)");
            this.listOfValueOfTNullableAnyAdapter = listOfValueOfTNullableAnyAdapter;
            return;
        }
        String message = "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received " + types.length;
        Intrinsics.checkNotNullExpressionValue(message, "toString(...)");
        throw new IllegalArgumentException(message.toString());
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        writeOrderUpdate(jsonWriter, (OrderUpdate) obj);
    }

    @Override
    public OrderUpdate fromJson(JsonReader jsonReader) throws IOException {
        List list;
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        list = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // selectName returns the key's index in options (0 for "eingaben"), or -1 for any
            // other key, whose name and value are then skipped.
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    list = (List) this.listOfValueOfTNullableAnyAdapter.fromJson(jsonReader);
                    // An explicit JSON null for the list is rejected here, not treated as if the
                    // key were absent.
                    if (list == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("optionData", "eingaben", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
            }
        }
        jsonReader.endObject();
        // If "eingaben" appears more than once, each read overwrites the last, so the final list
        // wins; if it never appears, missingProperty is thrown after the object has been fully
        // read.
        if (list != null) {
            return new OrderUpdate(list, null);
        }
        JsonDataException missingProperty = Util.missingProperty("optionData", "eingaben", jsonReader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
        throw missingProperty;
    }

    public void writeOrderUpdate(JsonWriter jsonWriter, OrderUpdate orderUpdate) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Null updates are refused; callers must wrap the adapter with nullSafe() to write a JSON
        // null.
        if (orderUpdate != null) {
            jsonWriter.beginObject();
            jsonWriter.name("eingaben");
            this.listOfValueOfTNullableAnyAdapter.toJson(jsonWriter, orderUpdate.getOptionData());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        String description = new StringBuilder(33).append("GeneratedJsonAdapter(").append("OrderUpdate").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(description, "toString(...)");
        return description;
    }
}
