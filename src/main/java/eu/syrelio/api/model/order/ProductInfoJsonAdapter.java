/*
 * Converts a ProductInfo to and from a JSON object with the keys "icons" (a list of strings) and
 * "titel" (a string), passing each value to a delegate adapter that Moshi supplies once in the
 * constructor. fromJson accepts the keys in any order, skips unknown ones and rejects null or
 * missing values, while writeProductInfo always writes both keys in a fixed order.
 */
package eu.syrelio.api.model.order;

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

public final class ProductInfoJsonAdapter extends JsonAdapter {
    private final JsonAdapter<List<String>> listOfStringAdapter;
    /**
     * Key table for selectName: the position of each name (icons 0, titel 1) is the index fromJson
     * branches on, so the names and the branches must stay in the same order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public ProductInfoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonNames = JsonReader.Options.of("icons", "titel");
        Intrinsics.checkNotNullExpressionValue(jsonNames, "of(...)");
        this.options = jsonNames;
        // Moshi resolves List<String> through a parameterized type, and the empty set means no
        // qualifier annotations; the last argument names the property when Moshi reports a failed
        // lookup.
        JsonAdapter<List<String>> iconsAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "icons");
        Intrinsics.checkNotNullExpressionValue(iconsAdapter, "adapter(...)");
        this.listOfStringAdapter = iconsAdapter;
        JsonAdapter<String> titleAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(titleAdapter, "adapter(...)");
        this.stringAdapter = titleAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object obj) throws IOException {
        // A non-ProductInfo value fails this cast, while null passes it and is rejected in
        // writeProductInfo.
        writeProductInfo(writer, (ProductInfo) obj);
    }

    @Override
    public ProductInfo fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<String> list = null;
        String str = null;
        // A repeated key overwrites the earlier value, and the null check runs on every
        // occurrence.
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // -1 means the name is not in the table; selectName does not consume it then, so both
            // the name and the value are skipped to keep the reader in step.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                list = this.listOfStringAdapter.fromJson(reader);
                if (list == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("icons", "icons", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                    throw unexpectedNull;
                }
            } else if (selectName == 1 && (str = this.stringAdapter.fromJson(reader)) == null) {
                JsonDataException unexpectedNull = Util.unexpectedNull("title", "titel", reader);
                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                throw unexpectedNull;
            }
        }
        reader.endObject();
        // These checks run only after the object closes, and in order, so an object lacking both
        // keys reports only "icons".
        if (list == null) {
            JsonDataException missingProperty = Util.missingProperty("icons", "icons", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        if (str != null) {
            return new ProductInfo(list, str);
        }
        JsonDataException missingProperty = Util.missingProperty("title", "titel", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
        throw missingProperty;
    }

    public void writeProductInfo(JsonWriter writer, ProductInfo productInfo) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (productInfo == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("icons");
        this.listOfStringAdapter.toJson(writer, productInfo.getIcons());
        writer.name("titel");
        this.stringAdapter.toJson(writer, productInfo.getTitle());
        writer.endObject();
    }

    @Override
    public String toString() {
        // A capacity of 33 fits exactly: 21 characters for "GeneratedJsonAdapter(", 11 for
        // "ProductInfo" and 1 for ")".
        StringBuilder sb = new StringBuilder(33);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ProductInfo");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
