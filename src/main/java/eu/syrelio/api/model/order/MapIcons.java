/*
 * Holds five optional icon strings for a map view: one for the vehicle, plus a normal and a
 * selected variant for each of the start and target stations. The value is immutable and
 * serializable. Every field may be null, and the @Json names on the constructor tie each argument
 * to its JSON key. equals and hashCode cover all five fields, with null-aware comparison. Two
 * instances built from the same strings therefore behave as one key in hash-based maps and sets.
 * copy builds a fresh instance from the five values it is given.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.io.Serializable;

import javax.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Has Moshi use a generated adapter instead of reflection. MapIconsJsonAdapter reads and writes
 * the five keys named on the constructor.
 */
@JsonClass(generateAdapter = true)
public final class MapIcons implements Serializable {
    @Nullable
    private final String vehicle;
    @Nullable
    private final String startStation;
    @Nullable
    private final String targetStation;
    @Nullable
    private final String startStationSelected;
    @Nullable
    private final String targetStationSelected;

    public MapIcons(@Json(name = "fahrzeug") @Nullable String vehicle, @Json(name = "abholhaltestelle") @Nullable String startStation, @Json(name = "zielhaltestelle") @Nullable String targetStation, @Json(name = "abholhaltestelle_selected") @Nullable String startStationSelected, @Json(name = "zielhaltestelle_selected") @Nullable String targetStationSelected) {
        this.vehicle = vehicle;
        this.startStation = startStation;
        this.targetStation = targetStation;
        this.startStationSelected = startStationSelected;
        this.targetStationSelected = targetStationSelected;
    }

    public final String getStartStation() {
        return this.startStation;
    }

    public final String getStartStationSelected() {
        return this.startStationSelected;
    }

    public final String getTargetStation() {
        return this.targetStation;
    }

    /**
     * Every field is passed explicitly and none has a default. A caller changing one icon must
     * therefore pass the other four current values too.
     */
    public final MapIcons copy(@Json(name = "fahrzeug") @Nullable String vehicle, @Json(name = "abholhaltestelle") @Nullable String startStation, @Json(name = "zielhaltestelle") @Nullable String targetStation, @Json(name = "abholhaltestelle_selected") @Nullable String startStationSelected, @Json(name = "zielhaltestelle_selected") @Nullable String targetStationSelected) {
        return new MapIcons(vehicle, startStation, targetStation, startStationSelected, targetStationSelected);
    }

    public final String getTargetStationSelected() {
        return this.targetStationSelected;
    }

    public final String getVehicle() {
        return this.vehicle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapIcons)) {
            return false;
        }
        MapIcons mapIcons = (MapIcons) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null
        // field matches only a null field.
        if (!Intrinsics.areEqual(this.vehicle, mapIcons.vehicle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startStation, mapIcons.startStation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetStation, mapIcons.targetStation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startStationSelected, mapIcons.startStationSelected)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetStationSelected, mapIcons.targetStationSelected)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String vehicle = this.vehicle;
        int lastHash = 0;
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0.
        // Example: vehicle "a" (hash 97) with the rest null gives 97·31 = 3007, then 93217,
        // 2889727 and 89581537, plus 0 for the last field.
        int afterVehicle = (vehicle == null ? 0 : vehicle.hashCode()) * 31;
        String startStation = this.startStation;
        int afterStartStation = (afterVehicle + (startStation == null ? 0 : startStation.hashCode())) * 31;
        String targetStation = this.targetStation;
        int afterTargetStation = (afterStartStation + (targetStation == null ? 0 : targetStation.hashCode())) * 31;
        String startStationSelected = this.startStationSelected;
        int afterStartStationSelected = (afterTargetStation + (startStationSelected == null ? 0 : startStationSelected.hashCode())) * 31;
        String targetStationSelected = this.targetStationSelected;
        if (targetStationSelected != null) {
            lastHash = targetStationSelected.hashCode();
        }
        // The last field is added without a further multiplication, the same shape as the
        // NotificationItem hash.
        return afterStartStationSelected + lastHash;
    }

    @Override
    public String toString() {
        // Prints every field in constructor order, showing null for an absent icon.
        return "MapIcons(vehicle=" + this.vehicle + ", startStation=" + this.startStation + ", targetStation=" + this.targetStation + ", startStationSelected=" + this.startStationSelected + ", targetStationSelected=" + this.targetStationSelected + ')';
    }
}
