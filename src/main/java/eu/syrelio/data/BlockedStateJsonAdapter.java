/*
 * Converts BlockedState to and from a JSON object with backendError and timestamp, handing each
 * field to the adapter Moshi supplies for its type. backendError may be null or absent. timestamp
 * must be present and non-null, or reading throws JsonDataException. Unknown keys are skipped.
 */
package eu.syrelio.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import eu.syrelio.api.model.BackendError;

import java.io.IOException;
import java.time.Instant;

import kotlin.collections.SetsKt;

public final class BlockedStateJsonAdapter extends JsonAdapter<BlockedState> {
  private final JsonReader.Options options;

  private final JsonAdapter<BackendError> nullableBackendErrorAdapter;

  private final JsonAdapter<Instant> instantAdapter;

  public BlockedStateJsonAdapter(Moshi moshi) {
    super();
    // The order of names fixes what selectName returns: 0 for backendError, 1 for timestamp, -1
    // for any other key.
    JsonReader.Options options = JsonReader.Options.of("backendError", "timestamp");
    this.options = options;
    JsonAdapter<BackendError> backendErrorAdapter = moshi.adapter(BackendError.class, SetsKt.emptySet(), "backendError");
    this.nullableBackendErrorAdapter = backendErrorAdapter;
    JsonAdapter<Instant> timestampAdapter = moshi.adapter(Instant.class, SetsKt.emptySet(), "timestamp");
    this.instantAdapter = timestampAdapter;
  }

  @Override
  public void toJson(JsonWriter writer, BlockedState blockedState) throws IOException {
    // A null BlockedState is rejected here; callers that need null must wrap the adapter with
    // nullSafe().
    if (blockedState == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    } 
    writer.beginObject();
    writer.name("backendError");
    this.nullableBackendErrorAdapter.toJson(writer, blockedState.getBackendError());
    writer.name("timestamp");
    this.instantAdapter.toJson(writer, blockedState.getTimestamp());
    writer.endObject();
  }

  @Override
  public BlockedState fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    BackendError backendError = null;
    Instant timestamp = null;
    // Keys may come in any order, and a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
          // unknown property: skip it
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          backendError = (BackendError)this.nullableBackendErrorAdapter.fromJson(reader);
          break;
        case 1:
          timestamp = (Instant)this.instantAdapter.fromJson(reader);
          // An explicit JSON null fails at once, naming the field and the reader's path.
          if (timestamp == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("timestamp", "timestamp", reader);
            throw jsonDataException;
          } 
          break;
      } 
    } 
    reader.endObject();
    // Reached only when the key never appeared, so a missing field and a null field give different
    // errors.
    if (timestamp == null) {
      JsonDataException jsonDataException = Util.missingProperty("timestamp", "timestamp", reader);
      throw jsonDataException;
    } 
    return new BlockedState(backendError, timestamp);
  }

  public String toString() {
    String str = (new StringBuilder(34)).append("GeneratedJsonAdapter(").append("BlockedState").append(')').toString();
    return str;
  }
}
