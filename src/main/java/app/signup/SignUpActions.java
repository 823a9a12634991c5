package app.signup;

import eu.syrelio.api.model.signup.UserData;

/**
 * Operations a sign-up screen triggers; SignUpPresenter implements all three.
 */
public interface SignUpActions {
    void signIn(String email, String password);

    void signUp();

    void signUpWithSocialAccount(UserData userData, String socialMediaToken);
}
