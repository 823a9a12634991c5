/*
 * Adapts a PasswordSetPresenterFactory to the PresenterFactory interface by delegating create to
 * providePresenter. The static create wraps one such adapter in a Dagger InstanceFactory, so the
 * provider always returns that same instance.
 */
package eu.syrelio.features.login.password.set;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import app.auth.PasswordResetCallback;
import app.auth.PasswordSetPresenterFactory;

public final class SetPasswordPresenterFactory implements SetPasswordPresenter.PresenterFactory {
    private final PasswordSetPresenterFactory component;

    SetPasswordPresenterFactory(PasswordSetPresenterFactory component) {
        this.component = component;
    }

    @Override
    public SetPasswordPresenter create(PasswordResetCallback view) {
        return this.component.providePresenter(view);
    }

    public static Provider create(PasswordSetPresenterFactory component) {
        return InstanceFactory.create(new SetPasswordPresenterFactory(component));
    }
}
