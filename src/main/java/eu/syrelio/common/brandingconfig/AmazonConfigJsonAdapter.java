/*
 * Moshi adapter that reads and writes AmazonConfig as a JSON object with one nullable string key,
 * mode. Reading walks the object key by key, keeps the last mode seen and skips any other key.
 * Writing always emits the mode name followed by its value.
 */
package eu.syrelio.common.brandingconfig;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class AmazonConfigJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter nullableStringAdapter;

    public AmazonConfigJsonAdapter(Moshi moshi) {
        super();

        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("mode");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // A plain String adapter with no qualifiers that reads and writes JSON null. The name mode
        // only labels its error messages.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "mode");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public AmazonConfig fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String str = null;
        reader.beginObject();
        while (true) {
            boolean hasNext = reader.hasNext();
            String str2 = str;
            if (!hasNext) {
                reader.endObject();
                return new AmazonConfig(str2);
            }
            // selectName returns the index of a known name or -1. For example, {"x":1,"mode":"a"}
            // skips x and then reads a. A missing mode gives null, and a repeated one keeps the
            // last value.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    str2 = str;
                    break;
                case 0:
                    str2 = (String) this.nullableStringAdapter.fromJson(reader);
                    break;
                default:
                    str2 = str;
                    break;
            }
            str = str2;
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeAmazonConfig(writer, (AmazonConfig) value);
    }

    public void writeAmazonConfig(JsonWriter writer, AmazonConfig amazonConfig) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (amazonConfig == null) {
            // A null config is rejected here; wrapping the adapter with nullSafe allows it.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("mode");
        // With Moshi's default of not serializing nulls, a null mode drops the key from the
        // output.
        this.nullableStringAdapter.toJson(writer, amazonConfig.getMode());
        writer.endObject();
    }

    public String toString() {
        // A capacity of 34 is the exact length: 21 for the prefix, 12 for the class name and 1 for
        // the parenthesis.
        String sb = new StringBuilder(34).append("GeneratedJsonAdapter(").append("AmazonConfig").append(')')
                .toString();
        Intrinsics.checkNotNullExpressionValue(sb, "toString(...)");
        return sb;
    }
}
