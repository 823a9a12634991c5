package app.ui.input.validation;

import android.content.Context;

import app.form.validation.InputValidator;

import eu.syrelio.R;
import eu.syrelio.api.model.order.InputField;

/**
 * Checks a text against the length limits the backend gives for the input field: at least min and
 * at most max characters, where a limit of 0 or less means none. An empty value is left to the
 * mandatory check.
 */
public class FieldValidator implements InputValidator {
    private final InputField field;

    public FieldValidator(InputField field) {
        this.field = field;
    }

    protected InputField getField() {
        return field;
    }

    @Override
    public String validate(Context context, Object value, String label) {
        String text = value == null ? "" : value.toString();
        if (text.isEmpty()) {
            return null;
        }
        if (field.getMin() > 0 && text.length() < field.getMin()) {
            return context.getString(R.string.form_error_too_short, label, field.getMin());
        }
        if (field.getMax() > 0 && text.length() > field.getMax()) {
            return context.getString(R.string.form_error_too_long, label, field.getMax());
        }
        return null;
    }
}
