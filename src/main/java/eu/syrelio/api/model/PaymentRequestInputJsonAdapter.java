/*
 * Converts PaymentRequestInput to and from a JSON object whose only recognized key is "feldliste",
 * which holds a list of InputFieldValue. The constructor builds the key table and asks Moshi once
 * for the list adapter. fromJson and writeValue both hand the list to that shared adapter, and
 * toJson casts its argument and forwards to writeValue. Reading fails with JsonDataException when
 * the key is absent or its value comes back null, and unknown keys are skipped.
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

public final class PaymentRequestInputJsonAdapter extends JsonAdapter {
  private final JsonReader.Options options;


  private final JsonAdapter listOfInputFieldValueAdapter;

  public PaymentRequestInputJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Index 0 in this table is what selectName returns for "feldliste", so the switch in fromJson
    // depends on this position.
    JsonReader.Options jsonNames = JsonReader.Options.of(new String[] { "feldliste" });
    Intrinsics.checkNotNullExpressionValue(jsonNames, "of(...)");
    this.options = jsonNames;
    JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[] { InputFieldValue.class }), SetsKt.emptySet(), "fieldList");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.listOfInputFieldValueAdapter = adapter;

  }

  @Override
  public void toJson(JsonWriter writer, Object object) throws IOException {
    writeValue((JsonWriter)writer, (PaymentRequestInput)object);
  }

  @Override
  public PaymentRequestInput fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    List<InputFieldValue> fieldList=null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // selectName returns -1 without consuming an unmatched name, so both the name and its
        // value must be skipped to keep the reader aligned on the next key.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // If "feldliste" appears twice, the later list overwrites the earlier one, and only the
          // last reaches the constructor.
          fieldList = (List<InputFieldValue>)this.listOfInputFieldValueAdapter.fromJson(reader);
          if (fieldList == null) {
            JsonDataException exception = Util.unexpectedNull("fieldList", "feldliste", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
            throw exception;
          }
          break;
      }
    }
    reader.endObject();
    // Reached when the object closes without the key; input {} throws here instead of building a
    // request with an empty list.
    if (fieldList == null) {
      JsonDataException exception = Util.missingProperty("fieldList", "feldliste", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
      throw exception;
    }
    return new PaymentRequestInput(fieldList);
  }

  public void writeValue(JsonWriter writer, PaymentRequestInput value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); 
    writer.beginObject();
    writer.name("feldliste");
    this.listOfInputFieldValueAdapter.toJson(writer, value.getFieldList());
    writer.endObject();
  }
  public String toString() {
    StringBuilder sb = new StringBuilder(41);
    sb.append("GeneratedJsonAdapter(");
    sb.append("PaymentRequestInput");
    sb.append(')');
    String string = sb.toString();
    Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
    return string;
  }
}
