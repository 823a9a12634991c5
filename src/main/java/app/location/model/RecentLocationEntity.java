/*
 * Records when a location, identified by its numeric id, was last accessed; both values are fixed
 * in the constructor and a null lastAccess is rejected there. Equality and hashing use both
 * fields, so the same location accessed at two different times yields two unequal entries.
 */
package app.location.model;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class RecentLocationEntity {

    private long locationId;

    public RecentLocationEntity(final long locationId, final Date lastAccess) {
        Intrinsics.checkNotNullParameter(lastAccess, "lastAccess");
        this.locationId = locationId;
        this.lastAccess = lastAccess;
    }

    private Date lastAccess;

    public final Date getLastAccess() {
        return this.lastAccess;
    }

    public final long getLocationId() {
        return this.locationId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecentLocationEntity)) {
            return false;
        }
        final RecentLocationEntity other = (RecentLocationEntity) o;
        if (this.locationId != other.locationId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastAccess, other.lastAccess)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Because lastAccess is never null, its hashCode is called directly; Long.hashCode first
        // folds the 64-bit id into an int.
        return Long.hashCode(this.locationId) * 31 + this.lastAccess.hashCode();
    }

    @Override
    public String toString() {
        return "RecentLocationEntity(location=" + this.locationId + ", lastAccess=" + this.lastAccess + ")";
    }
}
