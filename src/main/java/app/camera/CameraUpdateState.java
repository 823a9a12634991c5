/*
 * Five camera update states: one for a missing permission, plus moved and centered, each at coarse
 * and at fine accuracy.
 */
package app.camera;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CameraUpdateState {
    PERMISSION_NEEDED,
    COARSE_MOVED,
    COARSE_CENTERED,
    FINE_MOVED,
    FINE_CENTERED;

    private static final EnumEntries<CameraUpdateState> entries = EnumEntriesKt.enumEntries(values());
}
