/*
 * Contract for a single-value cache whose load yields a timestamped snapshot, or nothing, as a
 * Maybe; FACTORY.create returns an EmptyCache.
 */
package app.cache;

import filecache.EmptyCache;

import io.reactivex.Maybe;

public interface SnapshotCache<T> {

  Maybe<CacheSnapshot<T>> load();
  void save(T value);
  void clear();

  Factory FACTORY = Factory.INSTANCE;

  final class Factory {
    static final Factory INSTANCE = new Factory();
    private Factory() { }

    public final SnapshotCache create() {
      return new EmptyCache();
    }
  }
}
