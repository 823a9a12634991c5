/*
 * Immutable vehicle record with latitude and longitude as primitive doubles plus three optional
 * strings (type, text, id), bound to the JSON keys "y", "x", "art", "text" and "id". equals and
 * hashCode cover all five fields, so instances can serve as set members or map keys. copy builds a
 * new instance from explicit arguments rather than from the current values.
 */
package eu.syrelio.api.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class VehicleData {
  private final double latitude;
  private final double longitude;
  @Nullable
  private final String type;
  @Nullable
  private final String text;
  @Nullable
  private final String id;
  /**
   * Only the three strings may be null; the coordinates are primitives and always carry a value.
   */
  public VehicleData(@Json(name = "y") double latitude, @Json(name = "x") double longitude, @Json(name = "art") @Nullable String type, @Json(name = "text") @Nullable String text, @Json(name = "id") @Nullable String id) { this.latitude = latitude;
    this.longitude = longitude;
    this.type = type;
    this.text = text;
    this.id = id; }

  public final String getId() {
    return this.id;
  }

  public final double getLatitude() {
    return this.latitude;
  }

  public final double getLongitude() {
    return this.longitude;
  }
  public final VehicleData copy(@Json(name = "y") double latitude, @Json(name = "x") double longitude,
      @Json(name = "art") @Nullable String type, @Json(name = "text") @Nullable String text,
      @Json(name = "id") @Nullable String id) {
    return new VehicleData(latitude, longitude, type, text, id);
  }

  @Nullable
  public final String getText() {
    return this.text;
  }

  @Nullable
  public final String getType() {
    return this.type;
  }
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof VehicleData))
      return false; 
    VehicleData vehicleData = (VehicleData)other;
    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees with
    // Double.hashCode below.
    if (Double.compare(this.latitude, vehicleData.latitude) != 0)
      return false; 
    if (Double.compare(this.longitude, vehicleData.longitude) != 0)
      return false; 
    if (!Intrinsics.areEqual(this.type, vehicleData.type))
      return false; 
    if (!Intrinsics.areEqual(this.text, vehicleData.text))
      return false; 
    if (!Intrinsics.areEqual(this.id, vehicleData.id))
      return false; 
    return true;
  }
  public int hashCode() {
    int i = Double.hashCode(this.latitude);
    int j = Double.hashCode(this.longitude);
    // The result is ((((lat * 31 + lon) * 31 + type) * 31 + text) * 31 + id), where a null string
    // contributes 0. The variables i and j swap roles near the end, but the formula stays the
    // same.
    i = (i * 31 + j) * 31;
    String str = this.type;
    j = (str == null) ? 0 : str.hashCode();
    i = (i + j) * 31;
    str = this.text;
    j = (str == null) ? 0 : str.hashCode();
    j = (i + j) * 31;
    str = this.id;
    i = (str == null) ? 0 : str.hashCode();
    return j + i;
  }
  public String toString() {
    return "VehicleData(latitude=" + this.latitude + ", longitude=" + this.longitude + ", type=" + this.type + ", text=" + this.text + ", id=" + this.id + ')';
  }
}
