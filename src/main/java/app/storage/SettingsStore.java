/*
 * Keeps settings entries in memory and persists them through KeyValueStorage on a TaskExecutor, so
 * callers never wait on storage. Plain and encrypted entries each live in a WriteBuffer whose
 * size-limited StringLimiter is marked dirty on every accepted put; a single queued flush task
 * then snapshots the map and writes it under the current storeKey. A single pending string and a
 * recent-key list follow the same mark-then-write pattern through queueValue and queueKeys. open
 * fills all four from storage without marking them, and setStoreKey rewrites the current contents
 * under a new key.
 */
package app.storage;

import common.StringUtils;
import common.TaskExecutor;
import files.Storage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public class SettingsStore {

    /**
     * Limits handed to each buffer's StringLimiter, chosen per buffer in the WriteBuffer
     * constructor; PLAIN_VALUE_SIZELIMIT also caps strings passed to queueValue.
     */
    private static final int PLAIN_VALUE_CAPACITY_DEFAULT = 64;
    private static final int PLAIN_VALUE_SIZELIMIT = 1024;
    private static final int SECURE_VALUE_CAPACITY_DEFAULT = 64;
    private static final int SECURE_VALUE_SIZELIMIT = 8192;

    private final WriteBuffer plainStore = new WriteBuffer(false);
    private final WriteBuffer secureStore = new WriteBuffer(true);
    private final KeyValueStorage storage;
    private final RecentKeyList recentKeys = new RecentKeyList(128);
    /**
     * The reference is the pending string, and the mark is true while it differs from what storage
     * last received; both are read and changed under a lock on this object.
     */
    private final AtomicMarkableReference<String> pendingValue =
            new AtomicMarkableReference<>(null, false);

    private final TaskExecutor executor;

    /**
     * Volatile because flush tasks read it on executor threads without taking storeKeyLock, so
     * they see a key set by setStoreKey.
     */
    private volatile String storeKey;
    private final Object storeKeyLock = new Object();

    /**
     * Batches writes for one of the two maps: puts go into the in-memory cache at once, and
     * storage sees them later in one writeMap call.
     */
    private class WriteBuffer {
        private final boolean encrypted;
        /**
         * Non-null only while a flush task is queued and has not yet started; used to coalesce
         * flush requests.
         */
        private final AtomicReference<Callable<Void>> pendingTask;
        /**
         * Mark true means the cache holds entries not yet handed to storage.
         */
        final AtomicMarkableReference<StringLimiter> cache;

        public WriteBuffer(boolean encrypted) {
            this.pendingTask = new AtomicReference<>(null);
            this.encrypted = encrypted;

            final int bufferCapacity = encrypted ?
                    SECURE_VALUE_CAPACITY_DEFAULT :
                    PLAIN_VALUE_CAPACITY_DEFAULT;
            final int bufferSize = encrypted ?
                    SECURE_VALUE_SIZELIMIT :
                    PLAIN_VALUE_SIZELIMIT;
            this.cache = new AtomicMarkableReference<>(
                    new StringLimiter(bufferCapacity, bufferSize), false);
        }

        /**
         * pendingTask is cleared before the flush, so a put arriving during the write queues a
         * fresh task instead of finding the slot taken and relying on a flush that has already
         * taken its snapshot.
         */
        private Void completeFlush() {
            pendingTask.set(null);
            flushCache();
            return null;
        }

        private void scheduleFlush() {
            final Callable<Void> flusher = this::completeFlush;
            // Only the caller that moves the slot from null submits a task; for example, ten puts
            // before the executor runs it produce one task and one storage write.
            if (pendingTask.compareAndSet(null, flusher)) {
                executor.execute(flusher);
            }
        }

        private void flushCache() {
            Map<String, String> encodedValues = null;
            // Same monitor as putValue, so taking the snapshot and clearing the mark cannot
            // interleave with a put; a put after this point re-marks the cache.
            synchronized (this) {
                if (cache.isMarked()) {
                    final StringLimiter taskCache = cache.getReference();
                    encodedValues = taskCache.toMap();
                    cache.set(cache.getReference(), false);
                }
            }

            // The write runs outside the lock so puts are not held up by storage I/O, and it is
            // skipped when nothing was marked.
            if (encodedValues != null) {
                storage.writeMap(storeKey, encodedValues, encrypted);
            }
        }

        /**
         * Reads the current cache without the buffer lock, so it can include puts whose flush has
         * not run yet.
         */
        public Map<String, String> getValues() {
            return cache.getReference().toMap();
        }

        public boolean putValue(String key, String value) {
            synchronized (this) {
                final StringLimiter bufferCache = cache.getReference();
                // When the limiter rejects the entry, nothing is marked or scheduled and the
                // caller gets false.
                if (!bufferCache.put(key, value)) return false;

                cache.set(bufferCache, true);
            }

            scheduleFlush();
            return true;
        }
    }

    /**
     * Builds a store and loads its saved plain map, encrypted map, pending value and recent keys
     * before handing it out.
     */
    public static SettingsStore open(String storeKey, Storage backend, TaskExecutor executor) {
        final KeyValueStorage storage = new KeyValueStorage(backend);
        final SettingsStore result = new SettingsStore(storeKey, backend, executor);

        // Loading goes straight into the caches and leaves them unmarked, so opening does not
        // schedule a write of the data just read.
        result.plainStore.cache.getReference().load(storage.readMap(storeKey, false));
        result.secureStore.cache.getReference().load(storage.readMap(storeKey, true));
        result.pendingValue.set(storage.readPendingValue(storeKey), false);
        result.recentKeys.addKeys(storage.readRecentKeys(storeKey));

        return result;
    }

    /**
     * Reads the pending value stored for the given key.
     */
    public static String loadKey(String storeKey, Storage backend) {
        final KeyValueStorage storage = new KeyValueStorage(backend);
        return storage.readPendingValue(storeKey);
    }

    public SettingsStore(String storeKey, Storage backend, TaskExecutor executor) {
        this.storeKey = storeKey;
        this.storage = new KeyValueStorage(backend);
        this.executor = executor;
    }

    public Map<String, String> getPlainEntries() {
        return plainStore.getValues();
    }

    public Map<String, String> getSecureEntries() {
        return secureStore.getValues();
    }

    public List<String> getRecentKeys() {
        return recentKeys.getKeys();
    }

    public String getPendingValue() {
        return pendingValue.getReference();
    }

    public boolean putPlain(String key, String value) {
        return plainStore.putValue(key, value);
    }

    public boolean putSecure(String key, String value) {
        return secureStore.putValue(key, value);
    }

    /**
     * Moves the store to a new key by rewriting the plain entries, pending value and recent keys
     * under it; a null pending value, an empty map or an empty key list is not written.
     */
    public void setStoreKey(String newKey) {
        synchronized (storeKeyLock) {
            // The key changes first so flush tasks that run from here on target the new key.
            this.storeKey = newKey;

            // write the current contents under the new key
            final Map<String, String> old = plainStore.getValues();
            final List<String> oldKeys = recentKeys.snapshotKeys();
            if (getPendingValue() != null) {
                storage.writePendingValue(newKey, getPendingValue());
            }
            if (!old.isEmpty()) {
                storage.writePlainMap(newKey, old);
            }
            if (!oldKeys.isEmpty()) {
                storage.writeRecentKeys(newKey, oldKeys);
            }
        }
    }

    /**
     * Truncates the value to PLAIN_VALUE_SIZELIMIT, does nothing when it equals the current
     * pending value, and otherwise marks it and queues runFlush.
     */
    public void queueValue(final String newValue) {
        final String encoded = StringLimiter.truncate(newValue, PLAIN_VALUE_SIZELIMIT);
        synchronized (pendingValue) {
            final String old = pendingValue.getReference();
            if (StringUtils.areEqual(encoded, old)) return;

            pendingValue.set(encoded, true);
        }

        // Every change queues a task, but flushPending writes only while the mark is set, so a
        // task that runs after an earlier one has already written becomes a no-op.
        executor.execute(this::runFlush);
    }

    /**
     * Returns true and queues a write when addKeys reports a change, false otherwise.
     */
    public boolean queueKeys(final List<String> newKeys) {
        synchronized (recentKeys) {
            if (recentKeys.addKeys(newKeys)) {
                // The snapshot is taken under the lock so the queued task writes the list as it
                // stood after this change, even if later calls add more.
                final List<String> stored = recentKeys.snapshotKeys();
                executor.execute(() -> writeKeys(stored));
                return true;
            }
        }
        return false;
    }

    private Object runFlush() {
        flushPending();
        return null;
    }

    /**
     * Uses storeKey as it is when the task runs, not when it was queued.
     */
    private Object writeKeys(List<String> newKeys) {
        storage.writeRecentKeys(storeKey, newKeys);
        return null;
    }

    /**
     * Takes the value and clears the mark under the lock, then writes outside it; if another
     * queueValue marks a newer value meanwhile, its own task writes that one.
     */
    private void flushPending() {
        String toWrite = null;
        boolean changed = false;
        synchronized(pendingValue) {
            if (pendingValue.isMarked()) {
                toWrite = getPendingValue();
                pendingValue.set(toWrite, false);
                changed = true;
            }
        }

        if (changed) {
            storage.writePendingValue(storeKey, toWrite);
        }
    }
}
