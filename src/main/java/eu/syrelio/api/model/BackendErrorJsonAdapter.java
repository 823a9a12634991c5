/*
 * Moshi converts BackendError through this adapter: the constructor prepares a one-name options
 * table and a nullable String adapter, fromJson walks the object's keys against that table, and
 * toJson casts its argument and hands it to writeValue, which writes the single key back.
 */
package eu.syrelio.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes BackendError under "error_text" (optional, may be null). httpCode is not part
 * of the JSON: it stays 0 until the caller sets the status.
 */
public final class BackendErrorJsonAdapter extends JsonAdapter {
  private final JsonReader.Options options;

  private final JsonAdapter nullableStringAdapter;

  public BackendErrorJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // With one name, selectName returns 0 for "error_text" and -1 for any other key.
    JsonReader.Options jsonNames = JsonReader.Options.of(new String[] { "error_text" });
    Intrinsics.checkNotNullExpressionValue(jsonNames, "of(...)");
    this.options = jsonNames;
    // No qualifiers are passed, so this is Moshi's plain String adapter, which reads JSON null as
    // null.
    JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "errorText");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.nullableStringAdapter = adapter;
  }

  @Override
  public void toJson(JsonWriter writer, Object object) throws IOException {
    writeValue(writer, (BackendError) object);
  }

  @Override
  public BackendError fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String errorText = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // Any other key is skipped with its value, so extra fields in an error body do not fail
        // the read.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // If "error_text" repeats, the last value wins.
          errorText = (String) this.nullableStringAdapter.fromJson(reader);
          break;
      }
    }
    reader.endObject();
    // Without the key, errorText stays null.
    return new BackendError(errorText);
  }

  public void writeValue(JsonWriter writer, BackendError value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("error_text");
    this.nullableStringAdapter.toJson(writer, value.getErrorText());
    writer.endObject();
  }

  public String toString() {
    return "GeneratedJsonAdapter(BackendError)";
  }
}
