/*
 * Packs durations into a long whose low bit tells the unit, clear for nanoseconds and set for
 * milliseconds, with the value shifted left one bit before being handed to Clock.pack. Values
 * within a nanosecond bound are stored as nanoseconds; larger ones fall back to milliseconds,
 * clamped to a fixed range.
 */
package app.time;

import kotlin.ranges.LongRange;
import kotlin.ranges.RangesKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class DurationConversions {
    public static final long millisToNanos(long j) {
        return scaleMillisToNanos(j);
    }

    // Low bit set: the value is held in milliseconds.
    private static final long packMillisFlag(long j) {
        return Clock.pack((j << 1) + 1);
    }

    // Low bit clear: the value is held in nanoseconds.
    private static final long packNanosFlag(long j) {
        // E.g. 3 ns becomes 6 before packing, while packMillisFlag turns 3 ms into 7.
        return Clock.pack(j << 1);
    }

    public static final long packNanos(long j, int i) {
        return packNanosRemainder(j, i);
    }

    private static final long packNanosRemainder(long j, int i) {
        // E.g. j = 5 with i = 1 gives 11 before packing.
        return Clock.pack((j << 1) + i);
    }

    public static final long packMillis(long j) {
        return packMillisFlag(j);
    }

    private static final long scaleMillisToNanos(long j) {
        return j * 1000000;
    }

    public static final long durationOfInt(int i, TimeUnitKind timeUnitKind) {
        Intrinsics.checkNotNullParameter(timeUnitKind, "unit");
        // Units ordered at or before SECONDS are converted straight to nanoseconds; larger units
        // go through the range check in durationOfLong.
        if (timeUnitKind.compareTo(TimeUnitKind.SECONDS) <= 0) {
            return packNanosFlag(UnitConversions.convertUnitsChecked(i, timeUnitKind, TimeUnitKind.NANOSECONDS));
        }
        return durationOfLong(i, timeUnitKind);
    }

    public static final long durationOfLong(long j, TimeUnitKind timeUnitKind) {
        Intrinsics.checkNotNullParameter(timeUnitKind, "unit");
        TimeUnitKind timeUnitKind2 = TimeUnitKind.NANOSECONDS;
        // The nanosecond bound expressed in the given unit, so j can be compared without
        // converting it first.
        long jConvertUnitsChecked = UnitConversions.convertUnitsChecked(4611686018426999999L, timeUnitKind2, timeUnitKind);
        if (new LongRange(-jConvertUnitsChecked, jConvertUnitsChecked).contains(j)) {
            return packNanosFlag(UnitConversions.convertUnitsChecked(j, timeUnitKind, timeUnitKind2));
        }
        return packMillisFlag(RangesKt.coerceIn(UnitConversions.convertUnits(j, timeUnitKind, TimeUnitKind.MILLISECONDS), -4611686018427387903L, 4611686018427387903L));
    }
}
