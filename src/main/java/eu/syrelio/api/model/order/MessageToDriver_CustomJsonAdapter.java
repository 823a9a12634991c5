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
 * Reads and writes MessageToDriver.Custom as an object with the single required key
 * "nachrichten_text", which maps to message.
 */
public final class MessageToDriver_CustomJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public MessageToDriver_CustomJsonAdapter(Moshi moshi) {
        Intrinsics.f(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("nachrichten_text");
        Intrinsics.e(options, "of(...)");
        this.options = options;
        JsonAdapter stringAdapter = moshi.adapter(String.class, N_2.e(), "message");
        Intrinsics.e(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) {
        write(writer, (MessageToDriver.Custom) value);
    }

    @Override
    public MessageToDriver.Custom fromJson(JsonReader reader) {
        Intrinsics.f(reader, "reader");
        String message = null;
        reader.d();
        while (reader.q()) {
            int index = reader.T0(this.options);
            if (index == -1) {
                // unknown property: skip its name and value
                reader.h1();
                reader.i1();
            } else if (index == 0) {
                message = (String) this.stringAdapter.fromJson(reader);
                if (message == null) {
                    JsonDataException exception = Util.x("message", "nachrichten_text", reader);
                    Intrinsics.e(exception, "unexpectedNull(...)");
                    throw exception;
                }
            }
        }
        reader.f();
        if (message != null) {
            return new MessageToDriver.Custom(message);
        }
        JsonDataException exception = Util.o("message", "nachrichten_text", reader);
        Intrinsics.e(exception, "missingProperty(...)");
        throw exception;
    }

    /**
     * A null Custom throws NullPointerException; it is never written as JSON null.
     */
    public void write(JsonWriter writer, MessageToDriver.Custom custom) {
        Intrinsics.f(writer, "writer");
        if (custom != null) {
            writer.e();
            writer.h0("nachrichten_text");
            this.stringAdapter.toJson(writer, custom.getMessage());
            writer.u();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 21 + 22 + 1 = 44 chars, the exact length of the result.
        StringBuilder sb = new StringBuilder(44);
        sb.append("GeneratedJsonAdapter(");
        sb.append("MessageToDriver.Custom");
        sb.append(')');
        String description = sb.toString();
        Intrinsics.e(description, "toString(...)");
        return description;
    }
}
