package app.form.fields;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A Date value shown in the given format and picked in a dialog on tap; subclasses show the dialog.
 */
abstract class DatePickedField extends LabeledField {
    private final SimpleDateFormat displayFormat;
    private TextView valueView;

    DatePickedField(Context context, String id, String label, boolean mandatory, SimpleDateFormat displayFormat) {
        super(context, id, label, mandatory);
        this.displayFormat = displayFormat;
    }

    @Override
    protected View createFieldView() {
        valueView = new TextView(getContext());
        valueView.setOnClickListener(v -> showPicker(currentValue()));
        refreshValue();
        return valueView;
    }

    /** Shows the dialog starting at {@code current}; a pick is stored with {@link #setPicked}. */
    protected abstract void showPicker(Calendar current);

    /** The stored value, or now while nothing is stored. */
    private Calendar currentValue() {
        Calendar calendar = Calendar.getInstance();
        Object value = getFormModel().getValue(getId());
        if (value instanceof Date) {
            calendar.setTime((Date) value);
        }
        return calendar;
    }

    protected final void setPicked(Calendar picked) {
        getFormModel().setValue(getId(), picked.getTime());
        refreshValue();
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
