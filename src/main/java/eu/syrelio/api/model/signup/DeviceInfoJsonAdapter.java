/*
 * Moshi adapter that converts DeviceInfo to and from a JSON object with the keys imei and
 * installation_id, stored as deviceID and installationID. Both values are optional. fromJson
 * raises no error of its own for a missing or null key and passes null on to DeviceInfo. Unknown
 * keys are skipped, and writeDeviceInfo writes both keys in the same order.
 */
package eu.syrelio.api.model.signup;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfoJsonAdapter extends JsonAdapter {

    private final JsonReader.Options options;
    private final JsonAdapter nullableStringAdapter;

    public DeviceInfoJsonAdapter(final Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        // Index 0 is imei, which maps to deviceID, and index 1 is installation_id, which maps to
        // installationID. The switch in fromJson uses these positions.
        final JsonReader.Options options = JsonReader.Options.of("imei", "installation_id");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;

        // One String delegate serves both fields. Its results are not null-checked, so either
        // field may end up null.
        final JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceID");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public void toJson(final JsonWriter writer, final Object value) throws IOException {
        writeDeviceInfo(writer, (DeviceInfo) value);
    }

    @Override
    public DeviceInfo fromJson(final JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        reader.beginObject();
        // Stays null if the key is absent or holds JSON null. For example, {} produces a
        // DeviceInfo with both values null.
        String deviceID = null;
        String installationID = null;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // The key is not recognized, so its name and value are consumed and the loop moves
                // on.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    deviceID = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    installationID = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }

        reader.endObject();
        // The arguments are in the order deviceID, installationID.
        return new DeviceInfo(deviceID, installationID);
    }

    public void writeDeviceInfo(final JsonWriter writer, final DeviceInfo value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null DeviceInfo is rejected; nullable values must go through nullSafe().
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("imei");
        this.nullableStringAdapter.toJson(writer, value_.getDeviceID());
        writer.name("installation_id");
        this.nullableStringAdapter.toJson(writer, value_.getInstallationID());
        writer.endObject();
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder(32);
        builder.append("GeneratedJsonAdapter(");
        builder.append("DeviceInfo");
        builder.append(')');
        final String string = builder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
