package app.map.polyline;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Two line styles; PolylineDetails.equals compares them by identity.
 */
public enum PolylineStyle {
    /**
     * A solid line.
     */
    SOLID,

    /**
     * A dashed line.
     */
    DASHED;

    private static final EnumEntries<PolylineStyle> STYLE_LOOKUP = EnumEntriesKt.enumEntries(values());
}
