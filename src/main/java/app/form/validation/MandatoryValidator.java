package app.form.validation;

import android.content.Context;

import java.util.Collection;

import eu.syrelio.R;

/**
 * A value must be given: not null, not a blank text, not an empty selection, and not the choice
 * position 0 (the prompt, nothing chosen).
 */
public class MandatoryValidator implements InputValidator {
    @Override
    public String validate(Context context, Object value, String label) {
        boolean missing = value == null
                || (value instanceof CharSequence && value.toString().trim().isEmpty())
                || (value instanceof Collection && ((Collection<?>) value).isEmpty())
                || (value instanceof Integer && (Integer) value == 0);
        return missing ? context.getString(R.string.form_error_required, label) : null;
    }
}
