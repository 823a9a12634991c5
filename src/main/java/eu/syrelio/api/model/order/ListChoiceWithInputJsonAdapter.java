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
 * Maps ListChoiceWithInput to a JSON object with German keys: "kurztext" holds shortText and
 * "zeige_textfeld" holds requestInput. All five keys are required and none may be null.
 */
public final class ListChoiceWithInputJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;
    private final JsonAdapter booleanAdapter;

    public ListChoiceWithInputJsonAdapter(Moshi moshi) {
        Intrinsics.f(moshi, "moshi");
        // The case numbers in fromJson are positions in this list, so inserting or reordering a
        // name means renumbering the cases.
        JsonReader.Options options = JsonReader.Options.of("text", "id", "kurztext", "icon", "zeige_textfeld");
        Intrinsics.e(options, "of(...)");
        this.options = options;
        JsonAdapter stringAdapter = moshi.adapter(String.class, N_2.e(), "text");
        Intrinsics.e(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
        JsonAdapter booleanAdapter = moshi.adapter(Boolean.TYPE, N_2.e(), "requestInput");
        Intrinsics.e(booleanAdapter, "adapter(...)");
        this.booleanAdapter = booleanAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) {
        write(writer, (ListChoiceWithInput) value);
    }

    @Override
    public ListChoiceWithInput fromJson(JsonReader reader) {
        Intrinsics.f(reader, "reader");
        String text = null;
        String id = null;
        String shortText = null;
        String icon = null;
        Boolean requestInput = null;
        reader.d();
        while (reader.q()) {
            switch (reader.T0(this.options)) {
                case -1:
                    // unknown property: skip its name and value
                    reader.h1();
                    reader.i1();
                    break;
                case 0:
                    text = (String) this.stringAdapter.fromJson(reader);
                    // A JSON null is rejected here, so after the loop a null local can only mean
                    // the key never appeared.
                    if (text == null) {
                        JsonDataException exception = Util.x("text", "text", reader);
                        Intrinsics.e(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 1:
                    id = (String) this.stringAdapter.fromJson(reader);
                    if (id == null) {
                        JsonDataException exception = Util.x("id", "id", reader);
                        Intrinsics.e(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 2:
                    shortText = (String) this.stringAdapter.fromJson(reader);
                    if (shortText == null) {
                        JsonDataException exception = Util.x("shortText", "kurztext", reader);
                        Intrinsics.e(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 3:
                    icon = (String) this.stringAdapter.fromJson(reader);
                    if (icon == null) {
                        JsonDataException exception = Util.x("icon", "icon", reader);
                        Intrinsics.e(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 4:
                    requestInput = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (requestInput == null) {
                        JsonDataException exception = Util.x("requestInput", "zeige_textfeld", reader);
                        Intrinsics.e(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
            }
        }
        reader.f();
        // Missing keys are reported one at a time in this order. With both "text" and "icon"
        // absent, only "text" is named in the exception.
        if (text == null) {
            JsonDataException exception = Util.o("text", "text", reader);
            Intrinsics.e(exception, "missingProperty(...)");
            throw exception;
        } else if (id == null) {
            JsonDataException exception = Util.o("id", "id", reader);
            Intrinsics.e(exception, "missingProperty(...)");
            throw exception;
        } else if (shortText == null) {
            JsonDataException exception = Util.o("shortText", "kurztext", reader);
            Intrinsics.e(exception, "missingProperty(...)");
            throw exception;
        } else if (icon == null) {
            JsonDataException exception = Util.o("icon", "icon", reader);
            Intrinsics.e(exception, "missingProperty(...)");
            throw exception;
        } else if (requestInput != null) {
            return new ListChoiceWithInput(text, id, shortText, icon, requestInput.booleanValue());
        } else {
            JsonDataException exception = Util.o("requestInput", "zeige_textfeld", reader);
            Intrinsics.e(exception, "missingProperty(...)");
            throw exception;
        }
    }

    /**
     * Always writes all five keys in a fixed order. A null value throws NullPointerException
     * instead of writing JSON null; callers that need null wrap the adapter with nullSafe().
     */
    public void write(JsonWriter writer, ListChoiceWithInput listChoiceWithInput) {
        Intrinsics.f(writer, "writer");
        if (listChoiceWithInput != null) {
            writer.e();
            writer.h0("text");
            this.stringAdapter.toJson(writer, listChoiceWithInput.getText());
            writer.h0("id");
            this.stringAdapter.toJson(writer, listChoiceWithInput.getId());
            writer.h0("kurztext");
            this.stringAdapter.toJson(writer, listChoiceWithInput.getShortText());
            writer.h0("icon");
            this.stringAdapter.toJson(writer, listChoiceWithInput.getIcon());
            writer.h0("zeige_textfeld");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(listChoiceWithInput.getRequestInput()));
            writer.u();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity is exact: 21 chars for "GeneratedJsonAdapter(", 19 for the type name and 1 for
        // ')' make 41.
        StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ListChoiceWithInput");
        sb.append(')');
        String description = sb.toString();
        Intrinsics.e(description, "toString(...)");
        return description;
    }
}
