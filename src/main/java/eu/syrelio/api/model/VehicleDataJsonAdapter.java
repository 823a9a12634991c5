/*
 * Converts VehicleData to and from a JSON object with the keys "y", "x", "art", "text" and "id".
 * The two coordinates are required and share one double adapter. The three strings are optional
 * and share one string adapter, and null results from it are kept rather than rejected. fromJson
 * collects the values in locals, checks the coordinates after the object closes, and builds
 * VehicleData. writeValue always writes all five keys and passes null strings straight to the
 * delegate.
 */
package eu.syrelio.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleDataJsonAdapter extends JsonAdapter {
  private final JsonReader.Options options;
  
  private final JsonAdapter doubleAdapter;
  
  private final JsonAdapter nullableStringAdapter;

  public VehicleDataJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The index order (y 0, x 1, art 2, text 3, id 4) must match the case labels in fromJson.
    JsonReader.Options jsonNames = JsonReader.Options.of(new String[] { "y", "x", "art", "text", "id" });
    Intrinsics.checkNotNullExpressionValue(jsonNames, "of(...)");
    this.options = jsonNames;
    JsonAdapter adapter = moshi.adapter(double.class, SetsKt.emptySet(), "latitude");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.doubleAdapter = adapter;
    // Used for all three optional strings; fromJson applies no null check to what it returns.
    adapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.nullableStringAdapter = adapter;
  }
  @Override
  public void toJson(JsonWriter writer, Object object) throws IOException {
    writeValue((JsonWriter)writer, (VehicleData)object);
  }

  @Override
  public VehicleData fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Boxed locals let null stand for a coordinate that has not been read yet.
    Double latitude = null;
    Double longitude = null;
    String type = null;
    String text = null;
    String id = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          latitude = (Double)this.doubleAdapter.fromJson(reader);
          if (latitude == null) {
            JsonDataException exception = Util.unexpectedNull("latitude", "y", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
            throw exception;
          }
          break;
        case 1:
          longitude = (Double)this.doubleAdapter.fromJson(reader);
          if (longitude == null) {
            JsonDataException exception = Util.unexpectedNull("longitude", "x", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
            throw exception;
          }
          break;
        // The string fields have no null check, so a JSON null and an absent key both leave the
        // value null; for example, {"y":1.0,"x":2.0} yields a vehicle whose type, text and id are
        // all null.
        case 2:
          type = (String)this.nullableStringAdapter.fromJson(reader);
          break;
        case 3:
          text = (String)this.nullableStringAdapter.fromJson(reader);
          break;
        case 4:
          id = (String)this.nullableStringAdapter.fromJson(reader);
          break;
      }
    }
    reader.endObject();
    // Only the coordinates are required, and a missing "y" is reported before a missing "x".
    if (latitude == null) {
      JsonDataException exception = Util.missingProperty("latitude", "y", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
      throw exception;
    }
    double latitudeValue = latitude.doubleValue();
    if (longitude == null) {
      JsonDataException exception = Util.missingProperty("longitude", "x", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
      throw exception;
    }
    double longitudeValue = longitude.doubleValue();
    return new VehicleData(latitudeValue, longitudeValue, type, text, id);
  }
  public void writeValue(JsonWriter writer, VehicleData value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); 
    writer.beginObject();
    writer.name("y");
    // The coordinates are boxed explicitly because the delegate takes an Object.
    this.doubleAdapter.toJson(writer, Double.valueOf(value.getLatitude()));
    writer.name("x");
    this.doubleAdapter.toJson(writer, Double.valueOf(value.getLongitude()));
    writer.name("art");
    this.nullableStringAdapter.toJson(writer, value.getType());
    writer.name("text");
    this.nullableStringAdapter.toJson(writer, value.getText());
    writer.name("id");
    this.nullableStringAdapter.toJson(writer, value.getId());
    writer.endObject();
  }
  public String toString() {
    // 33 = 21 ("GeneratedJsonAdapter(") + 11 ("VehicleData") + 1 (")").
    StringBuilder sb = new StringBuilder(33);
    sb.append("GeneratedJsonAdapter(");
    sb.append("VehicleData");
    sb.append(')');
    String string = sb.toString();
    Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
    return string;
  }
}
