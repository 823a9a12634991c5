/*
 * Supplies CacheModule's String-backed messaging-token cache and throws if the module returns
 * null.
 */
package app.di;

import app.cache.FileCacheFactory;
import app.cache.SnapshotCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MessagingTokenCacheFactory implements Factory {

    public static SnapshotCache provideMessagingTokenCache(FileCacheFactory fileCacheFactory) {
        return (SnapshotCache) Preconditions.checkNotNullFromProvides(
                app.di.CacheModule.INSTANCE.provideMessagingTokenCache(fileCacheFactory)
        );
    }
}
