/*
 * Dagger factory that creates a MigrationFilesCleanup around a DataFileLocator taken from the
 * injected provider on each get call.
 */
package app.migration3;

import app.migration4.DataFileLocator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationCleanupFactory implements Factory {

    /**
     * Despite its name, this provider must supply a DataFileLocator, because get casts its value
     * to that type.
     */
    private final Provider contextProvider;

    public MigrationCleanupFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MigrationCleanupFactory create(Provider contextProvider) {
        return new MigrationCleanupFactory(contextProvider);
    }

    public static MigrationFilesCleanup newInstance(DataFileLocator filesInfoService) {
        return new MigrationFilesCleanup(filesInfoService);
    }

    @Override
    public MigrationFilesCleanup get() {
        return newInstance((DataFileLocator) contextProvider.get());
    }

}
