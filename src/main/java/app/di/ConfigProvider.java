/*
 * Exposes only a static helper that turns a FileCacheFactory into a SnapshotCache via the module's
 * provideInstallationIdCache; the class is abstract and declares no get().
 */
package app.di;

import app.cache.FileCacheFactory;
import app.cache.SnapshotCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ConfigProvider implements Factory<SnapshotCache> {
	public static SnapshotCache provideSnapshotCache(AppModule module, FileCacheFactory fileCacheFactory) {
		return Preconditions.checkNotNullFromProvides(module.provideInstallationIdCache(fileCacheFactory));
	}
}
