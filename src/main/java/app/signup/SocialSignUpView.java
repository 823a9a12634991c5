/*
 * Sign-up view that runs an action once the user acts.
 */
package app.signup;

import io.reactivex.functions.Action;

public interface SocialSignUpView extends SignUpView {
    void runAfterUserAction(Action action);
}
