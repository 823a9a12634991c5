/*
 * Reads and writes Location values as JSON objects with numeric "lat" and "lng" keys through
 * Moshi. The constructor obtains one double adapter, which decodes and encodes both coordinates.
 * fromJson collects the coordinates into boxed Double locals, where null means the key has not
 * been seen yet. Unknown keys are skipped and key order is free, but both coordinates must appear
 * with non-null values before a Location is built. Writing emits lat first, then lng.
 */
package eu.syrelio.maps.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LocationJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter doubleAdapter;

    public LocationJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("lat", "lng");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        // The field-name argument only labels Moshi's error messages, so the same adapter can
        // serve lng too.
        JsonAdapter adapter = moshi.adapter(double.class, SetsKt.emptySet(), "lat");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.doubleAdapter = adapter;
    }

    // Untyped entry point used by Moshi; delegates to the typed writer.
    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeLocation(writer, (Location) value);
    }

    @Override
    public Location fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Boxed Double rather than double, so null can mean the key was never read. A 0.0 default
        // could not tell a missing lat from a lat at the equator.
        Double lat = null;
        Double lng = null;
        while (reader.hasNext()) {
            // Index 0 is "lat" and 1 is "lng", following the order given to Options.of. -1 means
            // the key is not in that table.
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1 && (lng = (Double) this.doubleAdapter.fromJson(reader)) == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("lng", "lng", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                } else if ((lat = (Double) this.doubleAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("lat", "lat", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                    throw unexpectedNull;
                }
            } else {
                // Skipping both the name and the value leaves the reader on the following key,
                // even when the value is a nested object or array.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so the whole object is consumed first. When both coordinates
        // are absent, lat is reported before lng.
        if (lat == null) {
            JsonDataException missingProperty = Util.missingProperty("lat", "lat", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        double doubleValue = lat.doubleValue();
        if (lng != null) {
            return new Location(doubleValue, lng.doubleValue());
        }
        JsonDataException missingProperty = Util.missingProperty("lng", "lng", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
        throw missingProperty;
    }

    public void writeLocation(JsonWriter writer, Location location) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (location == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("lat");
        // The primitive getters are boxed because the adapter takes an Object.
        this.doubleAdapter.toJson(writer, Double.valueOf(location.getLat()));
        writer.name("lng");
        this.doubleAdapter.toJson(writer, Double.valueOf(location.getLng()));
        writer.endObject();
    }

    public String toString() {
        // Capacity 30 matches the result: 21 for the prefix, 8 for "Location" and 1 for the
        // closing parenthesis.
        String description = new StringBuilder(30).append("GeneratedJsonAdapter(").append("Location").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(description, "toString(...)");
        return description;
    }
}
