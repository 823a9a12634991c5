/*
 * Converts Geometry to and from a JSON object whose only known key is location. Decoding that
 * value goes through the Location adapter Moshi supplies, so its format is whatever that adapter
 * reads. fromJson ignores other keys and throws JsonDataException when location is null or absent.
 * write always emits the single location key.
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

public final class GeometryJsonAdapter extends JsonAdapter {
    /**
     * Holds one name, so selectName returns 0 for location and -1 for anything else.
     */
    private final JsonReader.Options options;
    private final JsonAdapter locationAdapter;

    public GeometryJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("location");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        // Looked up once in the constructor and reused for every read and write of this adapter.
        JsonAdapter<Location> locationAdapter = moshi.adapter(Location.class, SetsKt.emptySet(), "location");
        Intrinsics.checkNotNullExpressionValue(locationAdapter, "adapter(...)");
        this.locationAdapter = locationAdapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        // Casts the untyped value and delegates to write.
        write(jsonWriter, (Geometry) obj);
    }

    @Override
    public Geometry fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        Location location = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                // A JSON null here fails at once instead of surfacing later as a missing property.
                if (selectName == 0 && (location = (Location) this.locationAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException e = Util.unexpectedNull("location", "location", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                    throw e;
                }
            } else {
                // Skipping both name and value keeps the reader positioned on the next key.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // endObject has already consumed the closing brace, so the reader sits after this object
        // even when the error below is thrown.
        if (location != null) {
            return new Geometry(location);
        }
        JsonDataException e = Util.missingProperty("location", "location", jsonReader);
        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
        throw e;
    }

    public void write(JsonWriter jsonWriter, Geometry geometry) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (geometry != null) {
            jsonWriter.beginObject();
            jsonWriter.name("location");
            this.locationAdapter.toJson(jsonWriter, geometry.getLocation());
            jsonWriter.endObject();
            return;
        }
        // Only a null Geometry gets here.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 21 characters for the prefix, 8 for Geometry and 1 for the parenthesis make exactly 30.
        StringBuilder sb = new StringBuilder(30);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Geometry");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
