/*
 * Reads and writes VehiclesResult as a JSON object with an optional integer under "anfahrtszeit"
 * and a required VehicleData list under "symbolliste". The list adapter is requested from Moshi
 * for List<VehicleData>, so each element goes through whichever VehicleData adapter that Moshi
 * instance supplies. fromJson skips unknown keys, keeps a null time, and fails only when the list
 * is null or absent. writeValue writes both keys.
 */
package eu.syrelio.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VehiclesResultJsonAdapter extends JsonAdapter {
  private final JsonReader.Options options;
  
  private final JsonAdapter nullableIntAdapter;
  
  private final JsonAdapter listOfVehicleDataAdapter;
  
  public VehiclesResultJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // selectName yields 0 for "anfahrtszeit" and 1 for "symbolliste", matching the switch in
    // fromJson.
    JsonReader.Options jsonNames = JsonReader.Options.of(new String[] { "anfahrtszeit", "symbolliste" });
    Intrinsics.checkNotNullExpressionValue(jsonNames, "of(...)");
    this.options = jsonNames;
    // Requested for the boxed Integer type to match the nullable field; fromJson applies no null
    // check to its result.
    JsonAdapter adapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "timeToArrival");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.nullableIntAdapter = adapter;
    adapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[] { VehicleData.class }), SetsKt.emptySet(), "vehicles");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.listOfVehicleDataAdapter = adapter;
  }

  @Override
  public void toJson(JsonWriter writer, Object object) throws IOException {
    writeValue((JsonWriter)writer, (VehiclesResult)object);
  }

  @Override
  public VehiclesResult fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    Integer integer = null;
    List<VehicleData> list = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // Unlike the list, a null result here is accepted and passed to the constructor
          // unchanged.
          integer = (Integer)this.nullableIntAdapter.fromJson(reader);
          break;
        case 1:
          list = (List<VehicleData>)this.listOfVehicleDataAdapter.fromJson(reader);
          if (list == null) {
            JsonDataException exception = Util.unexpectedNull("vehicles", "symbolliste", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
            throw exception;
          }
          break;
      }
    }
    reader.endObject();
    // For example, {"anfahrtszeit":3} throws here, while {"symbolliste":[]} succeeds with a null
    // time and an empty list.
    if (list == null) {
      JsonDataException exception = Util.missingProperty("vehicles", "symbolliste", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
      throw exception;
    }
    return new VehiclesResult(integer, list);
  }
  public void writeValue(JsonWriter writer, VehiclesResult value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); 
    writer.beginObject();
    writer.name("anfahrtszeit");
    this.nullableIntAdapter.toJson(writer, value.getTimeToArrival());
    writer.name("symbolliste");
    this.listOfVehicleDataAdapter.toJson(writer, value.getVehicles());
    writer.endObject();
  }
  public String toString() {
    // 36 = 21 ("GeneratedJsonAdapter(") + 14 ("VehiclesResult") + 1 (")").
    StringBuilder sb = new StringBuilder(36);
    sb.append("GeneratedJsonAdapter(");
    sb.append("VehiclesResult");
    sb.append(')');
    String string = sb.toString();
    Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
    return string;
  }
}
