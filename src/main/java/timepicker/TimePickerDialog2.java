/*
 * Shows a dialog holding a TimePickerView for a date option and hands the confirmed time to a
 * callback as an OptionValueLocalDateTime. A listener records each time the view reports into a
 * shared Ref.ObjectRef. The OK button passes that ref to show$onTimeSelected, which builds the
 * value and calls onValueSelected. Cancel closes the dialog with no callback.
 */
package timepicker;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;

import colors.DialogStyler;
import app.theme.ProductColors;

import eu.syrelio.api.model.order.OptionDate;
import eu.syrelio.api.model.order.OptionValueLocalDateTime;
import eu.syrelio.features.maps.order.mandatory.ScheduleTimes;
import eu.syrelio.features.maps.order.mandatory.TimePickerView;

import java.time.LocalDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public abstract class TimePickerDialog2 {
    public static final void show(Context context, ProductColors colors, OptionDate option, OptionValueLocalDateTime optionValueLocalDateTime, Function1 onValueSelected) {
        final String optionId = option.getId();
        LocalDateTime earliestTime = ScheduleTimes.getEarliestTime(option);
        // The initial selection prefers the option's current value, then its preselected time,
        // then the earliest time from ScheduleTimes.
        LocalDateTime selectedTime = optionValueLocalDateTime != null ? optionValueLocalDateTime.getValue() : null;
        if (selectedTime == null) {
            selectedTime = option.getPreselectedTime();
            if (selectedTime == null) {
                selectedTime = earliestTime;
            }
        }
        TimePickerView timePickerView = new TimePickerView(context, null, 2, null);
        timePickerView.configure(option.getRangeStart(), option.getRangeEnd(), selectedTime, earliestTime);
        timePickerView.setColors(colors);
        // Shared between TimeListener and the OK handler; it stays null until the view reports a
        // time.
        final Ref.ObjectRef date = new Ref.ObjectRef();
        // Remembers the time last picked in the view until the dialog is confirmed
        final class TimeListener extends Lambda implements Function1 {
            TimeListener() {
                super(1);
            }

            public final void setTime(LocalDateTime it) {
                date.element = it;
            }

            @Override
            public Object invoke(Object obj) {
                setTime((LocalDateTime) obj);
                return Unit.INSTANCE;
            }
        }
        timePickerView.setListener(new TimeListener());
        AlertDialog dialog = new AlertDialog.Builder(context).setView(timePickerView).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                TimePickerDialog2.show$onTimeSelected(date, optionId, onValueSelected, option, dialogInterface, which);
            }
        }).setNegativeButton(android.R.string.cancel, null).show();
        DialogStyler dialogStyler = DialogStyler.INSTANCE;
        dialogStyler.applyColors(dialog, colors);
    }

    private static final void show$onTimeSelected(Ref.ObjectRef date, String optionId, Function1 onValueSelected, OptionDate optionDate, DialogInterface dialogInterface, int which) {
        // If the listener has stored no time, OK closes the dialog without calling
        // onValueSelected.
        if (date.element != null) {
            // Only the option with id A-TERMIN logs a preorder-change analytics event before the
            // callback runs.
            if (Intrinsics.areEqual(optionId, "A-TERMIN")) {
                Analytics.trackEvent(AnalyticsCategory.ORDER, "ORDER_OPTION_PREORDER_CHANGED", null, null, 12, null);
            }
            // The new value carries the option's id and type together with the picked time.
            onValueSelected.invoke(new OptionValueLocalDateTime(optionId, optionDate.getType(), (LocalDateTime) date.element));
        }
    }
}
