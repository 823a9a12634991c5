/*
 * Converts BrowserInfo to and from a JSON object with a single optional userAgent key. fromJson
 * skips every other key and lets the last userAgent win. It builds a BrowserInfo with null when
 * the key is absent or holds JSON null, so neither case is an error. toJson always writes the
 * userAgent key and refuses a null instance.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BrowserInfoJsonAdapter extends JsonAdapter<BrowserInfo> {
    private final JsonReader.Options options;

    private final JsonAdapter nullableStringAdapter;

    public BrowserInfoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("userAgent");
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "userAgent");
    }

    @Override
    public BrowserInfo fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String userAgent = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                // With only one name in the table, selectName can return only 0 or -1, so this
                // branch is not taken in practice.
                if (index != 0) {
                    continue;
                }
                String userAgentString = (String) this.nullableStringAdapter.fromJson(reader);
                userAgent = userAgentString;
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        return new BrowserInfo(userAgent);
    }

    @Override
    public void toJson(JsonWriter writer, BrowserInfo value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("userAgent");
            this.nullableStringAdapter.toJson(writer, value_.getUserAgent());
            writer.endObject();
        } else {
            // Writing a null BrowserInfo is refused; wrapping the adapter with nullSafe() makes
            // Moshi write JSON null instead.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        // 33 = 21 for GeneratedJsonAdapter( + 11 for BrowserInfo + 1 for the parenthesis.
        StringBuilder str = new StringBuilder(33);
        str.append("GeneratedJsonAdapter(");
        str.append("BrowserInfo");
        str.append(')');
        String s = str.toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }
}
