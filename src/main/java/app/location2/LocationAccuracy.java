/*
 * Two accuracy levels, coarse and fine, with a cached entries list.
 */
package app.location2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LocationAccuracy {
    COARSE,
    FINE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
