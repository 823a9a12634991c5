/*
 * Dependency-injection factory for DataFileReader: get() fetches a cipher from the provider and
 * builds a new reader on each call, so readers are not cached here. newInstance builds one
 * directly from a given cipher.
 */
package app.migration2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DataFileReaderFactory implements Factory {
    private final Provider encryptionServiceProvider;

    public DataFileReaderFactory(Provider encryptionServiceProvider2) {
        this.encryptionServiceProvider = encryptionServiceProvider2;
    }

    public static DataFileReaderFactory of(Provider encryptionServiceProvider2) {
        return new DataFileReaderFactory(encryptionServiceProvider2);
    }

    public static DataFileReader newInstance(BlowfishCipher encryptionService) {
        return new DataFileReader(encryptionService);
    }

    @Override
    public DataFileReader get() {
        return newInstance((BlowfishCipher) this.encryptionServiceProvider.get());
    }
}
