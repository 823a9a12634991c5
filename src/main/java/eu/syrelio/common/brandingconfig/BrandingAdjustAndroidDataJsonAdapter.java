/*
 * Maps a BrandingAdjustAndroidData to and from a JSON object with the keys "app_token" and
 * "actions". fromJson reads the keys in any order. It hands each value to the String or
 * BrandingAdjustAndroidDataActions adapter, both fetched from Moshi once in the constructor, and
 * builds the object after the closing brace. toJson goes through writeBrandingAdjustAndroidData,
 * which always writes both keys in the same order. Neither key is required, so a key that is
 * absent or null gives a null field.
 */
package eu.syrelio.common.brandingconfig;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BrandingAdjustAndroidDataJsonAdapter extends JsonAdapter {

    private final JsonReader.Options options;
    private final JsonAdapter nullableStringAdapter;
    private final JsonAdapter nullableBrandingAdjustAndroidDataActionsAdapter;

    public BrandingAdjustAndroidDataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is app_token and index 1 is actions. fromJson dispatches on these indices, so
        // any reordering here must be made there too.
        JsonReader.Options names = JsonReader.Options.of("app_token", "actions");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        // This nullable String adapter is used both when reading and when writing app_token, so a
        // JSON null and a Java null map onto each other.
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "appToken");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.nullableStringAdapter = stringAdapter;
        JsonAdapter actionsAdapter = moshi.adapter(BrandingAdjustAndroidDataActions.class, SetsKt.emptySet(), "actions");
        Intrinsics.checkNotNullExpressionValue(actionsAdapter, "adapter(...)");
        this.nullableBrandingAdjustAndroidDataActionsAdapter = actionsAdapter;
    }

    @Override
    public void toJson(JsonWriter write, Object obj) throws IOException {
        writeBrandingAdjustAndroidData(write, (BrandingAdjustAndroidData) obj);
    }

    @Override
    public String toString() {
        // The capacity 47 is the exact length: 21 characters for "GeneratedJsonAdapter(", 25 for
        // the class name and 1 for the closing parenthesis.
        String result = new StringBuilder(47).append("GeneratedJsonAdapter(").append("BrandingAdjustAndroidData").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public BrandingAdjustAndroidData fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String appToken = null;
        BrandingAdjustAndroidDataActions brandingAdjustAndroidDataActions = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // An unknown name returns -1 and is skipped with its value, so extra keys in the input
            // are ignored. A repeated known key overwrites the earlier value.
            if (selectName != -1) {
                if (selectName == 0) {
                    appToken = (String) this.nullableStringAdapter.fromJson(reader);
                } else if (selectName == 1) {
                    brandingAdjustAndroidDataActions = (BrandingAdjustAndroidDataActions) this.nullableBrandingAdjustAndroidDataActionsAdapter.fromJson(reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        return new BrandingAdjustAndroidData(appToken, brandingAdjustAndroidDataActions);
    }

    public void writeBrandingAdjustAndroidData(JsonWriter writer, BrandingAdjustAndroidData brandingAdjustAndroidData) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused with an exception rather than written as JSON null.
        if (brandingAdjustAndroidData == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("app_token");
        this.nullableStringAdapter.toJson(writer, brandingAdjustAndroidData.getAppToken());
        writer.name("actions");
        this.nullableBrandingAdjustAndroidDataActionsAdapter.toJson(writer, brandingAdjustAndroidData.getActions());
        writer.endObject();
    }
}
