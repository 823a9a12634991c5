/*
 * Builds themed date and time dialogs from the wdullaer material picker library, and shows dialog
 * fragments without stacking duplicates. Each builder seeds the dialog with a starting value,
 * paints the accent, OK and cancel colours from ProductColors, and sets an optional lower bound
 * and title. Its listener turns the library's integer values back into a java.time value for the
 * caller's Function1. showDialog first dismisses any DialogFragment already registered under the
 * same tag.
 */
package eu.syrelio.features.maps.order.mandatory;

import app.theme.ProductColors;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.GregorianCalendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class PickerDialogs {
    public static final DatePickerDialog newDatePickerDialog(LocalDate currentDate, ProductColors colors, String str, LocalDate localDate, final Function1<? super LocalDate, Unit> callback) {
        Intrinsics.checkNotNullParameter(currentDate, "currentDate");
        Intrinsics.checkNotNullParameter(colors, "colors");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The library counts months from zero, so the starting month is lowered by one here and
        // raised again in the set listener: March (3) goes in as 2 and comes back as 3.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePickerDialog datePickerDialog, int i, int i2, int i3) {
                PickerDialogs.newDatePickerDialog$lambda$0(callback, datePickerDialog, i, i2, i3);
            }
        }, currentDate.getYear(), currentDate.getMonthValue() - 1, currentDate.getDayOfMonth());
        datePickerDialog.setAccentColor(colors.getAccentColor());
        datePickerDialog.setOkColor(colors.getAccentColor());
        datePickerDialog.setCancelColor(colors.getAccentColor());
        // A null lower bound leaves the calendar unrestricted. Otherwise the minimum is midnight
        // of that date in the device time zone, converted to a GregorianCalendar.
        if (localDate != null) {
            datePickerDialog.setMinDate(GregorianCalendar.from(localDate.atStartOfDay(ZoneId.systemDefault())));
        }
        datePickerDialog.setTitle(str);
        Intrinsics.checkNotNullExpressionValue(datePickerDialog, "apply(...)");
        return datePickerDialog;
    }

    /**
     * Default-argument bridge. Bit 4 of the mask means no title was given, so it becomes null. Bit
     * 8 means no minimum date was given, so it becomes today. A mask of 12 applies both.
     */
    public static DatePickerDialog newDatePickerDialog$default(LocalDate localDate, ProductColors pickerColors, String str, LocalDate localDate2, Function1 function1, int i, Object obj) {
        if ((i & 4) != 0) {
            str = null;
        }
        if ((i & 8) != 0) {
            localDate2 = LocalDate.now();
        }
        return newDatePickerDialog(localDate, pickerColors, str, localDate2, function1);
    }

    private static final void newDatePickerDialog$lambda$0(Function1 callback, DatePickerDialog datePickerDialog, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // Rebuilds the picked date with a one-based month before invoking the callback.
        LocalDate localDateOf = LocalDate.of(i, i2 + 1, i3);
        Intrinsics.checkNotNullExpressionValue(localDateOf, "of(...)");
        callback.invoke(localDateOf);
    }

    /**
     * Looks up the tag first so that at most one dialog per tag is on screen. A fragment under
     * that tag that is not a DialogFragment is left in place.
     */
    public static final void showDialog(DialogFragment dialogFragment, FragmentManager fragmentManager, String tag) {
        Intrinsics.checkNotNullParameter(dialogFragment, "<this>");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Fragment existingFragment = fragmentManager.findFragmentByTag(tag);
        DialogFragment dialogFragment2 = existingFragment instanceof DialogFragment ? (DialogFragment) existingFragment : null;
        if (dialogFragment2 != null) {
            dialogFragment2.dismiss();
        }
        dialogFragment.show(fragmentManager, tag);
    }

    /**
     * Opens at the hour and minute of currentDate, with seconds at zero, in 24-hour mode. onCancel
     * runs only when the dialog is cancelled; callback receives the chosen time.
     */
    public static final TimePickerDialog newTimePickerDialog(LocalTime currentDate, ProductColors colors, String str, LocalTime localTime, int i, final Function0<Unit> onCancel, final Function1<? super LocalTime, Unit> callback) {
        Intrinsics.checkNotNullParameter(currentDate, "currentDate");
        Intrinsics.checkNotNullParameter(colors, "colors");
        Intrinsics.checkNotNullParameter(onCancel, "onCancel");
        Intrinsics.checkNotNullParameter(callback, "callback");
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public final void onTimeSet(TimePickerDialog timePickerDialog, int i2, int i3, int i4) {
                PickerDialogs.newTimePickerDialog$lambda$1(callback, timePickerDialog, i2, i3, i4);
            }
        }, currentDate.getHour(), currentDate.getMinute(), 0, true);
        timePickerDialog.setAccentColor(colors.getAccentColor());
        timePickerDialog.setOkColor(colors.getAccentColor());
        timePickerDialog.setCancelColor(colors.getAccentColor());
        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                PickerDialogs.newTimePickerDialog$lambda$2(onCancel, dialogInterface);
            }
        });
        timePickerDialog.vibrate(false);
        timePickerDialog.dismissOnPause(true);
        // Clamps the minute step to 1..60: 0 becomes 1, 15 stays 15 and 90 becomes 60. The hour
        // step stays 1.
        timePickerDialog.setTimeInterval(1, Math.max(1, Math.min(60, i)));
        if (localTime != null) {
            timePickerDialog.setMinTime(localTime.getHour(), localTime.getMinute(), 0);
        }
        timePickerDialog.setTitle(str);
        Intrinsics.checkNotNullExpressionValue(timePickerDialog, "apply(...)");
        return timePickerDialog;
    }

    private static final void newTimePickerDialog$lambda$1(Function1 callback, TimePickerDialog timePickerDialog, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // The seconds value from the picker is dropped, so the callback always gets whole minutes.
        LocalTime localTimeOf = LocalTime.of(i, i2);
        Intrinsics.checkNotNullExpressionValue(localTimeOf, "of(...)");
        callback.invoke(localTimeOf);
    }

    private static final void newTimePickerDialog$lambda$2(Function0 onCancel, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(onCancel, "$onCancel");
        onCancel.invoke();
    }

}
