/*
 * Caches lists by a key of three classes, reusing one spare key object for lookups and guarding
 * the map with its own lock.
 */
package app.registry;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

public class ListCache {
    private final ArrayMap cache = new ArrayMap();
    private final AtomicReference cachedKey = new AtomicReference();

    public List get(Class cls, Class cls2, Class cls3) {
        // Taking the spare key leaves null behind, so a concurrent caller allocates its own key
        // instead of sharing a mutable one.
        MultiClassKey multiClassKey = (MultiClassKey) this.cachedKey.getAndSet(null);
        if (multiClassKey == null) {
            multiClassKey = new MultiClassKey(cls, cls2, cls3);
        } else {
            multiClassKey.set(cls, cls2, cls3);
        }
        List list = null;
        synchronized (this.cache) {
            list = (List) this.cache.get(multiClassKey);
        }
        this.cachedKey.set(multiClassKey);
        return list;
    }

    public void put(Class cls, Class cls2, Class cls3, List list) {
        synchronized (this.cache) {
            // A fresh key is stored because the spare key is mutated by later lookups.
            this.cache.put(new MultiClassKey(cls, cls2, cls3), list);
        }
    }
}
