/*
 * Converts BrandingLocation to and from a JSON object whose keys "lat", "long" and "zoom" are all
 * required. fromJson keeps each value in a boxed local, where null means the key has not been
 * seen. It rejects an explicit JSON null at once. After the closing brace it reports the first
 * absent key, checking lat, long and zoom in that order, before building the object.
 * writeBrandingLocation boxes the three primitives and writes them through the double and int
 * adapters.
 */
package eu.syrelio.common.brandingconfig;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BrandingLocationJsonAdapter extends JsonAdapter {

    private final JsonReader.Options options;
    /**
     * One primitive double adapter is shared by lat and long.
     */
    private final JsonAdapter doubleAdapter;
    private final JsonAdapter intAdapter;

    public BrandingLocationJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is lat, 1 is long and 2 is zoom, which fromJson's nested branches rely on.
        JsonReader.Options names = JsonReader.Options.of("lat", "long", "zoom");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        JsonAdapter primitiveDoubleAdapter = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "latitude");
        Intrinsics.checkNotNullExpressionValue(primitiveDoubleAdapter, "adapter(...)");
        this.doubleAdapter = primitiveDoubleAdapter;
        JsonAdapter primitiveIntAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "zoom");
        Intrinsics.checkNotNullExpressionValue(primitiveIntAdapter, "adapter(...)");
        this.intAdapter = primitiveIntAdapter;
    }

    @Override
    public void toJson(JsonWriter write, Object obj) throws IOException {
        writeBrandingLocation(write, (BrandingLocation) obj);
    }

    @Override
    public String toString() {
        // The capacity 38 is the exact length: 21 for "GeneratedJsonAdapter(", 16 for the class
        // name and 1 for ")".
        String result = new StringBuilder(38).append("GeneratedJsonAdapter(").append("BrandingLocation").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public BrandingLocation fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Double latitude = null;
        Double longitude = null;
        Integer zoom = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                // Any index other than 0 or 1 leads to the zoom check, 1 leads to longitude and 0
                // to latitude. Each assignment sits inside its condition, so a null result throws
                // unexpectedNull before the next key is read.
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName == 2 && (zoom = (Integer) this.intAdapter.fromJson(reader)) == null) {
                            JsonDataException unexpectedZoom = Util.unexpectedNull("zoom", "zoom", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedZoom, "unexpectedNull(...)");
                            throw unexpectedZoom;
                        }
                    } else if ((longitude = (Double) this.doubleAdapter.fromJson(reader)) == null) {
                        JsonDataException unexpectedLongitude = Util.unexpectedNull("longitude", "long", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedLongitude, "unexpectedNull(...)");
                        throw unexpectedLongitude;
                    }
                } else if ((latitude = (Double) this.doubleAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedLatitude = Util.unexpectedNull("latitude", "lat", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedLatitude, "unexpectedNull(...)");
                    throw unexpectedLatitude;
                }
            } else {
                // Unknown keys are skipped with their value. A repeated known key keeps its last
                // value.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Only the first absent key is reported. For example, {"lat": 1.5} fails for longitude
        // rather than zoom, and {} fails for latitude.
        if (latitude == null) {
            JsonDataException missingLatitude = Util.missingProperty("latitude", "lat", reader);
            Intrinsics.checkNotNullExpressionValue(missingLatitude, "missingProperty(...)");
            throw missingLatitude;
        }
        double latitudeValue = latitude.doubleValue();
        if (longitude == null) {
            JsonDataException missingLongitude = Util.missingProperty("longitude", "long", reader);
            Intrinsics.checkNotNullExpressionValue(missingLongitude, "missingProperty(...)");
            throw missingLongitude;
        }
        double longitudeValue = longitude.doubleValue();
        if (zoom != null) {
            return new BrandingLocation(latitudeValue, longitudeValue, zoom.intValue());
        }
        JsonDataException missingZoom = Util.missingProperty("zoom", "zoom", reader);
        Intrinsics.checkNotNullExpressionValue(missingZoom, "missingProperty(...)");
        throw missingZoom;
    }

    public void writeBrandingLocation(JsonWriter writer, BrandingLocation brandingLocation) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused with an exception rather than written as JSON null.
        if (brandingLocation == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("lat");
        // All three keys are always written, since the values come from primitives and are never
        // null.
        this.doubleAdapter.toJson(writer, Double.valueOf(brandingLocation.getLatitude()));
        writer.name("long");
        this.doubleAdapter.toJson(writer, Double.valueOf(brandingLocation.getLongitude()));
        writer.name("zoom");
        this.intAdapter.toJson(writer, Integer.valueOf(brandingLocation.getZoom()));
        writer.endObject();
    }
}
