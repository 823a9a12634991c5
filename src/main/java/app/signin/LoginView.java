/*
 * Signup view that can also show an error message to the user.
 */
package app.signin;

import app.signup2.SignupView;

public interface LoginView extends SignupView {

  void showError(String message);
}
