/*
 * Maps a validation state onto a Material TextInputLayout's error text. An invalid state shows its
 * message resource, resolved through the layout's resources. The other known states clear the
 * error, except a pending state with showRequiredError false, which leaves it as it is.
 */
package app.validation;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.NoWhenBranchMatchedException;

public abstract class InputLayoutErrorsKt {

    public static void applyError(
            TextInputLayout inputLayout,
            ValidationState errorState,
            boolean showRequiredError
    ) {
        if (errorState instanceof ValidationState.ValidState) {
            inputLayout.setError(null);
        } else if (errorState instanceof ValidationState.InvalidState) {
            inputLayout.setError(inputLayout.getResources().getString(((ValidationState.InvalidState) errorState).getMessageResId()));
        } else if (errorState instanceof ValidationState.PendingState) {
            if (showRequiredError) {
                inputLayout.setError(null);
            } else {
                InputLayoutErrorsKt.clearNoop();
            }
        } else if (!(errorState instanceof ValidationState.ErrorState)) {
            // Any ValidationState subtype not listed above throws here.
            throw new NoWhenBranchMatchedException();
        } else {
            inputLayout.setError(null);
        }
    }

    public static void clearNoop() {
    }
}
