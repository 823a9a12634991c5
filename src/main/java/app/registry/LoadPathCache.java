/*
 * Caches load paths by a key of three classes, storing one shared empty path for combinations
 * already found to have none. get returns null when nothing was stored and the empty path when
 * absence was stored; callers tell these apart with isEmptyPath. The map is read and written under
 * its own lock, while lookups borrow a spare key.
 */
package app.registry;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import com.bumptech.glide.util.MultiClassKey;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

public class LoadPathCache {
    // Sentinel stored for class combinations that have no load path.
    private static final LoadPath EMPTY_PATH;
    private final ArrayMap cache;
    private final AtomicReference cachedKey;

    static {
        Class<Object> cls = Object.class;
        // Built from Object classes with one decode path that has no decoders and a unit
        // transcoder.
        EMPTY_PATH = new LoadPath(cls, cls, cls, Collections.singletonList(new DecodePath(cls, cls, cls, Collections.emptyList(), new UnitTranscoder(), null)), null);
    }

    public LoadPathCache() {
        this.cache = new ArrayMap();
        this.cachedKey = new AtomicReference();
    }

    // Reuses one key instance for lookups instead of allocating a new one each time.
    private MultiClassKey takeKey(Class cls, Class cls2, Class cls3) {
        MultiClassKey multiClassKey = (MultiClassKey) this.cachedKey.getAndSet(null);
        if (multiClassKey == null) {
            multiClassKey = new MultiClassKey();
        }
        multiClassKey.set(cls, cls2, cls3);
        return multiClassKey;
    }

    public LoadPath get(Class cls, Class cls2, Class cls3) {
        LoadPath loadPath;
        MultiClassKey multiClassKeyTakeKey = takeKey(cls, cls2, cls3);
        synchronized (this.cache) {
            loadPath = (LoadPath) this.cache.get(multiClassKeyTakeKey);
        }
        // The key goes back for the next lookup only after the map read has finished.
        this.cachedKey.set(multiClassKeyTakeKey);
        return loadPath;
    }

    public boolean isEmptyPath(LoadPath loadPath) {
        return EMPTY_PATH.equals(loadPath);
    }

    /**
     * A null path is stored as the empty path, so later gets report the combination as known.
     */
    public void put(Class cls, Class cls2, Class cls3, LoadPath loadPath) {
        synchronized (this.cache) {
            this.cache.put(new MultiClassKey(cls, cls2, cls3), loadPath == null ? EMPTY_PATH : loadPath);
        }
    }
}
