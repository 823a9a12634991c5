/*
 * Singleton function that maps a non-null LocalDate to the following day, for example 31 January
 * to 1 February. SchedulePickerView passes it to generateSequence to build its run of consecutive
 * dates.
 */
package eu.syrelio.features.maps.order.mandatory;

import java.time.LocalDate;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlusOneDayMapper extends Lambda implements Function1 {
    public static final PlusOneDayMapper INSTANCE = new PlusOneDayMapper();

    PlusOneDayMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((LocalDate) obj);
    }

    public final LocalDate invoke(LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        return date.plusDays(1L);
    }
}
