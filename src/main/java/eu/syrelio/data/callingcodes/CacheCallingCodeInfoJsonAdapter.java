/*
 * Converts CacheCallingCodeInfo to and from a JSON object with keys "code", "iso" and "state". The
 * constructor gets the string adapters from Moshi once and precomputes the key options that
 * fromJson matches against. "code" and "state" use the plain adapter; "iso" uses one qualified
 * with Iso3166Part1Alpha2String. Reading accepts the keys in any order and only checks that each
 * was present and non-null after the object closes. Writing always emits the three keys in the
 * same order.
 */
package eu.syrelio.data.callingcodes;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CacheCallingCodeInfoJsonAdapter extends JsonAdapter {

    /**
     * The order of these keys fixes the indices 0, 1 and 2 that selectName returns in fromJson.
     * Reordering them means changing those branches too.
     */
    private final JsonReader.Options options;
    /**
     * Shared by the "code" and "state" values.
     */
    private final JsonAdapter stringAdapter;
    private final JsonAdapter stringAtIso3166Part1Alpha2StringAdapter;

    public CacheCallingCodeInfoJsonAdapter(Moshi Moshi) {
        Intrinsics.checkNotNullParameter(Moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("code", "iso", "state");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter adapter = Moshi.adapter(String.class, SetsKt.emptySet(), "callingCodePrefixedWithPlus");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        // The literal supplies an instance of the qualifier annotation, so Moshi returns the
        // adapter matching that qualifier for the "iso" value.
        JsonAdapter adapter2 = Moshi.adapter(String.class, SetsKt.setOf(new Iso3166Part1Alpha2StringLiteral()), "countryCode");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.stringAtIso3166Part1Alpha2StringAdapter = adapter2;
    }

    @Override
    public void toJson(JsonWriter Writer, Object obj) throws IOException {
        writeCacheCallingCodeInfo(Writer, (CacheCallingCodeInfo) obj);
    }

    @Override
    public CacheCallingCodeInfo fromJson(JsonReader Reader) throws IOException {
        Intrinsics.checkNotNullParameter(Reader, "reader");
        Reader.beginObject();
        String str = null;
        String str2 = null;
        String str3 = null;
        while (Reader.hasNext()) {
            // selectName returns the matching index from options, or -1 for an unknown key. For
            // example, {"iso":"DE"} yields 1 and fills str2.
            int selectName = Reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        // An explicit JSON null for a known key fails at once with unexpectedNull.
                        // A repeated key just overwrites the earlier value, so the last one wins.
                        if (selectName == 2 && (str3 = (String) this.stringAdapter.fromJson(Reader)) == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("fallbackCountryName", "state", Reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                    } else if ((str2 = (String) this.stringAtIso3166Part1Alpha2StringAdapter.fromJson(Reader)) == null) {
                        JsonDataException unexpectedNull2 = Util.unexpectedNull("countryCode", "iso", Reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                        throw unexpectedNull2;
                    }
                } else if ((str = (String) this.stringAdapter.fromJson(Reader)) == null) {
                    JsonDataException unexpectedNull3 = Util.unexpectedNull("callingCodePrefixedWithPlus", "code", Reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(...)");
                    throw unexpectedNull3;
                }
            } else {
                // Unknown keys are skipped together with their values, so extra fields in the
                // input are tolerated.
                Reader.skipName();
                Reader.skipValue();
            }
        }
        Reader.endObject();
        // Absent keys are checked in the order code, iso, state, so only the first missing one is
        // reported in the exception.
        if (str == null) {
            JsonDataException missingProperty = Util.missingProperty("callingCodePrefixedWithPlus", "code", Reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (str2 == null) {
            JsonDataException missingProperty2 = Util.missingProperty("countryCode", "iso", Reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
            throw missingProperty2;
        } else if (str3 != null) {
            return new CacheCallingCodeInfo(str, str2, str3);
        } else {
            JsonDataException missingProperty3 = Util.missingProperty("fallbackCountryName", "state", Reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(...)");
            throw missingProperty3;
        }
    }

    public void writeCacheCallingCodeInfo(JsonWriter writer, CacheCallingCodeInfo cacheCallingCodeInfo) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws instead of writing JSON null. Callers that need null output must
        // wrap this adapter with nullSafe().
        if (cacheCallingCodeInfo != null) {
            writer.beginObject();
            writer.name("code");
            this.stringAdapter.toJson(writer, cacheCallingCodeInfo.getCallingCodePrefixedWithPlus());
            writer.name("iso");
            this.stringAtIso3166Part1Alpha2StringAdapter.toJson(writer, cacheCallingCodeInfo.getCountryCode());
            writer.name("state");
            this.stringAdapter.toJson(writer, cacheCallingCodeInfo.getFallbackCountryName());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 42 is exactly the 21 + 20 + 1 characters appended below.
        StringBuilder sb = new StringBuilder(42);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CacheCallingCodeInfo");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }
}
