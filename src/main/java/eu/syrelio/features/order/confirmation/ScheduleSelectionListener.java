/*
 * Callback from the schedule picker that turns each picked StationScheduleDateTime into an
 * OptionValue and stores it in the ObjectRef shared with ScheduleDialog.
 */
package eu.syrelio.features.order.confirmation;

import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.OptionValueEmpty;
import eu.syrelio.api.model.order.OptionValueSchedule;
import eu.syrelio.api.model.order.StationScheduleDateTime;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.Unit;

final class ScheduleSelectionListener extends Lambda implements Function1 {
    /**
     * Shared with the dialog's OK handler, which reads the latest value written here.
     */
    final ObjectRef optionRef;
    final String optionId;
    final String optionType;

    ScheduleSelectionListener(ObjectRef objectRef, String str, String str2) {
        super(1);
        this.optionRef = objectRef;
        this.optionId = str;
        this.optionType = str2;
    }

    /**
     * A null pick becomes an OptionValueEmpty with the option's id and type. Otherwise it becomes
     * an OptionValueSchedule with the fixed type "StationSchedule", so optionType is used only in
     * the empty case.
     */
    public final void onScheduleSelected(StationScheduleDateTime stationScheduleDateTime) {
        OptionValue optionValue;
        if (stationScheduleDateTime == null) {
            optionValue = new OptionValueEmpty(this.optionId, this.optionType);
        } else {
            optionValue = new OptionValueSchedule(this.optionId, stationScheduleDateTime, "StationSchedule");
        }
        this.optionRef.element = optionValue;
    }

    @Override // functions.Function1
    public Object invoke(Object obj) {
        onScheduleSelected((StationScheduleDateTime) obj);
        return Unit.INSTANCE;
    }
}
