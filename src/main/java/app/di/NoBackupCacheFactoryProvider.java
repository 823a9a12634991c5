/*
 * Supplies AppModule's FileCacheFactory rooted in the no-backup files directory and throws if the
 * module returns null.
 */
package app.di;

import android.content.Context;
import app.cache.FileCacheFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NoBackupCacheFactoryProvider implements Factory {
   public static FileCacheFactory provideNoBackupCacheFactory(AppModule module, Context context, FileCacheFactory.Creator creator) {
      return (FileCacheFactory)Preconditions.checkNotNullFromProvides(module.provideNoBackupCacheFactory(context, creator));
   }
}
