package app.form.fields;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A date, shown in the given format and picked in a date dialog on tap. The value is a Date.
 */
public class DateField extends LabeledField {
    private final SimpleDateFormat displayFormat;
    private TextView valueView;

    public DateField(Context context, String id, String label, boolean mandatory, SimpleDateFormat displayFormat) {
        super(context, id, label, mandatory);
        this.displayFormat = displayFormat;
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
        new DatePickerDialog(getContext(), (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.setTime(calendar.getTime());
            picked.set(year, month, day);
            getFormModel().setValue(getId(), picked.getTime());
            refreshValue();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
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
