/*
 * Computes the earliest selectable time for an OptionDate from the current clock, a lead time in
 * minutes and a minute step.
 */
package eu.syrelio.features.maps.order.mandatory;

import eu.syrelio.api.model.order.OptionDate;

import java.time.LocalDateTime;

import kotlin.jvm.internal.Intrinsics;

public abstract class ScheduleTimes {
    public static final LocalDateTime getEarliestTime(OptionDate optionDate) {
        Intrinsics.checkNotNullParameter(optionDate, "<this>");
        long earliestDateAfterMinutes = optionDate.getEarliestDateAfterMinutes();
        // A positive lead gains one minute to make up for the seconds cut below; zero or a
        // negative lead counts as zero.
        if (earliestDateAfterMinutes > 0) {
            earliestDateAfterMinutes++;
        } else {
            earliestDateAfterMinutes = 0;
        }
        LocalDateTime localDateTimePlusMinutes = LocalDateTime.now().withSecond(0).withNano(0).plusMinutes(earliestDateAfterMinutes);
        // Rounds the minute up to a multiple of the step. At 10:07 with a lead of 30 and step 15,
        // 10:38 becomes 10:45; minute 50 rounds to 60, which moves into the next hour.
        LocalDateTime localDateTimePlusMinutes2 = localDateTimePlusMinutes.plusMinutes(roundUpToStep(localDateTimePlusMinutes.getMinute(), optionDate.getStepSizeMinutes()) - ((long) localDateTimePlusMinutes.getMinute()));
        Intrinsics.checkNotNullExpressionValue(localDateTimePlusMinutes2, "run(...)");
        return localDateTimePlusMinutes2;
    }

    /**
     * A step of zero leaves the minute unchanged.
     */
    private static final int roundUpToStep(int i, int i2) {
        return i2 != 0 ? (((i2 - 1) + i) / i2) * i2 : i;
    }
}
