/*
 * Builds NameViewModel for dependency injection: get asks the provider for the migration manager
 * and hands it to newInstance, which makes a new view model.
 */
package namestep;

import app.signup3.MigrationViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NameViewModel_Factory implements Factory<NameViewModel> {
    private final Provider<MigrationViewModel> migrationManagerProvider;

    public NameViewModel_Factory(Provider<MigrationViewModel> migrationManager) {
        this.migrationManagerProvider = migrationManager;
    }

    public static NameViewModel_Factory create(Provider<MigrationViewModel> migrationManager) {
        return new NameViewModel_Factory(migrationManager);
    }

    public static NameViewModel newInstance(MigrationViewModel migrationManager) {
        return new NameViewModel(migrationManager);
    }

    @Override
    public NameViewModel get() {
        // Each call builds a new view model; this factory caches none.
        return newInstance(migrationManagerProvider.get());
    }
}
