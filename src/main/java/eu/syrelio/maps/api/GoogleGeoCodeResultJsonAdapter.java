/*
 * Converts GoogleGeoCodeResult to and from a JSON object with five known keys. The constructor
 * gets adapters for a list of AddressComponent, a Geometry, a list of strings and two String
 * adapters. fromJson walks the keys in any order, keeps each decoded value in a local, and after
 * endObject checks the four required values before calling the constructor. place_id is the only
 * optional key: a missing key or a JSON null both leave placeId null. write always emits all five
 * keys, place_id included, in one fixed order.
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

public final class GoogleGeoCodeResultJsonAdapter extends JsonAdapter {
    /**
     * Indices 0 to 4 are address_components, formatted_address, geometry, place_id and types; the
     * nested branches in fromJson test them in this order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter listOfAddressComponentAdapter;
    private final JsonAdapter geometryAdapter;
    private final JsonAdapter stringAdapter;
    /**
     * Same String lookup as stringAdapter; the difference is only in how fromJson treats its
     * result, which is never rejected for null.
     */
    private final JsonAdapter nullableStringAdapter;
    private final JsonAdapter listOfStringAdapter;

    public GoogleGeoCodeResultJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("address_components", "formatted_address", "geometry", "place_id", "types");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        // Each address component is decoded by the AddressComponent adapter, so one component with
        // a missing key fails the whole result.
        JsonAdapter<List<AddressComponent>> listOfAddressComponentAdapter = moshi.adapter(Types.newParameterizedType(List.class, AddressComponent.class), SetsKt.emptySet(), "components");
        Intrinsics.checkNotNullExpressionValue(listOfAddressComponentAdapter, "adapter(...)");
        this.listOfAddressComponentAdapter = listOfAddressComponentAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "formattedAddress");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
        JsonAdapter<Geometry> geometryAdapter = moshi.adapter(Geometry.class, SetsKt.emptySet(), "geometry");
        Intrinsics.checkNotNullExpressionValue(geometryAdapter, "adapter(...)");
        this.geometryAdapter = geometryAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "placeId");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "adapter(...)");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter<List<String>> listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "types");
        Intrinsics.checkNotNullExpressionValue(listOfStringAdapter, "adapter(...)");
        this.listOfStringAdapter = listOfStringAdapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        // Casts the untyped value and delegates to write.
        write(jsonWriter, (GoogleGeoCodeResult) obj);
    }

    @Override
    public GoogleGeoCodeResult fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        List components = null;
        String formattedAddress = null;
        Geometry geometry = null;
        String placeId = null;
        List types = null;
        while (jsonReader.hasNext()) {
            // Example: for place_id this gives 3, which falls through the first three tests into
            // the placeId branch.
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName != 2) {
                            if (selectName != 3) {
                                // A JSON null for types throws here; the Java name in the error is
                                // types_, as in the missing-property case below.
                                if (selectName == 4 && (types = (List) this.listOfStringAdapter.fromJson(jsonReader)) == null) {
                                    JsonDataException e = Util.unexpectedNull("types_", "types", jsonReader);
                                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                                    throw e;
                                }
                            } else {
                                // No null check, so {"place_id": null} yields a result with a null
                                // placeId instead of an error.
                                placeId = (String) this.nullableStringAdapter.fromJson(jsonReader);
                            }
                        } else if ((geometry = (Geometry) this.geometryAdapter.fromJson(jsonReader)) == null) {
                            JsonDataException e = Util.unexpectedNull("geometry", "geometry", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                            throw e;
                        }
                    } else if ((formattedAddress = (String) this.stringAdapter.fromJson(jsonReader)) == null) {
                        JsonDataException e = Util.unexpectedNull("formattedAddress", "formatted_address", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                        throw e;
                    }
                } else if ((components = (List) this.listOfAddressComponentAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException e = Util.unexpectedNull("components", "address_components", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                    throw e;
                }
            } else {
                // Unknown keys and their values are skipped.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Required keys are checked in the order address_components, formatted_address, geometry,
        // types; the first missing one is the one reported.
        if (components == null) {
            JsonDataException e = Util.missingProperty("components", "address_components", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
            throw e;
        } else if (formattedAddress == null) {
            JsonDataException e = Util.missingProperty("formattedAddress", "formatted_address", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
            throw e;
        } else if (geometry == null) {
            JsonDataException e = Util.missingProperty("geometry", "geometry", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
            throw e;
        } else if (types != null) {
            // Reached only when all four required values are non-null; placeId may still be null.
            return new GoogleGeoCodeResult(components, formattedAddress, geometry, placeId, types);
        } else {
            JsonDataException e = Util.missingProperty("types_", "types", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
            throw e;
        }
    }

    public void write(JsonWriter jsonWriter, GoogleGeoCodeResult googleGeoCodeResult) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (googleGeoCodeResult != null) {
            jsonWriter.beginObject();
            jsonWriter.name("address_components");
            this.listOfAddressComponentAdapter.toJson(jsonWriter, googleGeoCodeResult.getComponents());
            jsonWriter.name("formatted_address");
            this.stringAdapter.toJson(jsonWriter, googleGeoCodeResult.getFormattedAddress());
            jsonWriter.name("geometry");
            this.geometryAdapter.toJson(jsonWriter, googleGeoCodeResult.getGeometry());
            jsonWriter.name("place_id");
            // A null placeId is handed to the String adapter as it is, so how it is written
            // depends on that adapter.
            this.nullableStringAdapter.toJson(jsonWriter, googleGeoCodeResult.getPlaceId());
            jsonWriter.name("types");
            this.listOfStringAdapter.toJson(jsonWriter, googleGeoCodeResult.getTypes());
            jsonWriter.endObject();
            return;
        }
        // Only a null result reaches this throw.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 21 characters for the prefix, 19 for GoogleGeoCodeResult and 1 for the parenthesis make
        // 41.
        StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter(");
        sb.append("GoogleGeoCodeResult");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
