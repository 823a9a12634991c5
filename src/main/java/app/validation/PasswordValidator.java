/*
 * Turns the outcome of the app.ui PasswordValidator singleton into a ValidationState, so the
 * password rules live in that class and this one only maps results to messages.
 */
package app.validation;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.NoWhenBranchMatchedException;

import app.core.Strings;

public final class PasswordValidator extends TextInputValidator {

    public PasswordValidator(
            TextInputLayout textInputLayout
    ) {
        // Kotlin default-argument constructor: mask 2 leaves the second parameter at its default
        super(textInputLayout, true);
    }

    @Override
    protected ValidationState validate(
            String input
    ) {
        app.ui.PasswordValidator.PasswordResult passwordResult = app.ui.PasswordValidator.instance.validate(input);

        // Only two results are mapped. Any other enum constant throws
        // NoWhenBranchMatchedException, so a result added there also needs a case here.
        switch (passwordResult) {
            case VALID:
                return ValidationState.ValidState.INSTANCE;
            case INVALID_LESS_THAN_6_CHARS:
                return new ValidationState.InvalidState(Strings.PASSWORD_TOO_SHORT);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
