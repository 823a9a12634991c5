/*
 * Wraps a SnapshotCache in a MappingCache that converts values through two functions, so callers
 * can store and read a different type than the underlying cache holds.
 */
package app.cache;

import filecache.MappingCache;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class CacheMappingKt {

  public static final SnapshotCache mapCache(
      SnapshotCache cache,
      Function1<Object,Object> downwards,
      Function1<Object,Object> upwards
  ) {
    Intrinsics.checkNotNullParameter(cache, "<this>");
    Intrinsics.checkNotNullParameter(downwards, "downwards");
    Intrinsics.checkNotNullParameter(upwards, "upwards");

    MappingCache.Adapter<Object, Object> adapter = new MappingCache.Adapter<Object,Object>() {
      // encode applies upwards to mappedData and decode applies downwards to baseData; both throw
      // on a null argument instead of passing it to the function.
      public Object encode(Object mappedData) {
        Intrinsics.checkNotNullParameter(mappedData, "mappedData");
        return upwards.invoke(mappedData);
      }

      public Object decode(Object baseData) {
        Intrinsics.checkNotNullParameter(baseData, "baseData");
        return downwards.invoke(baseData);
      }
    };

    MappingCache mappingCache = new MappingCache<Object, Object>(cache, adapter);
    return mappingCache;
  }
}
