package app.form.validation;

import android.content.Context;

/**
 * Checks one field value. Returns the message to show when the value fails, or null when it
 * passes.
 */
public interface InputValidator {
    String validate(Context context, Object value, String label);
}
