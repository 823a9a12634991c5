/*
 * Dagger factory that builds a MigrationViewModel from a DataFileLocator and a Context. get pulls
 * a value from each provider on every call and returns a new view model each time, create wraps
 * the providers, and newInstance builds directly from values already in hand.
 */
package app.migration.datafiles;

import android.content.Context;

import app.migration4.DataFileLocator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataFileMigratorFactory implements Factory<MigrationViewModel> {
    private final Provider<DataFileLocator> migrationInfoServiceProvider;

    private final Provider<Context> contextProvider;

    public DataFileMigratorFactory(Provider<DataFileLocator> migrationInfoServiceProvider,
                                 Provider<Context> contextProvider) {

        this.migrationInfoServiceProvider = migrationInfoServiceProvider;
            this.contextProvider = contextProvider;
    }

    @Override
    public MigrationViewModel get() {
        // The providers are read only here, not in the constructor, so their values are taken at
        // the moment the view model is requested.
        return newInstance(migrationInfoServiceProvider.get(), contextProvider.get());
    }

    public static DataFileMigratorFactory create(Provider<DataFileLocator> migrationInfoServiceProvider,
                                                 Provider<Context> contextProvider) {
        return new DataFileMigratorFactory(migrationInfoServiceProvider, contextProvider);
    }

    public static MigrationViewModel newInstance(DataFileLocator migrationInfoService, Context context) {
        return new MigrationViewModel(migrationInfoService, context);
    }
}
