/*
 * Converts GoogleGeoCodeResponse to and from a JSON object with the keys results and status. The
 * constructor gets a list adapter for GoogleGeoCodeResult and a String adapter. fromJson collects
 * both values in any order, skips unknown keys, and builds the response only once both are
 * present. Each element of results is decoded by the element adapter, so a bad field deep inside
 * one result fails the whole response.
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

public final class GoogleGeoCodeResponseJsonAdapter extends JsonAdapter {
    /**
     * Index 0 is results and index 1 is status, matching the branches in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter listOfGoogleGeoCodeResultAdapter;
    private final JsonAdapter stringAdapter;

    public GoogleGeoCodeResponseJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("results", "status");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        // Moshi finds the element adapter for GoogleGeoCodeResult through its registry; that class
        // asks for a generated adapter with @JsonClass.
        JsonAdapter<List<GoogleGeoCodeResult>> listOfGoogleGeoCodeResultAdapter = moshi.adapter(Types.newParameterizedType(List.class, GoogleGeoCodeResult.class), SetsKt.emptySet(), "results");
        Intrinsics.checkNotNullExpressionValue(listOfGoogleGeoCodeResultAdapter, "adapter(...)");
        this.listOfGoogleGeoCodeResultAdapter = listOfGoogleGeoCodeResultAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "status");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        // Casts the untyped value and delegates to write.
        write(jsonWriter, (GoogleGeoCodeResponse) obj);
    }

    @Override
    public GoogleGeoCodeResponse fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        List results = null;
        String status = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    // An explicit JSON null for status throws here; a status that never appears is
                    // caught after the loop instead.
                    if (selectName == 1 && (status = (String) this.stringAdapter.fromJson(jsonReader)) == null) {
                        JsonDataException e = Util.unexpectedNull("status", "status", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                        throw e;
                    }
                } else if ((results = (List) this.listOfGoogleGeoCodeResultAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException e = Util.unexpectedNull("results", "results", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                    throw e;
                }
            } else {
                // Unknown top-level keys are dropped with their whole value, however deeply
                // nested.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // results is checked first, so if both keys are missing the error names results.
        if (results == null) {
            JsonDataException e = Util.missingProperty("results", "results", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
            throw e;
        } else if (status != null) {
            return new GoogleGeoCodeResponse(results, status);
        } else {
            JsonDataException e = Util.missingProperty("status", "status", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
            throw e;
        }
    }

    public void write(JsonWriter jsonWriter, GoogleGeoCodeResponse googleGeoCodeResponse) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (googleGeoCodeResponse != null) {
            jsonWriter.beginObject();
            jsonWriter.name("results");
            // results is written before status, whatever order the keys had in the input.
            this.listOfGoogleGeoCodeResultAdapter.toJson(jsonWriter, googleGeoCodeResponse.getResults());
            jsonWriter.name("status");
            this.stringAdapter.toJson(jsonWriter, googleGeoCodeResponse.getStatus());
            jsonWriter.endObject();
            return;
        }
        // Only a null response reaches this throw.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 21 characters for the prefix, 21 for GoogleGeoCodeResponse and 1 for the parenthesis
        // give 43.
        StringBuilder sb = new StringBuilder(43);
        sb.append("GeneratedJsonAdapter(");
        sb.append("GoogleGeoCodeResponse");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
