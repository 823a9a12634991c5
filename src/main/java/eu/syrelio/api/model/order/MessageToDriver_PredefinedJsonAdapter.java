package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonDataException;

import fb.N_2;

import j7.JsonAdapter;
import j7.JsonReader;
import j7.JsonWriter;
import j7.Moshi;

import l7.Util;

import tb.Intrinsics;

/**
 * Reads and writes MessageToDriver.Predefined as an object with the single required key
 * "nachricht_id", which maps to id.
 */
public final class MessageToDriver_PredefinedJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public MessageToDriver_PredefinedJsonAdapter(Moshi moshi) {
        Intrinsics.f(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("nachricht_id");
        Intrinsics.e(options, "of(...)");
        this.options = options;
        JsonAdapter stringAdapter = moshi.adapter(String.class, N_2.e(), "id");
        Intrinsics.e(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) {
        write(writer, (MessageToDriver.Predefined) value);
    }

    @Override
    public MessageToDriver.Predefined fromJson(JsonReader reader) {
        Intrinsics.f(reader, "reader");
        String id = null;
        reader.d();
        while (reader.q()) {
            int index = reader.T0(this.options);
            if (index == -1) {
                // unknown property: skip its name and value
                reader.h1();
                reader.i1();
            } else if (index == 0) {
                id = (String) this.stringAdapter.fromJson(reader);
                if (id == null) {
                    JsonDataException exception = Util.x("id", "nachricht_id", reader);
                    Intrinsics.e(exception, "unexpectedNull(...)");
                    throw exception;
                }
            }
        }
        reader.f();
        if (id != null) {
            return new MessageToDriver.Predefined(id);
        }
        JsonDataException exception = Util.o("id", "nachricht_id", reader);
        Intrinsics.e(exception, "missingProperty(...)");
        throw exception;
    }

    /**
     * A null Predefined throws NullPointerException; it is never written as JSON null.
     */
    public void write(JsonWriter writer, MessageToDriver.Predefined predefined) {
        Intrinsics.f(writer, "writer");
        if (predefined != null) {
            writer.e();
            writer.h0("nachricht_id");
            this.stringAdapter.toJson(writer, predefined.getId());
            writer.u();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 21 + 26 + 1 = 48 chars, the exact length of the result.
        StringBuilder sb = new StringBuilder(48);
        sb.append("GeneratedJsonAdapter(");
        sb.append("MessageToDriver.Predefined");
        sb.append(')');
        String description = sb.toString();
        Intrinsics.e(description, "toString(...)");
        return description;
    }
}
