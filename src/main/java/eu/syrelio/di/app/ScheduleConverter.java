/*
 * Moshi adapter that writes a schedule option as a plain string option, so the JSON carries the
 * selected schedule entry's id instead of the whole entry.
 */
package eu.syrelio.di.app;

import eu.syrelio.api.model.order.OptionValueSchedule;
import eu.syrelio.api.model.order.OptionValueString;
import eu.syrelio.api.model.order.StationScheduleDateTime;

import com.squareup.moshi.ToJson;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleConverter {

    @ToJson
    public final OptionValueString toJson(final OptionValueSchedule option) {
        // Held so that getValue() is called once. A missing value becomes a null string value, not
        // an exception.
        final StationScheduleDateTime time;
        Intrinsics.checkNotNullParameter(option, "option");
        return new OptionValueString(option.getId(),
                option.getType(),
                (time = option.getValue()) != null ? time.getId() : null);
    }
}
