/*
 * Creates the LastKnownLocation snapshot cache in a file named last_known_location.cache, through
 * a single shared module instance.
 */
package app.di;

import app.cache.FileCacheFactory;
import app.cache.SnapshotCache;
import eu.syrelio.data.LastKnownLocation;
import kotlin.jvm.internal.Intrinsics;

public final class LastKnownLocationCacheModule {

    public static final LastKnownLocationCacheModule INSTANCE = new LastKnownLocationCacheModule();

    private LastKnownLocationCacheModule() {
    }

    public SnapshotCache createLastKnownLocationCache(FileCacheFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return factory.createCache("last_known_location.cache", LastKnownLocation.class);
    }
}
