/*
 * Converts a count between time units by calling convert on the target unit's toTimeUnit() result
 * with the source unit's; both methods have the same body.
 */
package app.time;

import kotlin.jvm.internal.Intrinsics;

abstract class UnitConversions {
    public static final long convertUnits(long j, TimeUnitKind timeUnitKind, TimeUnitKind timeUnitKind2) {
        // Each unit is null-checked through Kotlin's Intrinsics before conversion.
        Intrinsics.checkNotNullParameter(timeUnitKind, "sourceUnit");
        Intrinsics.checkNotNullParameter(timeUnitKind2, "targetUnit");
        return timeUnitKind2.toTimeUnit().convert(j, timeUnitKind.toTimeUnit());
    }

    public static final long convertUnitsChecked(long j, TimeUnitKind timeUnitKind, TimeUnitKind timeUnitKind2) {
        Intrinsics.checkNotNullParameter(timeUnitKind, "sourceUnit");
        Intrinsics.checkNotNullParameter(timeUnitKind2, "targetUnit");
        return timeUnitKind2.toTimeUnit().convert(j, timeUnitKind.toTimeUnit());
    }
}
