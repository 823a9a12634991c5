/*
 * Pairs a stored Location2 with its optional bookmark, and each address and coordinate getter
 * calls through to the wrapped location, so a list of recent places needs only this one object.
 * Equality, hash code and toString cover both fields, so two entries for the same location differ
 * when only one of them carries a bookmark.
 */
package app.location.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * A location the user has used before, with the bookmark kept for it (favorite_location), if any.
 * The address fields are those of the stored location.
 */
public final class RecentLocation {

    private final Location2 location;
    private final FavoriteLocationEntity favorite;

    public RecentLocation(final Location2 location, final FavoriteLocationEntity favorite) {
        // Only location is checked: a null location throws here, while a null favorite is
        // accepted.
        Intrinsics.checkNotNullParameter(location, "location");
        this.location = location;
        this.favorite = favorite;
    }

    public final Location2 getLocation() {
        return this.location;
    }

    /** The bookmark saved for this location, or null when it is not bookmarked. */
    public final FavoriteLocationEntity getFavorite() {
        return this.favorite;
    }

    public final String getCountryCode() {
        return this.location.getCountryCode();
    }

    public final String getCountry() {
        return this.location.getCountry();
    }

    public final String getCity() {
        return this.location.getCity();
    }

    public final String getZip() {
        return this.location.getZip();
    }

    public final String getStreet() {
        return this.location.getStreet();
    }

    public final String getStreetNumber() {
        return this.location.getStreetNumber();
    }

    public final double getLatitude() {
        return this.location.getLatitude();
    }

    public final double getLongitude() {
        return this.location.getLongitude();
    }

    public final String getLabel() {
        return this.location.getLabel();
    }

    /**
     * Reads getPoiNameNullable, so the result may be null.
     */
    public final String getPoiName() {
        return this.location.getPoiNameNullable();
    }

    /**
     * This is the stored location's id, not the bookmark's.
     */
    public final long getLocationId() {
        return this.location.getId();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecentLocation)) {
            return false;
        }
        RecentLocation other = (RecentLocation) o;
        // Both fields must match, and Intrinsics.areEqual treats two null favorites as equal.
        return Intrinsics.areEqual(this.location, other.location) && Intrinsics.areEqual(this.favorite, other.favorite);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null favorite adds 0, so a location hashing to 5 gives 155 when it
        // has no bookmark.
        return this.location.hashCode() * 31 + (this.favorite == null ? 0 : this.favorite.hashCode());
    }

    @Override
    public String toString() {
        return "RecentLocation(location=" + this.location + ", favorite=" + this.favorite + ")";
    }
}
