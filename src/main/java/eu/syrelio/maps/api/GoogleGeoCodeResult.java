/*
 * One geocoding match: its address components, the formatted address string, its geometry, an
 * optional place id and its type strings, from the keys address_components, formatted_address,
 * geometry, place_id and types. The constructor null-checks every argument except placeId, so only
 * getPlaceId may return null. Lists are kept by reference, as passed in by the adapter.
 */
package eu.syrelio.maps.api;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
public final class GoogleGeoCodeResult {
    private final List components;
    private final String formattedAddress;
    private final Geometry geometry;
    /**
     * May be null when the reply has no place_id key or a JSON null for it.
     */
    private final String placeId;
    private final List types;

    /**
     * The parameter order must match the call in GoogleGeoCodeResultJsonAdapter, which passes
     * placeId fourth.
     */
    public GoogleGeoCodeResult(@Json(name = "address_components") List<AddressComponent> components, @Json(name = "formatted_address") String formattedAddress, @Json(name = "geometry") Geometry geometry, @Json(name = "place_id") @Nullable String placeId, @Json(name = "types") List<String> types) {
        Intrinsics.checkNotNullParameter(components, "components");
        Intrinsics.checkNotNullParameter(formattedAddress, "formattedAddress");
        Intrinsics.checkNotNullParameter(geometry, "geometry");
        Intrinsics.checkNotNullParameter(types, "types");
        this.components = components;
        this.formattedAddress = formattedAddress;
        this.geometry = geometry;
        this.placeId = placeId;
        this.types = types;
    }

    public final List getComponents() {
        return this.components;
    }

    public final String getFormattedAddress() {
        return this.formattedAddress;
    }

    public final Geometry getGeometry() {
        return this.geometry;
    }

    public final String getPlaceId() {
        return this.placeId;
    }

    public final List getTypes() {
        return this.types;
    }
}
