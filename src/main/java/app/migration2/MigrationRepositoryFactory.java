/*
 * Dependency-injection factory for MigrationRepository. Its three providers are stored at
 * construction and resolved on every get(), which builds a new repository each time. The
 * constructor, of and newInstance all take the reader first, then Moshi, then the file locator.
 * Callers of of must keep that order, because the raw providers are only cast in get(), where a
 * mismatch fails with ClassCastException.
 */
package app.migration2;

import app.migration4.DataFileLocator;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

public final class MigrationRepositoryFactory implements Factory {
    private final Provider dataFileReaderProvider;
    private final Provider dataFilesInfoProvider;
    private final Provider moshiProvider;

    public MigrationRepositoryFactory(Provider tdMigrationDataFileContentsServiceProvider, Provider moshiProvider2, Provider tdMigrationDataFilesInfoServiceProvider) {
        this.dataFileReaderProvider = tdMigrationDataFileContentsServiceProvider;
        this.moshiProvider = moshiProvider2;
        this.dataFilesInfoProvider = tdMigrationDataFilesInfoServiceProvider;
    }

    public static MigrationRepositoryFactory of(Provider tdMigrationDataFileContentsServiceProvider, Provider moshiProvider2, Provider tdMigrationDataFilesInfoServiceProvider) {
        return new MigrationRepositoryFactory(tdMigrationDataFileContentsServiceProvider, moshiProvider2, tdMigrationDataFilesInfoServiceProvider);
    }

    public static MigrationRepository newInstance(DataFileReader tdMigrationDataFileContentsService, Moshi moshi, DataFileLocator tdMigrationDataFilesInfoService) {
        return new MigrationRepository(tdMigrationDataFileContentsService, moshi, tdMigrationDataFilesInfoService);
    }

    @Override
    public MigrationRepository get() {
        return newInstance((DataFileReader) this.dataFileReaderProvider.get(), (Moshi) this.moshiProvider.get(), (DataFileLocator) this.dataFilesInfoProvider.get());
    }
}
