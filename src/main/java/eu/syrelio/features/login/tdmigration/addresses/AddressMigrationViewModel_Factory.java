/*
 * Dagger factory for AddressMigrationViewModel. get pulls a MigrationViewModel from the provider
 * each time and builds a new view model from it, while newInstance builds one straight from a
 * given manager.
 */
package eu.syrelio.features.login.tdmigration.addresses;

import app.signup3.MigrationViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AddressMigrationViewModel_Factory implements Factory {
    private final Provider migrationManagerProvider;
    
    public AddressMigrationViewModel_Factory(Provider migrationManager) {
        this.migrationManagerProvider = migrationManager;
    }
    
    public static AddressMigrationViewModel_Factory create(Provider migrationManager) {
        return new AddressMigrationViewModel_Factory(migrationManager);
    }
    
    public static AddressMigrationViewModel newInstance(MigrationViewModel migrationManager) {
        return new AddressMigrationViewModel(migrationManager);
    }
    
    @Override
    public AddressMigrationViewModel get() {
        // The provider is asked again on every call, and the cast fails if it yields another type.
        return newInstance((MigrationViewModel) this.migrationManagerProvider.get());
    }
}
