/*
 * Three-state favourite marker for a driver: favourite, not favourite, or cannot be favourite. A
 * Kotlin EnumEntries list is built once from values().
 */
package syvano;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FavoriteStatus {
    IS_FAVORITE,
    IS_NOT_FAVORITE,
    CANNOT_BE_FAVORITE;

    private static final EnumEntries entries;
    static {
        FavoriteStatus[] values = values();
        entries = EnumEntriesKt.enumEntries(values);
    }
}
