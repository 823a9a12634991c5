/*
 * Maps Station to and from a JSON object with the keys "id", "name", "y" and "x", where "y"
 * carries the latitude and "x" the longitude. One string adapter serves both id and name, and one
 * double adapter serves both coordinates. fromJson gathers the four values in nullable locals and
 * rejects an explicit null as soon as it is read. After the object closes, it rejects any key that
 * never appeared, then unboxes the coordinates and builds the Station. writeValue writes the same
 * four keys in the same order.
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

public final class StationJsonAdapter extends JsonAdapter {
  private final JsonReader.Options options;


  private final JsonAdapter stringAdapter;


  private final JsonAdapter doubleAdapter;

  public StationJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // This order fixes the indexes used in fromJson: id 0, name 1, y 2, x 3.
    JsonReader.Options jsonNames = JsonReader.Options.of(new String[] { "id", "name", "y", "x" });
    Intrinsics.checkNotNullExpressionValue(jsonNames, "of(...)");
    this.options = jsonNames;
    JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.stringAdapter = adapter;
    // Requested for primitive double; the same adapter reads and writes both latitude and
    // longitude.
    adapter = moshi.adapter(double.class, SetsKt.emptySet(), "latitude");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.doubleAdapter = adapter;
  }
  @Override
  public void toJson(JsonWriter writer, Object object) throws IOException {
    writeValue((JsonWriter)writer, (Station)object);
  }
  @Override
  public Station fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // These are boxed so that null can mean "not yet seen"; with primitives, a missing coordinate
    // could not be told apart from 0.0.
    Double latitude = null;
    Double longitude = null;
    String id = null;
    String name = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // selectName does not consume an unmatched name, hence skipName before skipValue.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          id = (String)this.stringAdapter.fromJson(reader);
          if (id == null) {
            JsonDataException exception = Util.unexpectedNull("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
            throw exception;
          }
          break;
        case 1:
          name = (String)this.stringAdapter.fromJson(reader);
          if (name == null) {
            JsonDataException exception = Util.unexpectedNull("name", "name", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
            throw exception;
          }
          break;
        case 2:
          // Latitude comes from "y", so the input {"id":"s","name":"n","y":48.1,"x":11.5} yields
          // latitude 48.1 and longitude 11.5.
          latitude = (Double)this.doubleAdapter.fromJson(reader);
          if (latitude == null) {
            JsonDataException exception = Util.unexpectedNull("latitude", "y", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
            throw exception;
          }
          break;
        case 3:
          longitude = (Double)this.doubleAdapter.fromJson(reader);
          if (longitude == null) {
            JsonDataException exception = Util.unexpectedNull("longitude", "x", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
            throw exception;
          }
          break;
      }
    }
    reader.endObject();
    // Missing keys are checked in the order id, name, y, x, and only the first missing one appears
    // in the exception.
    if (id == null) {
      JsonDataException exception = Util.missingProperty("id", "id", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
      throw exception;
    }
    if (name == null) {
      JsonDataException exception = Util.missingProperty("name", "name", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
      throw exception;
    }
    if (latitude == null) {
      JsonDataException exception = Util.missingProperty("latitude", "y", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
      throw exception;
    }
    // Unboxing happens only after the null check just above, so it cannot fail on a missing
    // latitude.
    double latitudeValue = latitude.doubleValue();
    if (longitude == null) {
      JsonDataException exception = Util.missingProperty("longitude", "x", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
      throw exception;
    }
    double longitudeValue = longitude.doubleValue();
    return new Station(id, name, latitudeValue, longitudeValue);
  }

  public void writeValue(JsonWriter writer, Station value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); 
    // Output always contains all four keys, with latitude under "y" and longitude under "x",
    // mirroring fromJson.
    writer.beginObject();
    writer.name("id");
    this.stringAdapter.toJson(writer, value.getId());
    writer.name("name");
    this.stringAdapter.toJson(writer, value.getName());
    writer.name("y");
    this.doubleAdapter.toJson(writer, value.getLatitude());
    writer.name("x");
    this.doubleAdapter.toJson(writer, value.getLongitude());
    writer.endObject();
  }
  public String toString() {
    // 29 = 21 characters of "GeneratedJsonAdapter(" + 7 of "Station" + 1 for ")".
    StringBuilder sb = new StringBuilder(29);
    sb.append("GeneratedJsonAdapter(");
    sb.append("Station");
    sb.append(')');
    String string = sb.toString();
    Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
    return string;
  }
}
