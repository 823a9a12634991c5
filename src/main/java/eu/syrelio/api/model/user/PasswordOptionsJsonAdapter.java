/*
 * Converts PasswordOptions to and from a JSON object with the keys zahlung and fahrten. The
 * constructor fixes the key list and asks Moshi for one Boolean adapter that both fields share.
 * toJson casts and hands off to writeOptions, which writes the two keys in fixed order. fromJson
 * walks the object's names in whatever order they arrive and fills the flags that appear.
 */
package eu.syrelio.api.model.user;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class PasswordOptionsJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;

    private final JsonAdapter nullableBooleanAdapter;

    public PasswordOptionsJsonAdapter(Moshi moshi) {
        // The position in this list is the index selectName returns, and fromJson relies on it: 0
        // is zahlung, 1 is fahrten. Reordering the keys means changing those branches too.
        JsonReader.Options names = JsonReader.Options.of("zahlung", "fahrten");
        this.options = names;
        // A plain Boolean adapter with no qualifier annotations serves both flags. A JSON null
        // yields a null flag rather than an error.
        JsonAdapter<Boolean> adapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "isPaymentPasswordUsed");
        this.nullableBooleanAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeOptions(writer, (PasswordOptions) value);
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(PasswordOptions)";
    }

    public void writeOptions(JsonWriter writer, PasswordOptions value) throws IOException {
        if (value == null) {
            // A null instance is rejected; a caller that may hold null must wrap this adapter with
            // nullSafe().
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("zahlung");
        this.nullableBooleanAdapter.toJson(writer, value.getPaymentPasswordUsed());
        writer.name("fahrten");
        this.nullableBooleanAdapter.toJson(writer, value.getHistoryPasswordUsed());
        writer.endObject();
    }

    @Override
    public PasswordOptions fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        Boolean isPaymentPasswordUsed = null;
        Boolean isHistoryPasswordUsed = null;

        while (reader.hasNext()) {
            // selectName gives -1 for any key outside the list. The pair is then dropped with
            // skipName and skipValue, so the next iteration starts on a name.
            int index = reader.selectName(options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            }
            else if (index == 0) {
                isPaymentPasswordUsed = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
            }
            else if (index == 1) {
                isHistoryPasswordUsed = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
            }
        }

        reader.endObject();
        // Missing keys leave their flag null, so {} decodes to PasswordOptions(null, null). A key
        // that appears twice keeps its last value.
        return new PasswordOptions(isPaymentPasswordUsed,
                isHistoryPasswordUsed);
    }
}
