/*
 * Converts a Station to and from a JSON object with the six keys id, name, place_id, label, y and
 * x. The constructor builds the key table and two string adapters once, and every read and write
 * reuses them. fromJson walks the object key by key, keeping the last value seen for each key.
 * Only after endObject does it check that name, y and x were present, and then it builds the
 * Station. toJson casts its argument and hands off to writeStation, which writes all six keys in
 * the table's order.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StationJsonAdapter extends JsonAdapter {
    /**
     * Key table whose array positions are the indexes selectName returns below: id is 0, name 1,
     * place_id 2, label 3, y 4, x 5.
     */
    private final JsonReader.Options options;
    /**
     * Reads and writes id, place_id and label, whose null values are stored without complaint.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * Reads and writes name, y and x; the read code rejects a null coming from it.
     */
    private final JsonAdapter<String> stringAdapter;

    public StationJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter((Object)moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of((String[])new String[]{"id", "name", "place_id", "label", "y", "x"});
        Intrinsics.checkNotNullExpressionValue((Object)options, "of(...)");
        this.options = options;
        // Adapter lookup happens once here rather than on every read.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "stationId");
        Intrinsics.checkNotNullExpressionValue((Object)stringAdapter, "adapter(...)");
        this.nullableStringAdapter = stringAdapter;
        stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "stationName");
        Intrinsics.checkNotNullExpressionValue((Object)stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public Station fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter((Object)reader, "reader");
        reader.beginObject();
        String stationId = null;
        String stationName = null;
        String placeId = null;
        String label = null;
        String latitude = null;
        String longitude = null;
        // Loops until the object's closing brace, so keys may arrive in any order; a repeated key
        // overwrites the earlier value, and for the optional keys that includes overwriting with
        // null.
        while (reader.hasNext()) {
            // For example a key "y" matches index 4 and its string value is stored as latitude,
            // while a key absent from the table yields -1.
            switch (reader.selectName(this.options)) {
                case -1: {
                    // Unknown property: skip its name and value
                    reader.skipName();
                    reader.skipValue();
                    continue;
                }
                case 0: {
                    stationId = this.nullableStringAdapter.fromJson(reader);
                    continue;
                }
                case 1: {
                    stationName = this.stringAdapter.fromJson(reader);
                    // A key present with a JSON null value fails here with unexpectedNull. This is
                    // a different error from the missingProperty raised after the loop when the
                    // key never appeared at all.
                    if (stationName == null) {
                        JsonDataException exception = Util.unexpectedNull("stationName", "name", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    continue;
                }
                case 2: {
                    placeId = this.nullableStringAdapter.fromJson(reader);
                    continue;
                }
                case 3: {
                    label = this.nullableStringAdapter.fromJson(reader);
                    continue;
                }
                case 4: {
                    latitude = this.stringAdapter.fromJson(reader);
                    if (latitude == null) {
                        JsonDataException exception = Util.unexpectedNull("latitude", "y", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    continue;
                }
                case 5: {
                    longitude = this.stringAdapter.fromJson(reader);
                    if (longitude == null) {
                        JsonDataException exception = Util.unexpectedNull("longitude", "x", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
        reader.endObject();
        // Required keys are checked in the order name, y, x, so an object lacking all three
        // reports only name.
        if (stationName == null) {
            JsonDataException exception = Util.missingProperty("stationName", "name", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        if (latitude == null) {
            JsonDataException exception = Util.missingProperty("latitude", "y", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        if (longitude == null) {
            JsonDataException exception = Util.missingProperty("longitude", "x", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        // latitude and longitude stay strings here; no number parsing takes place.
        return new Station(stationId, stationName, placeId, label, latitude, longitude);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object object) throws IOException {
        // The cast throws ClassCastException for any value that is not a Station.
        this.writeStation(jsonWriter, (Station)object);
    }

    @Override
    public String toString() {
        // The capacity 29 matches the finished text GeneratedJsonAdapter(Station): 21 + 7 + 1
        // characters.
        String result = new StringBuilder(29).append("GeneratedJsonAdapter(").append("Station").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    public void writeStation(JsonWriter jsonWriter, Station station) throws IOException {
        Intrinsics.checkNotNullParameter((Object)jsonWriter, "writer");
        // A null station is refused with the NullPointerException below rather than written as
        // JSON null; wrapping this adapter with nullSafe() is what lets null through.
        if (station != null) {
            jsonWriter.beginObject();
            // Every key name is emitted, and null optional values are passed to the adapter as
            // they are.
            jsonWriter.name("id");
            this.nullableStringAdapter.toJson(jsonWriter, station.getStationId());
            jsonWriter.name("name");
            this.stringAdapter.toJson(jsonWriter, station.getStationName());
            jsonWriter.name("place_id");
            this.nullableStringAdapter.toJson(jsonWriter, station.getPlaceId());
            jsonWriter.name("label");
            this.nullableStringAdapter.toJson(jsonWriter, station.getLabel());
            jsonWriter.name("y");
            this.stringAdapter.toJson(jsonWriter, station.getLatitude());
            jsonWriter.name("x");
            this.stringAdapter.toJson(jsonWriter, station.getLongitude());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
