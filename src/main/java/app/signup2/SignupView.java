/*
 * Signup screen contract: progress shown and hidden, success, and the user's basic data.
 */
package app.signup2;

import app.branetec.BackendCallback;

import eu.syrelio.api.model.signup.UserBasicData;

public interface SignupView extends BackendCallback {
    void hideProgress();

    void onSignupSuccess();

    void showProgress();

    void showUserData(UserBasicData userBasicData);
}
