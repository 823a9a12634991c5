/*
 * Immutable value type for one cost center record: the constructor rejects a null id, name,
 * description or userId, while rowId and lastUsage may be null. Equality, hashing and the text
 * form all cover the same seven fields, so two instances built from equal values compare and hash
 * alike and can serve as map keys or set members.
 */
package app.location.model;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class CostCenter2 {

    private final Long rowId;
    private final String id;
    private final String name;
    private final String description;
    private final String userId;
    private final Date lastUsage;
    private final boolean active;

    public CostCenter2(
            final Long rowId,
            final String id,
            final String name,
            final String description,
            final String userId,
            final Date lastUsage,
            final boolean active) {
        // These checks run before any field is assigned, so a null in any of the four required
        // strings throws and no half-built instance escapes; rowId, lastUsage and active are not
        // checked.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.rowId = rowId;
        this.id = id;
        this.name = name;
        this.description = description;
        this.userId = userId;
        this.lastUsage = lastUsage;
        this.active = active;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
    }

    public final Date getLastUsage() {
        return this.lastUsage;
    }

    public final String getName() {
        return this.name;
    }

    public final Long getRowId() {
        return this.rowId;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CostCenter2)) {
            return false;
        }
        final CostCenter2 other = (CostCenter2) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value, so a null rowId or lastUsage matches only another null.
        if (!Intrinsics.areEqual(this.rowId, other.rowId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, other.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, other.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastUsage, other.lastUsage)) {
            return false;
        }
        return this.active == other.active;
    }

    @Override
    public int hashCode() {
        final Long rowId = this.rowId;
        // Each field is folded in as result * 31 + hash, with a null rowId or lastUsage adding 0;
        // the four required strings call hashCode directly because the constructor guarantees they
        // are non-null.
        final int result = (((((rowId == null ? 0 : rowId.hashCode()) * 31 + this.id.hashCode()) * 31
                + this.name.hashCode()) * 31 + this.description.hashCode()) * 31 + this.userId.hashCode()) * 31;
        final Date lastUsage = this.lastUsage;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so two records that differ only
        // in active end with hashes 6 apart.
        return (result + (lastUsage != null ? lastUsage.hashCode() : 0)) * 31 + Boolean.hashCode(this.active);
    }

    @Override
    public String toString() {
        return "CostCenter(rowId=" + this.rowId + ", id=" + this.id + ", name=" + this.name + ", description="
                + this.description + ", userId=" + this.userId + ", lastUsage=" + this.lastUsage + ", active="
                + this.active + ")";
    }
}
