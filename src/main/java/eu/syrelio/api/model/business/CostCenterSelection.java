/*
 * Immutable id-and-name pair for choosing a cost center. CostCenterSelectionJsonAdapter builds it
 * from JSON, and equals, hashCode and toString all use both fields.
 */
package eu.syrelio.api.model.business;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CostCenterSelection {
    /** The ID of a cost center. */
    private final String id;
    /** The name of a cost center. */
    private final String name;

    /**
     * A null id or name throws NullPointerException from checkNotNullParameter, so an instance
     * always holds two non-null strings.
     */
    public CostCenterSelection(@Json(name = "id") String id,
                               @Json(name = "name") String name) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");

        this.id = id;
        this.name = name;
    }

    public final String getId() {
        return this.id;
    }
    public final String getName() {
        return this.name;
    }

    /**
     * Returns a fresh instance built from the given arguments; nothing is taken from the receiver.
     */
    public final CostCenterSelection copy(@Json(name = "id") String id,
                               @Json(name = "name") String name) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");

        return new CostCenterSelection(id, name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CostCenterSelection)) return false;

        CostCenterSelection other = (CostCenterSelection) o;

        if (!Intrinsics.areEqual(this.id, other.id)) return false;
        if (!Intrinsics.areEqual(this.name, other.name)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines id then name with multiplier 31, matching the fields equals compares, so equal
        // selections share a hash.
        int result = id.hashCode();
        result = 31 * result + name.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CostCenterSelection(id=" + id + ", name=" + name + ")";
    }
}
