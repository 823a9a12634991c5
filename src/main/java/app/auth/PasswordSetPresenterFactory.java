/*
 * Builds set-password presenters by pairing a caller-supplied reset callback with a timestamp and
 * a backend API taken from injected providers.
 */
package app.auth;

import app.network.BackendApi;
import eu.syrelio.features.login.password.set.SetPasswordPresenter;
import javax.inject.Provider;

public final class PasswordSetPresenterFactory {
    private final Provider timestampProvider;
    private final Provider apiProvider;

    public PasswordSetPresenterFactory(Provider timestampProvider, Provider apiProvider) {
        this.timestampProvider = timestampProvider;
        this.apiProvider = apiProvider;
    }

    public static PasswordSetPresenterFactory create(Provider timestampProvider, Provider apiProvider) {
        return new PasswordSetPresenterFactory(timestampProvider, apiProvider);
    }

    /**
     * Static path for callers that already hold all three dependencies.
     */
    public static SetPasswordPresenter newPresenter(PasswordResetCallback passwordResetCallback, PasswordTimestamp passwordTimestamp, BackendApi backendApi) {
        return new SetPasswordPresenter(passwordResetCallback, passwordTimestamp, backendApi);
    }

    /**
     * Each call fetches both dependencies anew from the providers, and the casts throw
     * ClassCastException if a provider yields another type.
     */
    public SetPasswordPresenter providePresenter(PasswordResetCallback passwordResetCallback) {
        return newPresenter(passwordResetCallback, (PasswordTimestamp) timestampProvider.get(), (BackendApi) apiProvider.get());
    }
}
