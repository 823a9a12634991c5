/*
 * Screen callbacks the presenter drives: progress toggling, login and registration success, and
 * three error displays.
 */
package app.signup;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.UserData;

public interface SignUpView {
    void hideProgress();

    void onLoginSuccess(UserData userData);

    void onRegistrationSuccess(UserData userData);

    void showEmailNotVerified(UserData userData);

    void showError(BackendError backendError);

    void showGenericError();

    void showProgress();
}
