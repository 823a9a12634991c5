/*
 * Converts StationScheduleDateTime to and from a JSON object keyed zusatz_info, name, datum and
 * id. The constructor resolves a String adapter shared by three fields and a LocalDateTime adapter
 * for datum. fromJson gathers the four values in any key order and rejects any that is JSON null
 * as soon as it is read. After the closing brace it rejects any key that never appeared, then
 * calls the constructor. writeStationScheduleDateTime emits the same four keys in table order, and
 * toJson only casts and delegates to it.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.time.LocalDateTime;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StationScheduleDateTimeJsonAdapter extends JsonAdapter {
    /**
     * Array positions give the selectName indexes: zusatz_info 0, name 1, datum 2, id 3.
     */
    private final JsonReader.Options options;
    /**
     * Shared by additionalInfo, name and id, since all three are required strings.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<LocalDateTime> localDateTimeAdapter;

    public StationScheduleDateTimeJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter((Object)moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of((String[])new String[]{"zusatz_info", "name", "datum", "id"});
        Intrinsics.checkNotNullExpressionValue((Object)options, "of(...)");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "additionalInfo");
        Intrinsics.checkNotNullExpressionValue((Object)stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
        // Moshi has no built-in LocalDateTime adapter, so the Moshi passed in must supply one.
        // Because the lookup happens here, a missing adapter fails at construction rather than at
        // the first read.
        JsonAdapter<LocalDateTime> localDateTimeAdapter = moshi.adapter(LocalDateTime.class, SetsKt.emptySet(), "date");
        Intrinsics.checkNotNullExpressionValue((Object)localDateTimeAdapter, "adapter(...)");
        this.localDateTimeAdapter = localDateTimeAdapter;
    }

    @Override
    public StationScheduleDateTime fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter((Object)reader, "reader");
        reader.beginObject();
        String additionalInfo = null;
        String name = null;
        LocalDateTime date = null;
        String id = null;
        // Each key is handled as it arrives, so key order in the JSON does not matter, and a
        // repeated key replaces the earlier value.
        while (reader.hasNext()) {
            // Case labels run from 3 down to -1, but a switch picks by value, so their order has
            // no effect; for example "datum" yields 2 and goes to the date branch.
            switch (reader.selectName(this.options)) {
                case 3: {
                    id = this.stringAdapter.fromJson(reader);
                    if (id == null) {
                        JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    continue;
                }
                case 2: {
                    date = this.localDateTimeAdapter.fromJson(reader);
                    // A datum key holding JSON null stops parsing here with unexpectedNull, naming
                    // both the property date and the JSON key datum.
                    if (date == null) {
                        JsonDataException exception = Util.unexpectedNull("date", "datum", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    continue;
                }
                case 1: {
                    name = this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        JsonDataException exception = Util.unexpectedNull("name", "name", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    continue;
                }
                case 0: {
                    additionalInfo = this.stringAdapter.fromJson(reader);
                    if (additionalInfo == null) {
                        JsonDataException exception = Util.unexpectedNull("additionalInfo", "zusatz_info", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    continue;
                }
                case -1: {
                    // Unknown property: skip its name and value
                    reader.skipName();
                    reader.skipValue();
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
        reader.endObject();
        // Missing keys are checked in the order zusatz_info, name, datum, id, so an object
        // carrying only a name key fails reporting zusatz_info.
        if (additionalInfo == null) {
            JsonDataException exception = Util.missingProperty("additionalInfo", "zusatz_info", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        if (name == null) {
            JsonDataException exception = Util.missingProperty("name", "name", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        if (date == null) {
            JsonDataException exception = Util.missingProperty("date", "datum", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        if (id == null) {
            JsonDataException exception = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        // Arguments follow the constructor's parameter order, not the order in which the keys were
        // read.
        return new StationScheduleDateTime(additionalInfo, name, date, id);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object object) throws IOException {
        // An argument that is not a StationScheduleDateTime fails the cast with ClassCastException
        // before anything is written.
        this.writeStationScheduleDateTime(jsonWriter, (StationScheduleDateTime)object);
    }

    @Override
    public String toString() {
        // Capacity 45 is exactly the length of GeneratedJsonAdapter(StationScheduleDateTime): 21 +
        // 23 + 1.
        String result = new StringBuilder(45).append("GeneratedJsonAdapter(").append("StationScheduleDateTime").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    public void writeStationScheduleDateTime(JsonWriter jsonWriter, StationScheduleDateTime stationScheduleDateTime) throws IOException {
        Intrinsics.checkNotNullParameter((Object)jsonWriter, "writer");
        // Null is refused with a NullPointerException instead of being written as JSON null; a
        // nullSafe() wrapper is needed to write null.
        if (stationScheduleDateTime != null) {
            jsonWriter.beginObject();
            jsonWriter.name("zusatz_info");
            this.stringAdapter.toJson(jsonWriter, stationScheduleDateTime.getAdditionalInfo());
            jsonWriter.name("name");
            this.stringAdapter.toJson(jsonWriter, stationScheduleDateTime.getName());
            jsonWriter.name("datum");
            // The JSON form of the date is whatever the LocalDateTime adapter resolved in the
            // constructor writes.
            this.localDateTimeAdapter.toJson(jsonWriter, stationScheduleDateTime.getDate());
            jsonWriter.name("id");
            this.stringAdapter.toJson(jsonWriter, stationScheduleDateTime.getId());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
