/*
 * Dependency-injection factory for the cipher service. The factory itself is a lazily created
 * singleton held in InstanceHolder, but every get() or create() call returns a new cipher.
 */
package app.migration2;

import dagger.internal.Factory;

public final class MigrationServiceFactory implements Factory {

    private abstract static class InstanceHolder {
        private static final MigrationServiceFactory instance = new MigrationServiceFactory();
    }

    public static MigrationServiceFactory getInstance() {
        return InstanceHolder.instance;
    }

    public static BlowfishCipher create() {
        return new BlowfishCipher();
    }

    @Override
    public BlowfishCipher get() {
        return create();
    }
}
