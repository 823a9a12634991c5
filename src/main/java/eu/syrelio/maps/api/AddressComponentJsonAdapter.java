/*
 * Converts AddressComponent to and from a JSON object with the keys long_name, short_name and
 * types. The constructor gets one String adapter, shared by both name fields, and one adapter for
 * a list of strings. fromJson reads the keys in any order into locals and builds the object only
 * after the closing brace. write emits the three keys in a fixed order. A JSON null or a missing
 * key throws JsonDataException naming both the Java property and the JSON key.
 */
package eu.syrelio.maps.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AddressComponentJsonAdapter extends JsonAdapter {
    /**
     * The index of each name here is what selectName returns in fromJson: 0 is long_name, 1 is
     * short_name, 2 is types. Reordering these names means reordering those branches.
     */
    private final JsonReader.Options options;
    private final JsonAdapter listOfStringAdapter;
    private final JsonAdapter stringAdapter;

    public AddressComponentJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("long_name", "short_name", "types");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        // This one String adapter decodes and encodes both long_name and short_name.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "longName");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
        JsonAdapter<List<String>> listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "types");
        Intrinsics.checkNotNullExpressionValue(listOfStringAdapter, "adapter(...)");
        this.listOfStringAdapter = listOfStringAdapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        write(jsonWriter, (AddressComponent) obj);
    }

    @Override
    public AddressComponent fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String longName = null;
        String shortName = null;
        List types = null;
        while (jsonReader.hasNext()) {
            // For example, the key types gives 2, and a key not in options gives -1.
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        // A JSON null for a known key throws at once; if a key appears twice, the
                        // later value overwrites the earlier one.
                        if (selectName == 2 && (types = (List) this.listOfStringAdapter.fromJson(jsonReader)) == null) {
                            JsonDataException e = Util.unexpectedNull("types_", "types", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                            throw e;
                        }
                    } else if ((shortName = (String) this.stringAdapter.fromJson(jsonReader)) == null) {
                        JsonDataException e = Util.unexpectedNull("shortName", "short_name", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                        throw e;
                    }
                } else if ((longName = (String) this.stringAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException e = Util.unexpectedNull("longName", "long_name", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                    throw e;
                }
            } else {
                // Unknown keys are skipped together with their values, so extra fields in the
                // reply are ignored.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Checks run in the order long_name, short_name, types, so when several keys are missing
        // the error names the first of them.
        if (longName == null) {
            JsonDataException e = Util.missingProperty("longName", "long_name", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
            throw e;
        } else if (shortName == null) {
            JsonDataException e = Util.missingProperty("shortName", "short_name", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
            throw e;
        } else if (types != null) {
            return new AddressComponent(longName, shortName, types);
        } else {
            JsonDataException e = Util.missingProperty("types_", "types", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
            throw e;
        }
    }

    public void write(JsonWriter jsonWriter, AddressComponent addressComponent) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (addressComponent != null) {
            jsonWriter.beginObject();
            jsonWriter.name("long_name");
            this.stringAdapter.toJson(jsonWriter, addressComponent.getLongName());
            jsonWriter.name("short_name");
            this.stringAdapter.toJson(jsonWriter, addressComponent.getShortName());
            jsonWriter.name("types");
            this.listOfStringAdapter.toJson(jsonWriter, addressComponent.getTypes());
            jsonWriter.endObject();
            return;
        }
        // Reached only for a null value; this adapter never writes a JSON null itself.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 38 is the exact length of the result: 21 characters for the prefix, 16 for
        // AddressComponent and 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(");
        sb.append("AddressComponent");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
