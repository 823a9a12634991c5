/*
 * Reads and writes LastKnownLocation as a JSON object with latitude, longitude and
 * accuracyRadiusMeters. One double adapter serves both coordinates and a float adapter serves the
 * radius. fromJson collects each field into a boxed local that stays null until seen, and checks
 * all three after the object closes. A JSON null fails at once, an absent field fails after the
 * object ends, and unknown keys are skipped. toJson writes the three fields in a fixed order and
 * rejects a null object.
 */
package eu.syrelio.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class LastKnownLocationJsonAdapter extends JsonAdapter<LastKnownLocation> {
  private final JsonReader.Options options;

  private final JsonAdapter<Double> doubleAdapter;

  private final JsonAdapter<Float> floatAdapter;

  public LastKnownLocationJsonAdapter(Moshi moshi) {
    super();
    // selectName returns 0 for latitude, 1 for longitude, 2 for accuracyRadiusMeters and -1 for
    // any other key.
    JsonReader.Options options = JsonReader.Options.of("latitude", "longitude", "accuracyRadiusMeters");
    this.options = options;
    // It is requested for primitive double.class, but the value comes back boxed as Double, which
    // is why reads cast and writes box.
    JsonAdapter<Double> latitudeAdapter = moshi.adapter(double.class, SetsKt.emptySet(), "latitude");
    this.doubleAdapter = latitudeAdapter;
    JsonAdapter<Float> accuracyAdapter = moshi.adapter(float.class, SetsKt.emptySet(), "accuracyRadiusMeters");
    this.floatAdapter = accuracyAdapter;
  }

  @Override
  public void toJson(JsonWriter writer, LastKnownLocation lastKnownLocation) throws IOException {
    if (lastKnownLocation == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    } 
    writer.beginObject();
    writer.name("latitude");
    this.doubleAdapter.toJson(writer, Double.valueOf(lastKnownLocation.getLatitude()));
    writer.name("longitude");
    this.doubleAdapter.toJson(writer, Double.valueOf(lastKnownLocation.getLongitude()));
    writer.name("accuracyRadiusMeters");
    this.floatAdapter.toJson(writer, Float.valueOf(lastKnownLocation.getAccuracyRadiusMeters()));
    writer.endObject();
  }

  @Override
  public LastKnownLocation fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    // Boxed locals let null mean "not seen yet", which a primitive can't express.
    Double latitude = null;
    Double longitude = null;
    Float accuracyRadiusMeters = null;
    // Keys may arrive in any order, and a repeated key overwrites the earlier value, so the last
    // one wins.
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
          // unknown property: skip it
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          latitude = (Double)this.doubleAdapter.fromJson(reader);
          if (latitude == null) {
            JsonDataException jsonDataException1 = Util.unexpectedNull("latitude", "latitude", reader);
            throw jsonDataException1;
          } 
          break;
        case 1:
          longitude = (Double)this.doubleAdapter.fromJson(reader);
          if (longitude == null) {
            JsonDataException jsonDataException1 = Util.unexpectedNull("longitude", "longitude", reader);
            throw jsonDataException1;
          } 
          break;
        case 2:
          accuracyRadiusMeters = (Float)this.floatAdapter.fromJson(reader);
          if (accuracyRadiusMeters == null) {
            JsonDataException jsonDataException1 = Util.unexpectedNull("accuracyRadiusMeters", "accuracyRadiusMeters", reader);
            throw jsonDataException1;
          } 
          break;
      } 
    } 
    reader.endObject();
    // The checks run in field order, so when several fields are missing the error names the first.
    // For example, {"latitude":1.5} fails on longitude.
    if (latitude == null) {
      JsonDataException jsonDataException = Util.missingProperty("latitude", "latitude", reader);
      throw jsonDataException;
    } 
    double latitude1 = latitude.doubleValue();
    if (longitude == null) {
      JsonDataException jsonDataException = Util.missingProperty("longitude", "longitude", reader);
      throw jsonDataException;
    } 
    double longitude1 = longitude.doubleValue();
    if (accuracyRadiusMeters == null) {
      JsonDataException jsonDataException = Util.missingProperty("accuracyRadiusMeters", "accuracyRadiusMeters", reader);
      throw jsonDataException;
    } 
    float accuracyRadiusMeters1 = accuracyRadiusMeters.floatValue();
    // All three values have been checked non-null by this point, so the unboxing above cannot
    // throw.
    return new LastKnownLocation(latitude1, longitude1, accuracyRadiusMeters1);
  }

  public String toString() {
    String str = (new StringBuilder(39)).append("GeneratedJsonAdapter(").append("LastKnownLocation").append(')').toString();
    return str;
  }
}
