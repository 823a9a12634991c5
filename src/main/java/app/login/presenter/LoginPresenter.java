/*
 * Contract for a login screen presenter: a submit action and the handling of an entered password.
 */
package app.login.presenter;

public interface LoginPresenter {
    void onSubmit();

    void onPasswordEntered(String password);
}
