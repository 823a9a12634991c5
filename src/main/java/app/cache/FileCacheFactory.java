/*
 * Builds file-backed snapshot caches that serialise values as JSON with Moshi. Each cache gets a
 * file under a base directory and a Moshi adapter, looked up either by class or by reflected Type.
 * createCache itself calls neither the directory supplier nor Moshi; both calls are wrapped as
 * functions and handed to LazyFactory.
 */
package app.cache;

import filecache.FileCache;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;

import kotlin.jvm.functions.Function0;

import java.io.File;
import java.lang.reflect.Type;
import java.util.function.Supplier;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.Lazy;
import util.LazyFactory;

public final class FileCacheFactory {
  private final Moshi moshi;
  private final Supplier baseDirSupplier;


  public FileCacheFactory(Moshi moshi, Supplier baseDirSupplier) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Intrinsics.checkNotNullParameter(baseDirSupplier, "baseDirSupplier");

    this.moshi = moshi;
    this.baseDirSupplier = baseDirSupplier;
  }

  /**
   * The directory is fetched from the supplier only when the function runs; it must be a non-null
   * File, or the null check or the cast throws. E.g. directory dir and name "orders.json" give
   * dir/orders.json.
   */
  private final Lazy baseFile(final String fileName) {
    final class BaseFile extends Lambda implements Function0 {
      BaseFile() {
        super(0);
      }

      @Override
      public final File invoke() {
        final Object dir = baseDirSupplier.get();
        Intrinsics.checkNotNullExpressionValue(dir, "get(...)");
        File directory = (File)dir;

        return new File(directory, fileName);
      }
    }

    return LazyFactory.lazyDefault(
        new BaseFile()
    );
  }


  /**
   * Use this for plain classes; generic types such as lists need createTypeCache, because a Class
   * cannot carry type arguments.
   */
  public final <T> SnapshotCache<T> createCache(final String fileName, final Class<T> clazz) {
    Intrinsics.checkNotNullParameter(fileName, "fileName");
    Intrinsics.checkNotNullParameter(clazz, "clazz");
    final class ClassAdapterFactory extends Lambda implements Function0 {
      ClassAdapterFactory() {
        super(0);
      }

      @Override
      public final JsonAdapter invoke() {
        return moshi.adapter(clazz);
      }
    }
    return new FileCache(baseFile(fileName), LazyFactory.lazyDefault(new ClassAdapterFactory()));
  }


  /**
   * Same as createCache, but the adapter is resolved from a reflected Type, such as a
   * parameterised collection type, and the result is an untyped SnapshotCache.
   */
  public final SnapshotCache createTypeCache(final String fileName, final Type type) {
    Intrinsics.checkNotNullParameter(fileName, "fileName");
    Intrinsics.checkNotNullParameter(type, "type");
    final class TypeAdapterFactory extends Lambda implements Function0 {
      TypeAdapterFactory() {
        super(0);
      }

      @SuppressWarnings("unchecked")
      @Override
      public final JsonAdapter invoke() {
        return moshi.adapter(type);
      }
    }
    return new FileCache(baseFile(fileName), LazyFactory.lazyDefault(new TypeAdapterFactory()));
  }

  /**
   * Creates a factory bound to a given base directory supplier; CacheCreator implements it.
   */
  public interface Creator {
    FileCacheFactory create(Supplier baseDirSupplier);
  }
}
