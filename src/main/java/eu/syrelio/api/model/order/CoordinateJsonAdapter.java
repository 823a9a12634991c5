/*
 * Converts Coordinate to and from JSON objects in which "y" holds the latitude and "x" holds the
 * longitude. A Moshi-supplied adapter for primitive double handles both numbers. fromJson collects
 * them into boxed locals, where null means "not seen yet", and builds the Coordinate after the
 * object ends. If either key is missing or null, a JsonDataException is raised that names both the
 * property and its key. toJson writes "y" before "x".
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CoordinateJsonAdapter extends JsonAdapter<Coordinate> {
    private final Options options;
    private final JsonAdapter<Double> doubleAdapter;

    public CoordinateJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is "y" (latitude) and index 1 is "x" (longitude), and the branches in fromJson
        // rely on this order.
        Options of = Options.of("y", "x");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // The adapter is requested for the primitive double type, and this single adapter serves
        // both coordinates.
        JsonAdapter<Double> adapter = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "latitude");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.doubleAdapter = adapter;
    }

    @Override
    public Coordinate fromJson(JsonReader jsonreader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonreader, "reader");
        jsonreader.beginObject();
        // These locals are boxed so that null marks a key not yet read, which keeps a real value
        // of 0.0 distinct from absence.
        Double latitude = null;
        Double longitude = null;
        while (jsonreader.hasNext()) {
            int index = jsonreader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        longitude = (Double) this.doubleAdapter.fromJson(jsonreader);
                        if (longitude == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("longitude", "x", jsonreader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                    }
                } else {
                    latitude = (Double) this.doubleAdapter.fromJson(jsonreader);
                    if (latitude == null) {
                        JsonDataException unexpectedNull2 = Util.unexpectedNull("latitude", "y", jsonreader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                        throw unexpectedNull2;
                    }
                }
            } else {
                // Any other key is skipped together with its value, including nested content.
                jsonreader.skipName();
                jsonreader.skipValue();
            }
        }
        jsonreader.endObject();
        // For example, {"y":52.5,"x":13.4,"z":1} yields Coordinate(52.5, 13.4) with "z" ignored,
        // while {"x":13.4} fails here on latitude.
        if (latitude == null) {
            JsonDataException missingProperty = Util.missingProperty("latitude", "y", jsonreader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (longitude != null) {
            return new Coordinate(latitude.doubleValue(), longitude.doubleValue());
        } else {
            JsonDataException missingProperty2 = Util.missingProperty("longitude", "x", jsonreader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
            throw missingProperty2;
        }
    }

    @Override
    public void toJson(JsonWriter jsonwriter, Coordinate coordinate) throws IOException {
        Intrinsics.checkNotNullParameter(jsonwriter, "writer");
        // A null coordinate is rejected instead of being written as JSON null.
        if (coordinate != null) {
            jsonwriter.beginObject();
            jsonwriter.name("y");
            // Latitude goes under "y", mirroring the read mapping, so the output parses back to
            // the same values.
            this.doubleAdapter.toJson(jsonwriter, coordinate.getLatitude());
            jsonwriter.name("x");
            this.doubleAdapter.toJson(jsonwriter, coordinate.getLongitude());
            jsonwriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity of 32 matches the 21 + 10 + 1 characters of
        // "GeneratedJsonAdapter(Coordinate)".
        String sb2 = new StringBuilder(32).append("GeneratedJsonAdapter(").append("Coordinate").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }
}
