package eu.syrelio.features.login.password.set;

import q7.f_2;
import q7.i_2;

import app.auth.PasswordResetCallback;
import app.auth.PasswordSetPresenterFactory;

public final class SetPasswordPresenterFactory implements SetPasswordPresenter.PresenterFactory {
    private final PasswordSetPresenterFactory component;

    /**
     * Package-private; outside code gets instances through the static create.
     */
    SetPasswordPresenterFactory(PasswordSetPresenterFactory component) {
        this.component = component;
    }

    @Override
    public SetPasswordPresenter create(PasswordResetCallback view) {
        // Building is left to the component, which supplies a presenter for each view.
        return this.component.providePresenter(view);
    }

    public static i_2 create(PasswordSetPresenterFactory component) {
        return f_2.a(new SetPasswordPresenterFactory(component));
    }
}
