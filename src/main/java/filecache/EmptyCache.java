/*
 * A SnapshotCache that keeps nothing: load always completes empty, clear does nothing, and save
 * only rejects null data.
 */
package filecache;

import app.cache.CacheSnapshot;
import app.cache.SnapshotCache;

import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyCache implements SnapshotCache<Object> {
    @Override
    public void clear() {
    }

    @Override
    public Maybe<CacheSnapshot<Object>> load() {
        Maybe<CacheSnapshot<Object>> empty = Maybe.empty();
        Intrinsics.checkNotNullExpressionValue(empty, "empty(...)");
        return empty;
    }

    @Override
    public void save(Object data) {
        // Throws on null; otherwise the data is simply dropped.
        Intrinsics.checkNotNullParameter(data, "data");
    }
}
