/*
 * Callbacks reporting sign-up or login success, backend or generic errors, and stored user data.
 */
package app.signup;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.UserData;

public interface SignUpResultListener {
    void onSignUpSuccess(UserData data);

    void onLoginSuccess2(UserData data);

    void showError(BackendError error);

    void showGenericError();

    void onUserDataStored(UserData data);
}
