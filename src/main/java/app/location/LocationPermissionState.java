/*
 * Outcome of a location request; fine without coarse has no state.
 */
package app.location;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum LocationPermissionState {
    COARSE_AND_FINE,
    COARSE_ONLY,
    NONE;

    private final static EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
