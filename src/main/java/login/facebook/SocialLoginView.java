/*
 * Sign-up view callbacks plus a missing-email prompt and plain-text errors for social login.
 */
package login.facebook;

import app.signup2.SignupView;

import eu.syrelio.api.model.BackendError;

public interface SocialLoginView extends SignupView {

    void showMissingEmail();

    @Override
    void showError(BackendError error);

    void showErrorMessage(String message);
}
