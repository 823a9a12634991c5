/*
 * Converts GoogleRoute to and from a JSON object whose one known key is overview_polyline.
 * Decoding that value goes entirely to the adapter Moshi returns for List<Waypoint> qualified with
 * EnvelopeJson("points") and Polyline, built in the constructor from hand-made annotation
 * instances. fromJson requires the key to be present and non-null, skipping any others. write puts
 * the point list back through the same qualified adapter under the same key.
 */
package eu.syrelio.maps.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import location.Waypoint;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleRouteJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    /**
     * The only delegate; every point in the route passes through it in both directions.
     */
    private final JsonAdapter listOfPositionAtEnvelopeJsonAtPolylineAdapter;

    public GoogleRouteJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("overview_polyline");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        // Moshi matches qualifier sets by equals and hashCode, which PointsEnvelopeJson and
        // PolylineAnnotation implement. If no registered factory accepts this exact set for
        // List<Waypoint>, the adapter lookup fails and this constructor throws.
        JsonAdapter<List<Waypoint>> pointsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Waypoint.class), SetsKt.setOf(new PointsEnvelopeJson("points"), new PolylineAnnotation()), "points");
        Intrinsics.checkNotNullExpressionValue(pointsAdapter, "adapter(...)");
        this.listOfPositionAtEnvelopeJsonAtPolylineAdapter = pointsAdapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        // Casts the untyped value and delegates to write.
        write(jsonWriter, (GoogleRoute) obj);
    }

    @Override
    public GoogleRoute fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        List points = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                // A null from the qualified adapter, or a JSON null, throws here and reports the
                // JSON key overview_polyline.
                if (selectName == 0 && (points = (List) this.listOfPositionAtEnvelopeJsonAtPolylineAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException e = Util.unexpectedNull("points", "overview_polyline", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                    throw e;
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // An empty list is accepted; only a missing value fails.
        if (points != null) {
            return new GoogleRoute(points);
        }
        JsonDataException e = Util.missingProperty("points", "overview_polyline", jsonReader);
        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
        throw e;
    }

    public void write(JsonWriter jsonWriter, GoogleRoute googleRoute) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (googleRoute != null) {
            jsonWriter.beginObject();
            jsonWriter.name("overview_polyline");
            this.listOfPositionAtEnvelopeJsonAtPolylineAdapter.toJson(jsonWriter, googleRoute.getPoints());
            jsonWriter.endObject();
            return;
        }
        // Only a null route reaches this throw.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 21 characters for the prefix, 11 for GoogleRoute and 1 for the parenthesis give 33.
        StringBuilder sb = new StringBuilder(33);
        sb.append("GeneratedJsonAdapter(");
        sb.append("GoogleRoute");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
