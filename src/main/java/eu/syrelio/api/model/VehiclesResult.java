/*
 * Immutable result pairing an optional Integer time to arrival, mapped to "anfahrtszeit", with a
 * required list of VehicleData, mapped to "symbolliste". The constructor and copy both reject a
 * null list but accept a null time. equals and hashCode compare both fields, using null-tolerant
 * equality for the time.
 */
package eu.syrelio.api.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class VehiclesResult {
  @Nullable
  private final Integer timeToArrival;
  private final List<VehicleData> vehicles;
  public VehiclesResult(@Json(name = "anfahrtszeit") @Nullable Integer timeToArrival,
      @Json(name = "symbolliste") List<VehicleData> vehicles) {
    // Only the list is checked; timeToArrival is stored as given, including null.
    Intrinsics.checkNotNullParameter(vehicles, "vehicles");
    this.timeToArrival = timeToArrival;
    this.vehicles = vehicles;
  }

  @Nullable
  public final Integer getTimeToArrival() {
    return this.timeToArrival;
  }
  public final List getVehicles() { return this.vehicles; }
  public final VehiclesResult copy(@Json(name = "anfahrtszeit") @Nullable Integer timeToArrival,
      @Json(name = "symbolliste") List<VehicleData> vehicles) {
    Intrinsics.checkNotNullParameter(vehicles, "vehicles");
    return new VehiclesResult(timeToArrival, vehicles);
  }
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof VehiclesResult))
      return false; 
    VehiclesResult vehiclesResult = (VehiclesResult)other;
    if (!Intrinsics.areEqual(this.timeToArrival, vehiclesResult.timeToArrival))
      return false; 
    if (!Intrinsics.areEqual(this.vehicles, vehiclesResult.vehicles))
      return false; 
    return true;
  }
  public int hashCode() {
    int i;
    Integer integer = this.timeToArrival;
    // A null time contributes 0. For example, a time of 5 gives 5 * 31 + vehicles.hashCode(), and
    // an empty list adds 1, for a total of 156.
    if (integer == null) {
      i = 0;
    } else {
      i = integer.hashCode();
    } 
    return i * 31 + this.vehicles.hashCode();
  }
  public String toString() {
    return "VehiclesResult(timeToArrival=" + this.timeToArrival + ", vehicles=" + this.vehicles + ')';
  }
}
