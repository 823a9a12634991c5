package app.cache;

import filecache.EmptyCache;

import io.reactivex.Maybe;

public interface SnapshotCache {

  Maybe<CacheSnapshot> load();
  void save(Object value);
  void clear();

  Factory FACTORY = Factory.INSTANCE;

  final class Factory {
    static final Factory INSTANCE = new Factory();
    private Factory() { }

    /**
     * Each call returns a new EmptyCache instance.
     */
    public final SnapshotCache create() {
      return new EmptyCache();
    }
  }
}
