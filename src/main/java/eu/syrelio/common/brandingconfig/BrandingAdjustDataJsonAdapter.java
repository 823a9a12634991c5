/*
 * Maps BrandingAdjustData to and from a JSON object with one required key, "android", whose value
 * is handled by the BrandingAdjustAndroidData adapter. fromJson throws a JsonDataException when
 * that key holds null or is absent, so it never passes null to the BrandingAdjustData constructor.
 * Writing goes through writeBrandingAdjustData.
 */
package eu.syrelio.common.brandingconfig;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BrandingAdjustDataJsonAdapter extends JsonAdapter {

    private final JsonReader.Options options;
    private final JsonAdapter brandingAdjustAndroidDataAdapter;

    public BrandingAdjustDataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("android");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        // The nested adapter may return null. The null checks in fromJson turn that into a
        // JsonDataException instead of letting it reach the constructor check.
        JsonAdapter adapter = moshi.adapter(BrandingAdjustAndroidData.class, SetsKt.emptySet(), "androidAdjustData");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.brandingAdjustAndroidDataAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter write, Object obj) throws IOException {
        writeBrandingAdjustData(write, (BrandingAdjustData) obj);
    }

    @Override
    public String toString() {
        // The capacity 40 is the exact length: 21 for "GeneratedJsonAdapter(", 18 for the class
        // name and 1 for ")".
        String result = new StringBuilder(40).append("GeneratedJsonAdapter(").append("BrandingAdjustData").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public BrandingAdjustData fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        BrandingAdjustAndroidData brandingAdjustAndroidData = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                // The options list holds a single name, so 0 is the only index besides -1. The
                // assignment runs inside the condition, so a nested result of null stops parsing
                // here with unexpectedNull rather than being reported later as absent.
                if (selectName == 0 && (brandingAdjustAndroidData = (BrandingAdjustAndroidData) this.brandingAdjustAndroidDataAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("androidAdjustData", "android", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                    throw unexpectedNull;
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // A null here means "android" never appeared, because an explicit null has already thrown.
        // An empty object, or one with only unknown keys, ends in missingProperty.
        if (brandingAdjustAndroidData != null) {
            return new BrandingAdjustData(brandingAdjustAndroidData);
        }
        JsonDataException missingProperty = Util.missingProperty("androidAdjustData", "android", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
        throw missingProperty;
    }

    public void writeBrandingAdjustData(JsonWriter writer, BrandingAdjustData brandingAdjustData) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused with an exception rather than written as JSON null.
        if (brandingAdjustData == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("android");
        this.brandingAdjustAndroidDataAdapter.toJson(writer, brandingAdjustData.getAndroidAdjustData());
        writer.endObject();
    }
}
