package filecache;

import app.cache.CacheSnapshot;
import app.cache.SnapshotCache;

import app.log.Logger;

import util.g_2;
import util.v_2;

import io.reactivex.Maybe;

import j7.h_2;

import java.io.File;
import java.time.Instant;

import nc.e_2;
import nc.f_2;
import nc.t_2;

import pb.b_2;

import tb.n_2;

/**
 * Persists a single value as one file through a serializer. Both the file and the serializer are
 * obtained through getValue on each use.
 */
public final class FileCache<T> implements SnapshotCache<T> {
    private final g_2 file;
    private final g_2 serializer;

    public FileCache(g_2 lazyFile, g_2 lazyAdapter) {
        n_2.f(lazyFile, "lazyFile");
        n_2.f(lazyAdapter, "lazyAdapter");
        this.file = lazyFile;
        this.serializer = lazyAdapter;
    }

    /**
     * If another writer creates the file between the exists check and createNewFile, createNewFile
     * returns false and this throws.
     */
    private final void ensureFile(File file) {
        try {
            if (file.exists()) {
                return;
            }
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            if (file.createNewFile()) {
                return;
            }
            throw new IllegalStateException(("Creation of file " + file + " failed").toString());
        } catch (Throwable th) {
            // Rethrows the throwable unchanged, so an IOException from createNewFile reaches the
            // caller undeclared.
            throw sneakyThrow(th);
        }
    }

    private final CacheSnapshot readSnapshot() {
        final File file = (File) this.file.getValue();
        // Returning null here makes fromCallable complete the Maybe empty rather than fail.
        if (!file.exists()) {
            return null;
        }
        Object fromJson;
        try {
            final f_2 source = t_2.b(t_2.h(file));
            try {
                fromJson = ((h_2) this.serializer.getValue()).d(source);
            } catch (Throwable th) {
                b_2.a(source, th);
                throw th;
            }
            b_2.a(source, null);
        } catch (Exception e) {
            Logger.logThrowableWithMessage(e, "Failed reading cache file " + file);
            file.delete();
            return null;
        }
        // This check is outside the catch, so a file that parses to null throws instead of being
        // deleted.
        if (fromJson == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        // The timestamp is the file's modification time, so it reflects the last save.
        Instant ofEpochMilli = Instant.ofEpochMilli(file.lastModified());
        n_2.e(ofEpochMilli, "ofEpochMilli(...)");
        return new CacheSnapshot(fromJson, ofEpochMilli);
    }

    @Override
    public void clear() {
        ((File) this.file.getValue()).delete();
    }

    @Override
    public Maybe<CacheSnapshot<T>> load() {
        final FileCache<T> fileCache = this;
        Maybe<CacheSnapshot<T>> maybe = Maybe.x(() -> fileCache.readSnapshot());
        n_2.e(maybe, "fromCallable(...)");
        return maybe;
    }

    @Override
    public void save(T t) {
        n_2.f(t, "data");
        final File file = (File) this.file.getValue();
        ensureFile(file);
        final e_2 sink = t_2.a(t_2.g(file, false, 1, null));
        Throwable th = null;
        try {
            ((h_2) this.serializer.getValue()).m(sink, t);
            v_2 unit = v_2.a;
        } catch (Throwable th2) {
            try {
                th = th2;
                throw sneakyThrow(th2);
            } finally {
                b_2.a(sink, th);
            }
        }
        b_2.a(sink, null);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
