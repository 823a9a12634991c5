/*
 * Builds LoginDataViewModel instances for a dependency-injection graph: get() pulls a
 * MigrationViewModel from the stored provider and passes it to newInstance, which calls the
 * constructor.
 */
package app.login;

import app.signup3.MigrationViewModel;

import dagger.internal.Factory;

import eu.syrelio.features.login.tdmigration.logindata.LoginDataViewModel;

import javax.inject.Provider;

public final class LoginDataPresenterFactory implements Factory {
    public LoginDataPresenterFactory(Provider migrationViewModelProvider) {
        this.provider = migrationViewModelProvider;
    }

    public static LoginDataPresenterFactory create(Provider migrationViewModelProvider) {
        return new LoginDataPresenterFactory(migrationViewModelProvider);
    }

    public static LoginDataViewModel newInstance(MigrationViewModel migrationViewModel) {
        return new LoginDataViewModel(migrationViewModel);
    }

    @Override  // dagger.internal.Factory
    public LoginDataViewModel get() {
        // The provider is untyped, so its result is cast; a provider yielding another type fails
        // here with ClassCastException.
        return newInstance((MigrationViewModel) provider.get());
    }

    private final Provider provider;
}
