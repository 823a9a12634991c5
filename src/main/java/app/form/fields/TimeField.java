package app.form.fields;

import android.app.TimePickerDialog;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A time of day, shown in the given format and picked in a time dialog on tap (24-hour or with
 * AM/PM). The value is a Date.
 */
public class TimeField extends DatePickedField {
    private final boolean is24HourView;

    public TimeField(Context context, String id, String label, boolean mandatory, SimpleDateFormat displayFormat, boolean is24HourView) {
        super(context, id, label, mandatory, displayFormat);
        this.is24HourView = is24HourView;
    }

    @Override
    protected void showPicker(Calendar calendar) {
        new TimePickerDialog(getContext(), (picker, hour, minute) -> {
            Calendar picked = Calendar.getInstance();
            picked.setTime(calendar.getTime());
            picked.set(Calendar.HOUR_OF_DAY, hour);
            picked.set(Calendar.MINUTE, minute);
            setPicked(picked);
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), is24HourView).show();
    }
}
