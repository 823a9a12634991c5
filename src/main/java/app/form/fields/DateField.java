package app.form.fields;

import android.app.DatePickerDialog;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A date, shown in the given format and picked in a date dialog on tap. The value is a Date.
 */
public class DateField extends DatePickedField {

    public DateField(Context context, String id, String label, boolean mandatory, SimpleDateFormat displayFormat) {
        super(context, id, label, mandatory, displayFormat);
    }

    @Override
    protected void showPicker(Calendar calendar) {
        new DatePickerDialog(getContext(), (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.setTime(calendar.getTime());
            picked.set(year, month, day);
            setPicked(picked);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
