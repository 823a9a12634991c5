package app.form.fields;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A time of day, shown in the given format and picked in a time dialog on tap (24-hour or with
 * AM/PM). The value is a Date.
 */
public class TimeField extends LabeledField {
    private final SimpleDateFormat displayFormat;
    private final boolean is24HourView;
    private TextView valueView;

    public TimeField(Context context, String id, String label, boolean mandatory, SimpleDateFormat displayFormat, boolean is24HourView) {
        super(context, id, label, mandatory);
        this.displayFormat = displayFormat;
        this.is24HourView = is24HourView;
    }

    @Override
    protected View createFieldView() {
        valueView = new TextView(getContext());
        valueView.setOnClickListener(v -> showPicker());
        refreshValue();
        return valueView;
    }

    private void showPicker() {
        Calendar calendar = Calendar.getInstance();
        Object value = getFormModel().getValue(getId());
        if (value instanceof Date) {
            calendar.setTime((Date) value);
        }
        new TimePickerDialog(getContext(), (picker, hour, minute) -> {
            Calendar picked = Calendar.getInstance();
            picked.setTime(calendar.getTime());
            picked.set(Calendar.HOUR_OF_DAY, hour);
            picked.set(Calendar.MINUTE, minute);
            getFormModel().setValue(getId(), picked.getTime());
            refreshValue();
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), is24HourView).show();
    }

    @Override
    public void refreshValue() {
        if (valueView == null) {
            return;
        }
        Object value = getFormModel().getValue(getId());
        valueView.setText(value instanceof Date ? displayFormat.format((Date) value) : "");
    }
}
