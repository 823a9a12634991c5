/*
 * Immutable value holding a latitude, a longitude and an accuracy radius in meters. Equality is
 * value-based, so instances with the same three numbers compare equal and hash alike. With
 * @JsonClass(generateAdapter = true), Moshi uses LastKnownLocationJsonAdapter, and the @Json names
 * fix the JSON keys.
 */
package eu.syrelio.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class LastKnownLocation {

  private final float accuracyRadiusMeters;

  private final double latitude;

  private final double longitude;

  public LastKnownLocation(@Json(name = "latitude") double latitude, @Json(name = "longitude") double longitude, @Json(name = "accuracyRadiusMeters") float accuracyRadiusMeters) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.accuracyRadiusMeters = accuracyRadiusMeters;
  }

  public final float getAccuracyRadiusMeters() {
    return this.accuracyRadiusMeters;
  }

  public final double getLatitude() {
    return this.latitude;
  }

  public final double getLongitude() {
    return this.longitude;
  }

  /**
   * Every field is taken explicitly, so nothing is carried over from this instance.
   */
  public final LastKnownLocation copy(@Json(name = "latitude") double latitude, @Json(name = "longitude") double longitude, @Json(name = "accuracyRadiusMeters") float accuracyRadiusMeters) {
    return new LastKnownLocation(latitude, longitude, accuracyRadiusMeters);
  }

  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof LastKnownLocation))
      return false; 
    LastKnownLocation lastKnownLocation = (LastKnownLocation)other;
    // Double.compare and Float.compare stand in for ==, so NaN equals NaN and 0.0 differs from
    // -0.0, which keeps equals consistent with hashCode.
    return (Double.compare(this.latitude, lastKnownLocation.latitude) != 0) ? false : ((Double.compare(this.longitude, lastKnownLocation.longitude) != 0) ? false : ((Float.compare(this.accuracyRadiusMeters, lastKnownLocation.accuracyRadiusMeters) == 0)));
  }

  public int hashCode() {
    // Field hashes are combined with multiplier 31, e.g. hashes 1, 2, 3 give (1*31 + 2)*31 + 3 =
    // 1026.
    return (Double.hashCode(this.latitude) * 31 + Double.hashCode(this.longitude)) * 31 + Float.hashCode(this.accuracyRadiusMeters);
  }

  public String toString() {
    return (new StringBuilder(51)).append("LastKnownLocation(latitude=").append(this.latitude).append(", longitude=").append(this.longitude).append(", accuracyRadiusMeters=").append(this.accuracyRadiusMeters).append(')').toString();
  }
}
