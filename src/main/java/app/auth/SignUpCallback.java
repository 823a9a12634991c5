/*
 * Sign-up callbacks: a boolean credential check and receipt of user data on success.
 */
package app.auth;

import eu.syrelio.api.model.signup.UserData;

public interface SignUpCallback {
    boolean checkCredentials(String login, String password);
    void onSignUpSuccess(UserData userData);
}
