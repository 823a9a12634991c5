package eu.syrelio.api.model.signup;

import fb.N_2;

import j7.JsonAdapter;
import j7.JsonReader;
import j7.JsonWriter;
import j7.Moshi;

import tb.Intrinsics;

/**
 * Both keys are optional and nullable. With no missing-property check, an empty object yields
 * DeviceInfo(null, null).
 */
public final class DeviceInfoJsonAdapter extends JsonAdapter {

    private final JsonReader.Options options;
    private final JsonAdapter nullableStringAdapter;

    public DeviceInfoJsonAdapter(final Moshi moshi) {
        Intrinsics.f(moshi, "moshi");

        // "imei" fills deviceID and "installation_id" fills installationID. Case numbers follow
        // this order.
        final JsonReader.Options options = JsonReader.Options.a("imei", "installation_id");
        Intrinsics.e(options, "of(...)");
        this.options = options;

        final JsonAdapter adapter = moshi.f(String.class, N_2.e(), "deviceID");
        Intrinsics.e(adapter, "adapter(...)");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public void l(final JsonWriter writer, final Object value) {
        writeDeviceInfo(writer, (DeviceInfo) value);
    }

    @Override
    public DeviceInfo b(final JsonReader reader) {
        Intrinsics.f(reader, "reader");

        reader.d();
        String deviceID = null;
        String installationID = null;

        while (reader.q()) {
            switch (reader.T0(this.options)) {
                // Keys outside options land here without an error.
                case -1:
                    reader.h1();
                    reader.i1();
                    break;
                case 0:
                    deviceID = (String) this.nullableStringAdapter.b(reader);
                    break;
                case 1:
                    installationID = (String) this.nullableStringAdapter.b(reader);
                    break;
                default:
                    break;
            }
        }

        reader.f();
        return new DeviceInfo(deviceID, installationID);
    }

    public void writeDeviceInfo(final JsonWriter writer, final DeviceInfo value_) {
        Intrinsics.f(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.e();
        // Both keys are always written, whatever their values.
        writer.h0("imei");
        this.nullableStringAdapter.l(writer, value_.getDeviceID());
        writer.h0("installation_id");
        this.nullableStringAdapter.l(writer, value_.getInstallationID());
        writer.u();
    }

    @Override
    public String toString() {
        // 32 = 21 for "GeneratedJsonAdapter(" + 10 for "DeviceInfo" + 1 for ")".
        final StringBuilder builder = new StringBuilder(32);
        builder.append("GeneratedJsonAdapter(");
        builder.append("DeviceInfo");
        builder.append(')');
        final String string = builder.toString();
        Intrinsics.e(string, "toString(...)");
        return string;
    }
}
