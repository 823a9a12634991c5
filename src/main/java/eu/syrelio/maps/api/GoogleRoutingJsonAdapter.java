/*
 * Converts between GoogleRouting values and JSON objects that hold a "status" string and a
 * "routes" array, using Moshi. The constructor asks Moshi once for a String adapter and a
 * List<GoogleRoute> adapter and keeps them. Each read or write then only walks the outer object
 * and hands every field value to those adapters. Reading accepts unknown keys and any key order,
 * but both fields must be present and non-null. Writing emits status, then routes. Moshi calls
 * toJson with an untyped value, which is cast and passed to writeGoogleRouting.
 */
package eu.syrelio.maps.api;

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

public final class GoogleRoutingJsonAdapter extends JsonAdapter {
    /**
     * Key table for selectName: index 0 is "status" and index 1 is "routes". The indexes tested in
     * fromJson depend on this order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter listOfGoogleRouteAdapter;
    private final JsonAdapter stringAdapter;

    public GoogleRoutingJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("status", "routes");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "status");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        // Builds the parameterized type List<GoogleRoute>, so Moshi returns an adapter that
        // decodes each array element with the GoogleRoute adapter.
        JsonAdapter listAdapter = moshi.adapter(Types.newParameterizedType(List.class, GoogleRoute.class), SetsKt.emptySet(), "routes");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "adapter(...)");
        this.listOfGoogleRouteAdapter = listAdapter;
    }

    // Untyped entry point used by Moshi; delegates to the typed writer.
    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeGoogleRouting(writer, (GoogleRouting) value);
    }

    @Override
    public GoogleRouting fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String status = null;
        List list = null;
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not listed. A
            // repeated key is read again and overwrites the earlier value.
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1 && (list = (List) this.listOfGoogleRouteAdapter.fromJson(reader)) == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("routes", "routes", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                } else if ((status = (String) this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("status", "status", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                    throw unexpectedNull;
                }
            } else {
                // An unknown key must be consumed as both name and value so the reader stays lined
                // up on the next key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Missing fields are checked after endObject, status first, so an object lacking both
        // fields reports status.
        if (status == null) {
            JsonDataException missingProperty = Util.missingProperty("status", "status", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (list != null) {
            return new GoogleRouting(status, list);
        } else {
            JsonDataException missingProperty = Util.missingProperty("routes", "routes", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
    }

    public void writeGoogleRouting(JsonWriter writer, GoogleRouting googleRouting) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (googleRouting == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("status");
        this.stringAdapter.toJson(writer, googleRouting.getStatus());
        writer.name("routes");
        this.listOfGoogleRouteAdapter.toJson(writer, googleRouting.getRoutes());
        writer.endObject();
    }

    public String toString() {
        // Capacity 35 is the exact length: 21 for the prefix, 13 for the name and 1 for the
        // closing parenthesis.
        String description = new StringBuilder(35).append("GeneratedJsonAdapter(").append("GoogleRouting").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(description, "toString(...)");
        return description;
    }
}
