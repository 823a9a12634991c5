/*
 * Checks a text field's input for an email address shape by overriding the base validator's
 * validate hook and returning a validation state.
 */
package app.validation;

import android.util.Patterns;

import com.google.android.material.textfield.TextInputLayout;

import app.core.Strings;

public class EmailValidator extends TextInputValidator {
    public EmailValidator(TextInputLayout textInputLayout) {
        // Kotlin default-argument constructor: mask 2 leaves the second parameter at its default
        super(textInputLayout, true);
    }

    @Override
    protected ValidationState validate(
            String input
    ) {
        // matches() needs the whole input to fit the pattern, so an address with surrounding
        // spaces is rejected.
        return Patterns.EMAIL_ADDRESS.matcher(input).matches()
                ? ValidationState.ValidState.INSTANCE
                : new ValidationState.InvalidState(Strings.INVALID_EMAIL);
    }
}
