/*
 * Factory that builds a new BookmarkCache around the LocationDao taken from its provider on each
 * get. The static helpers offer the same construction without a provider.
 */
package app.base;

import app.dao.LocationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkCacheFactory implements Factory<BookmarkCache> {
    private final Provider<LocationDao> daoProvider;

    public BookmarkCacheFactory(Provider<LocationDao> daoProvider) {
        this.daoProvider = daoProvider;
    }

    @Override
    public BookmarkCache get() {
        return createBookmarkCache(daoProvider.get());
    }

    public static BookmarkCacheFactory create(Provider<LocationDao> daoProvider) {
        return new BookmarkCacheFactory(daoProvider);
    }

    public static BookmarkCache createBookmarkCache(LocationDao dao) {
        return new BookmarkCache(dao);
    }
}
