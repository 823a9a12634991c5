/*
 * Progress, user-data display and clearing callbacks for the sign-up flow.
 */
package app.signup;

import eu.syrelio.api.model.signup.UserData;

public interface SignUpDataHandler {
    void showProgress();

    void hideProgress();

    void showUserData(UserData data);

    void clear();
}
