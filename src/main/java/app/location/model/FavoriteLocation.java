/*
 * Mutable holder for a bookmarked location: the constructor takes the location's numeric id plus
 * bookmark and category data, requiring a non-null bookmark id, category id and category label,
 * and the resolved Location2 is attached afterwards through setLocation. Until that call
 * getLocation returns null.
 */
package app.location.model;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteLocation {

    private String bookmarkId;
    private String categoryId;
    private String categoryLabel;
    private String categoryIcon;
    private long timestamp;
    private Location2 location;

    public FavoriteLocation(
            final long locationId,
            final String bookmarkId,
            final String categoryId,
            final String categoryLabel,
            final String categoryIcon,
            final long timestamp) {
        Intrinsics.checkNotNullParameter(bookmarkId, "bookmarkId");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(categoryLabel, "categoryLabel");
        this.locationId = locationId;
        this.bookmarkId = bookmarkId;
        this.categoryId = categoryId;
        this.categoryLabel = categoryLabel;
        this.categoryIcon = categoryIcon;
        this.timestamp = timestamp;
    }

    private long locationId;

    public final Location2 getLocation() {
        return this.location;
    }

    public final String getBookmarkId() {
        return this.bookmarkId;
    }

    public final String getCategoryIcon() {
        return this.categoryIcon;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getCategoryLabel() {
        return this.categoryLabel;
    }

    /**
     * Replaces any previously attached location; passing null is allowed and makes getLocation
     * return null again.
     */
    public final void setLocation(final Location2 location) {
        this.location = location;
    }
}
