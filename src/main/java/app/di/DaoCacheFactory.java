/*
 * Supplies the seven-day expiring wrapper around a BookmarkCache from CacheModule and throws if
 * the module returns null.
 */
package app.di;

import app.base.BookmarkCache;
import app.cache.ExpiringCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DaoCacheFactory implements Factory {

    public static ExpiringCache provideDaoCache(BookmarkCache daoCache) {
        return (ExpiringCache) Preconditions.checkNotNullFromProvides(
                app.di.CacheModule.INSTANCE.provideDaoCache(daoCache)
        );
    }
}
