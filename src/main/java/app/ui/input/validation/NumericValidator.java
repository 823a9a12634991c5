package app.ui.input.validation;

import android.content.Context;

import eu.syrelio.R;
import eu.syrelio.api.model.order.InputField;

/**
 * Checks that a text holds digits only, then the length limits of FieldValidator. An empty value is
 * left to the mandatory check.
 */
public class NumericValidator extends FieldValidator {

    public NumericValidator(InputField field) {
        super(field);
    }

    @Override
    public String validate(Context context, Object value, String label) {
        String text = value == null ? "" : value.toString();
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return context.getString(R.string.form_error_numeric, label);
            }
        }
        return super.validate(context, value, label);
    }
}
