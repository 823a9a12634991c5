/*
 * Immutable holder of a latitude, a longitude and an integer zoom, mapped from the JSON keys
 * "lat", "long" and "zoom". equals and hashCode compare all three values.
 */
package eu.syrelio.common.brandingconfig;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class BrandingLocation {
    private final double latitude;
    private final double longitude;
    private final int zoom;

    public BrandingLocation(@Json(name = "lat") double latitude, @Json(name = "long") double longitude, @Json(name = "zoom") int zoom) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final int getZoom() {
        return this.zoom;
    }

    /**
     * Builds a new instance from the three values given and leaves this one unchanged.
     */
    public final BrandingLocation copy(@Json(name = "lat") double latitude, @Json(name = "long") double longitude, @Json(name = "zoom") int zoom) {
        return new BrandingLocation(latitude, longitude, zoom);
    }

    @Override
    public String toString() {
        return "BrandingLocation(latitude=" + this.latitude + ", longitude=" + this.longitude + ", zoom=" + this.zoom + ")";
    }

    @Override
    public int hashCode() {
        // Combines the three hashes in field order with multiplier 31. Double.hashCode works on
        // the bit pattern, which keeps it consistent with equals.
        return (((Double.hashCode(this.latitude) * 31) + Double.hashCode(this.longitude)) * 31) + Integer.hashCode(this.zoom);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrandingLocation)) {
            return false;
        }
        BrandingLocation other = (BrandingLocation) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==. For
        // example, latitudes 0.0 and -0.0 make two locations unequal, and their hash codes differ
        // too.
        return Double.compare(this.latitude, other.latitude) == 0 && Double.compare(this.longitude, other.longitude) == 0 && this.zoom == other.zoom;
    }
}
