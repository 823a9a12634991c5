/*
 * Produces the label for each date-wheel entry. It uses localized words for today, tomorrow and
 * the day after tomorrow, and DateTextifier's weekday-day-month text for every other date.
 */
package eu.syrelio.features.maps.order.mandatory;

import app.core.Strings;
import app.ui.DateTextifier;

import android.content.Context;

import java.time.LocalDate;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WeekdayLabelFormatter extends Lambda implements Function1 {
    final LocalDate $dayAfterTomorrow;
    final Context $this_with;
    final LocalDate $today;
    final LocalDate $tomorrow;

    /**
     * The three reference dates are fixed when the view is built, so they do not change while the
     * formatter lives.
     */
    WeekdayLabelFormatter(LocalDate localDate, Context context, LocalDate localDate2, LocalDate localDate3) {
        super(1);
        this.$today = localDate;
        this.$this_with = context;
        this.$tomorrow = localDate2;
        this.$dayAfterTomorrow = localDate3;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((LocalDate) obj);
    }

    public final String invoke(LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Dates are checked in the order today, tomorrow, day after tomorrow; only a date matching
        // none of them falls through to DateTextifier.
        return Intrinsics.areEqual(date, this.$today) ? this.$this_with.getString(Strings.today) : Intrinsics.areEqual(date, this.$tomorrow) ? this.$this_with.getString(Strings.tomorrow) : Intrinsics.areEqual(date, this.$dayAfterTomorrow) ? this.$this_with.getString(Strings.dayAfterTomorrow) : DateTextifier.textifiedWeekdayDayMonth(date);
    }
}
