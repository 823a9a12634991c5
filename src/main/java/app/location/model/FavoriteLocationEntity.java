/*
 * Value type holding a bookmarked location's stored form: it refers to the location only by its
 * numeric id, alongside bookmark and category strings and a timestamp. Fields are set once in the
 * constructor and read through getters, and equals, hashCode and toString all use the same six
 * fields, so equal records behave as one key in hash-based collections.
 */
package app.location.model;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteLocationEntity {

    private String bookmarkId;
    private String categoryId;
    private String categoryLabel;
    private String categoryIcon;
    private long timestamp;

    public FavoriteLocationEntity(
            final long locationId,
            final String bookmarkId,
            final String categoryId,
            final String categoryLabel,
            final String categoryIcon,
            final long timestamp) {
        // categoryIcon is the only reference parameter left unchecked, so it may be null; the
        // equality and hash code below account for that.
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

    public final long getLocationId() {
        return this.locationId;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FavoriteLocationEntity)) {
            return false;
        }
        final FavoriteLocationEntity other = (FavoriteLocationEntity) o;
        // The two long fields are compared with == directly and the strings with
        // Intrinsics.areEqual, which lets two null icons match.
        if (this.locationId != other.locationId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bookmarkId, other.bookmarkId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryId, other.categoryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryLabel, other.categoryLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryIcon, other.categoryIcon)) {
            return false;
        }
        return this.timestamp == other.timestamp;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit id into an int as its high half XOR its low half, so id 5
        // hashes to 5; the multiply-by-31 chain then adds each string's hash in declaration order,
        // and a null icon below contributes 0.
        final int result = (((Long.hashCode(this.locationId) * 31 + this.bookmarkId.hashCode()) * 31
                + this.categoryId.hashCode()) * 31 + this.categoryLabel.hashCode()) * 31;
        final String categoryIcon = this.categoryIcon;
        return (result + (categoryIcon == null ? 0 : categoryIcon.hashCode())) * 31 + Long.hashCode(this.timestamp);
    }

    @Override
    public String toString() {
        // The id is printed under the label location rather than locationId.
        return "FavoriteLocationEntity(location=" + this.locationId + ", bookmarkId=" + this.bookmarkId
                + ", categoryId=" + this.categoryId + ", categoryLabel=" + this.categoryLabel + ", categoryIcon="
                + this.categoryIcon + ", timestamp=" + this.timestamp + ")";
    }
}
