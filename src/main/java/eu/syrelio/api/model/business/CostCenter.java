/*
 * Immutable value type for a cost center. Its constructor and copy reject null strings, and its
 * equals, hashCode and toString use all four fields. CostCenterJsonAdapter in the same package
 * builds it from the JSON keys id, cost_center, description and active, and writes it back under
 * the same keys.
 */
package eu.syrelio.api.model.business;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * A cost center.
 */
@JsonClass(generateAdapter = true)
public final class CostCenter {
    /** The ID of a cost center. */
    private final String id;
    /**
     * Code or label of the cost center, read from the JSON key cost_center.
     */
    private final String costCenter;
    /** A description of a cost center. */
    private final String description;
    /** Whether a cost center is active. */
    private final boolean active;

    /**
     * Each string argument goes through checkNotNullParameter, which throws a NullPointerException
     * naming the parameter, so a built instance never holds a null string.
     */
    public CostCenter(@Json(name = "id") String id,
                      @Json(name = "cost_center") String costCenter,
                      @Json(name = "description") String description,
                      @Json(name = "active") boolean active) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(costCenter, "costCenter");
        Intrinsics.checkNotNullParameter(description, "description");

        this.id = id;
        this.costCenter = costCenter;
        this.description = description;
        this.active = active;
    }

    public final boolean getActive() {
        return active;
    }

    public final String getCostCenter() {
        return costCenter;
    }

    public final String getDescription() {
        return description;
    }

    /**
     * Builds a new instance rather than changing this one; every argument must be given, since no
     * field carries over from the receiver.
     */
    public final CostCenter copy(@Json(name = "id") String id,
                      @Json(name = "cost_center") String costCenter,
                      @Json(name = "description") String description,
                      @Json(name = "active") boolean active) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(costCenter, "costCenter");
        Intrinsics.checkNotNullParameter(description, "description");

        return new CostCenter(id, costCenter, description, active);
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CostCenter)) return false;

        CostCenter other = (CostCenter) o;

        if (!Intrinsics.areEqual(this.id, other.id)) return false;
        if (!Intrinsics.areEqual(this.costCenter, other.costCenter)) return false;
        if (!Intrinsics.areEqual(this.description, other.description)) return false;
        return this.active == other.active;
    }

    @Override
    public int hashCode() {
        // Folds the four fields with multiplier 31 in the order equals compares them, so equal
        // instances hash alike; the fields are non-null, so no hashCode call here can fail.
        int result = id.hashCode();
        result = 31 * result + costCenter.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + Boolean.hashCode(active);
        return result;
    }

    @Override
    public String toString() {
        return "CostCenter(id=" + id + ", costCenter=" + costCenter + ", description=" + description + ", active=" + active + ")";
    }
}
