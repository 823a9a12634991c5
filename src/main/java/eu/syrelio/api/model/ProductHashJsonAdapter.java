/*
 * Reads and writes ProductHash as a JSON object with a string under "producthash" and a list of
 * strings under "productids". The constructor resolves a string adapter and a list-of-string
 * adapter from Moshi once. fromJson collects both values in locals while it walks the object's
 * keys, and it builds ProductHash only after endObject. writeValue emits the two keys in that
 * fixed order, and toJson is the untyped entry point that forwards to it.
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

public final class ProductHashJsonAdapter extends JsonAdapter {
  private final JsonReader.Options options;

  private final JsonAdapter stringAdapter;
  private final JsonAdapter listOfStringAdapter;

  public ProductHashJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Positions matter: selectName returns 0 for "producthash" and 1 for "productids", matching
    // the case labels below.
    JsonReader.Options jsonNames = JsonReader.Options.of(new String[] { "producthash", "productids" });
    Intrinsics.checkNotNullExpressionValue(jsonNames, "of(...)");
    this.options = jsonNames;
    JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "hash");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.stringAdapter = adapter;
    adapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[] { String.class }), SetsKt.emptySet(), "productIds");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.listOfStringAdapter = adapter;
  }
  @Override
  public void toJson(JsonWriter writer, Object object) throws IOException {
    writeValue((JsonWriter)writer, (ProductHash)object);
  }
  @Override
  public ProductHash fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String hash = null;
    List<String> list = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // Unknown keys return -1, and both their name and value are skipped, so extra fields in
        // the payload are tolerated.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          hash = (String)this.stringAdapter.fromJson(reader);
          // An explicit null is rejected as soon as it is read, with the field path in the
          // message; this is separate from the missing-key check after the loop.
          if (hash == null) {
            JsonDataException exception = Util.unexpectedNull("hash", "producthash", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
            throw exception;
          }
          break;
        case 1:
          list = (List<String>)this.listOfStringAdapter.fromJson(reader);
          if (list == null) {
            JsonDataException exception = Util.unexpectedNull("productIds", "productids", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
            throw exception;
          }
          break;
      }
    }
    reader.endObject();
    // The checks run in field order, so when both keys are absent the error names "producthash".
    if (hash == null) {
      JsonDataException exception = Util.missingProperty("hash", "producthash", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
      throw exception;
    }
    if (list == null) {
      JsonDataException exception = Util.missingProperty("productIds", "productids", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
      throw exception;
    }
    return new ProductHash(hash, list);
  }
  public void writeValue(JsonWriter writer, ProductHash value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Passing null throws here; a caller that wants null written must wrap the adapter with
    // nullSafe, as the message says.
    if (value == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); 
    writer.beginObject();
    writer.name("producthash");
    this.stringAdapter.toJson(writer, value.getHash());
    writer.name("productids");
    this.listOfStringAdapter.toJson(writer, value.getProductIds());
    writer.endObject();
  }
  public String toString() {
    // Capacity 33 is exactly "GeneratedJsonAdapter(" (21 characters) plus "ProductHash" (11) plus
    // ")" (1).
    StringBuilder sb = new StringBuilder(33);
    sb.append("GeneratedJsonAdapter(");
    sb.append("ProductHash");
    sb.append(')');
    String string = sb.toString();
    Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
    return string;
  }
}
