/*
 * Callback for a password reset flow: it is told when the reset starts, gets the result, or
 * reports a backend or generic error.
 */
package app.auth;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.password.PasswordResetResult;

public interface PasswordResetCallback {

    void onResetStarted();

    void onPasswordResetResult(PasswordResetResult passwordResetResult);

    void showError(BackendError backendError);

    void showGenericError();

}
