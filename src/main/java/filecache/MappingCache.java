/*
 * Wraps another SnapshotCache and converts values through an Adapter. save encodes S into the
 * delegate's type. load decodes each delegate snapshot back to S and keeps its timestamp. clear
 * passes straight through. An empty or failing delegate load passes through unchanged, because map
 * only touches a present snapshot.
 */
package filecache;

import app.cache.CacheSnapshot;
import app.cache.SnapshotCache;

import io.reactivex.Maybe;

import java.time.Instant;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MappingCache<S, T> implements SnapshotCache<S> {
    private final Adapter adapter;
    private final SnapshotCache delegate;

    public MappingCache(SnapshotCache baseCache, Adapter adapter) {
        Intrinsics.checkNotNullParameter(baseCache, "baseCache");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.delegate = baseCache;
        this.adapter = adapter;
    }

    /**
     * Static accessor through which the local DecodeSnapshot class reaches the adapter.
     */
    public static final Adapter getAdapter(MappingCache mappingCache) {
        return mappingCache.adapter;
    }

    private static final CacheSnapshot load$lambda$1(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (CacheSnapshot) function1.invoke(obj);
    }

    @Override
    public void clear() {
        this.delegate.clear();
    }

    @Override
    public Maybe<CacheSnapshot<S>> load() {
        Maybe load = this.delegate.load();
        final class DecodeSnapshot extends Lambda implements Function1 {
            DecodeSnapshot() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                return invoke((CacheSnapshot) p1);
            }

            public final CacheSnapshot invoke(CacheSnapshot snapshot) {
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                // An exception from decode surfaces as an error on the returned Maybe.
                Object decode = MappingCache.getAdapter(MappingCache.this).decode(snapshot.getData());
                Instant timestamp = snapshot.getTimestamp();
                return new CacheSnapshot(decode, timestamp);
            }
        }
        final Function1 decoder = new DecodeSnapshot();
        Maybe<CacheSnapshot<S>> mapped = load.map(obj -> MappingCache.load$lambda$1(decoder, obj));
        Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
        return mapped;
    }

    @Override
    public void save(S data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Encoding runs before the delegate call, so an encode failure leaves the delegate
        // untouched.
        this.delegate.save(this.adapter.encode(data));
    }

    /**
     * decode runs on load and encode on save, so a value survives a round trip only when
     * decode(encode(s)) gives it back.
     */
    public interface Adapter<S, T> {
        S decode(T obj);

        T encode(S s);
    }
}
