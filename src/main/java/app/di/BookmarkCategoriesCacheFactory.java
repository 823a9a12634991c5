/*
 * Supplies the bookmark-categories expiring cache from CacheModule and throws if that method
 * returns null.
 */
package app.di;

import app.cache.ExpiringCache;
import app.cache.FileCacheFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BookmarkCategoriesCacheFactory implements Factory {
   public static ExpiringCache provideBookmarkCategoriesCache(FileCacheFactory fileCacheFactory) {
      return (ExpiringCache)Preconditions.checkNotNullFromProvides(CacheModule.INSTANCE.provideBookmarkCategoriesCache(fileCacheFactory));
   }
}
