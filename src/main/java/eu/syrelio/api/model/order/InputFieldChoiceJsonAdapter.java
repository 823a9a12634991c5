package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonDataException;

import fb.SetsKt;

import j7.JsonAdapter;
import j7.JsonReader;
import j7.JsonWriter;
import j7.Moshi;

import l7.Util;

import tb.Intrinsics;

/**
 * Adapter for InputFieldChoice. All three keys are required and none may be null; other names are
 * ignored.
 */
public final class InputFieldChoiceJsonAdapter extends JsonAdapter {

    private final JsonAdapter stringAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter booleanAdapter;

    public InputFieldChoiceJsonAdapter(final Moshi moshi) {
        Intrinsics.f(moshi, "moshi");
        // The option order sets the switch cases: "name" is 0, "default" is 1 and "id" is 2.
        JsonReader.Options readerOptions = JsonReader.Options.of("name", "default", "id");
        Intrinsics.e(readerOptions, "of(...)");
        this.options = readerOptions;
        // One String adapter serves both name and id.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.e(), "name");
        Intrinsics.e(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        JsonAdapter boolAdapter = moshi.adapter(Boolean.TYPE, SetsKt.e(), "isDefault");
        Intrinsics.e(boolAdapter, "adapter(...)");
        this.booleanAdapter = boolAdapter;
    }

    @Override
    public void toJson(final JsonWriter writer, final Object value) {
        this.writeChoice(writer, (InputFieldChoice) value);
    }

    @Override
    public InputFieldChoice fromJson(final JsonReader reader) {
        Intrinsics.f(reader, "reader");
        String name = null;
        // A Boolean wrapper rather than boolean, so a missing "default" can be told apart from
        // false.
        Boolean isDefault = null;
        String id = null;
        reader.d();
        while (reader.q()) {
            switch (reader.selectName(this.options)) {
                // Names not in options set no field.
                case -1:
                    reader.h1();
                    reader.i1();
                    break;
                case 0:
                    name = (String) this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        JsonDataException exception = Util.x("name", "name", reader);
                        Intrinsics.e(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 1:
                    isDefault = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (isDefault == null) {
                        JsonDataException exception = Util.x("isDefault", "default", reader);
                        Intrinsics.e(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 2:
                    id = (String) this.stringAdapter.fromJson(reader);
                    if (id == null) {
                        JsonDataException exception = Util.x("id", "id", reader);
                        Intrinsics.e(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
            }
        }
        reader.f();
        // Checked in the order name, default, id, so only the first missing key is reported.
        if (name == null) {
            JsonDataException exception = Util.o("name", "name", reader);
            Intrinsics.e(exception, "missingProperty(...)");
            throw exception;
        } else if (isDefault == null) {
            JsonDataException exception = Util.o("isDefault", "default", reader);
            Intrinsics.e(exception, "missingProperty(...)");
            throw exception;
        } else {
            boolean defaultValue = isDefault;

            if (id == null) {
                JsonDataException exception = Util.o("id", "id", reader);
                Intrinsics.e(exception, "missingProperty(...)");
                throw exception;
            } else {
                return new InputFieldChoice(name, defaultValue, id);
            }
        }
    }

    /**
     * Writes all three keys in a fixed order. A null value throws, so nullable fields need
     * nullSafe().
     */
    public void writeChoice(final JsonWriter writer, final InputFieldChoice value_) {
        Intrinsics.f(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.e();
        writer.h0("name");
        this.stringAdapter.toJson(writer, value_.getName());
        writer.h0("default");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.isDefault()));
        writer.h0("id");
        this.stringAdapter.toJson(writer, value_.getId());
        writer.u();
    }

    @Override
    public String toString() {
        // 38 is the exact length of "GeneratedJsonAdapter(InputFieldChoice)": 21 + 16 + 1.
        StringBuilder stringBuilder = new StringBuilder(38);
        stringBuilder.append("GeneratedJsonAdapter(");
        stringBuilder.append("InputFieldChoice");
        stringBuilder.append(')');
        String string = stringBuilder.toString();
        Intrinsics.e(string, "toString(...)");
        return string;
    }
}
