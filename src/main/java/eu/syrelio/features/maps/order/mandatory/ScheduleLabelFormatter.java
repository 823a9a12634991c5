/*
 * Turns a StationScheduleDateTime into the label of a time-wheel entry, formatting its date-time
 * with the formatter captured when the label formatter is built.
 */
package eu.syrelio.features.maps.order.mandatory;

import eu.syrelio.api.model.order.StationScheduleDateTime;

import java.time.format.DateTimeFormatter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ScheduleLabelFormatter extends Lambda implements Function1 {
    final DateTimeFormatter $formatter;

    ScheduleLabelFormatter(DateTimeFormatter dateTimeFormatter) {
        super(1);
        this.$formatter = dateTimeFormatter;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((StationScheduleDateTime) obj);
    }

    public final String invoke(StationScheduleDateTime schedule) {
        Intrinsics.checkNotNullParameter(schedule, "schedule");
        String text = schedule.getDate().format(this.$formatter);
        String str = schedule.getAdditionalInfo();
        // With empty additional info the label is only the formatted time. Otherwise the info
        // follows after a single space.
        if (str.length() == 0) {
            Intrinsics.checkNotNull(text);
            return text;
        }
        return text + " " + str;
    }
}
