/*
 * Callbacks the login presenter uses to update the screen and to navigate away.
 */
package app.login.presenter;

public interface LoginView {
    void showPasswordError();

    void showSessionValid();

    void showError(Throwable throwable);

    void navigateToMain();
}
