/*
 * Rejects input shorter than a set minimum length with the TOO_SHORT message and accepts
 * everything else.
 */
package app.validation;

import com.google.android.material.textfield.TextInputLayout;

import app.core.Strings;

public final class LengthValidator extends TextInputValidator {

    private final int lengthValue;

    public LengthValidator(
            TextInputLayout textInputLayout,
            int lengthValue
    ) {
        // Kotlin default-argument constructor: mask 2 leaves the second parameter at its default
        super(textInputLayout, true);
        this.lengthValue = lengthValue;
    }

    @Override
    protected ValidationState validate(
            String input
    ) {
        // Length counts UTF-16 code units. With lengthValue 3, "ab" fails and "abc" passes, and a
        // lengthValue of zero or less accepts empty input.
        return input.length() < lengthValue
                ? new ValidationState.InvalidState(Strings.TOO_SHORT)
                : ValidationState.ValidState.INSTANCE;
    }
}
