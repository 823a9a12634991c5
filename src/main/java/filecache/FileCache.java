/*
 * Persists one value as JSON in a file through a Moshi JsonAdapter and reads it back as a
 * CacheSnapshot stamped with the file's last-modified time. The file and adapter are Lazy and
 * resolved on first use. load defers readSnapshot to subscription through Maybe.fromCallable,
 * where a null result completes empty. save creates the file and its parent folders when needed,
 * then overwrites it. clear deletes it.
 */
package filecache;

import app.cache.CacheSnapshot;
import app.cache.SnapshotCache;

import app.log.Logger;

import util.Lazy;
import kotlin.Unit;

import io.reactivex.Maybe;

import com.squareup.moshi.JsonAdapter;

import java.io.File;
import java.time.Instant;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.Intrinsics;

public final class FileCache<T> implements SnapshotCache<T> {
    private final Lazy file;
    private final Lazy serializer;

    public FileCache(Lazy lazyFile, Lazy lazyAdapter) {
        Intrinsics.checkNotNullParameter(lazyFile, "lazyFile");
        Intrinsics.checkNotNullParameter(lazyAdapter, "lazyAdapter");
        this.file = lazyFile;
        this.serializer = lazyAdapter;
    }

    /**
     * mkdirs' result is ignored because createNewFile settles the outcome. A false return becomes
     * IllegalStateException, and that or an IOException is rethrown unchanged by sneakyThrow.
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
            throw sneakyThrow(th);
        }
    }

    /**
     * A missing file gives null. Any Exception while opening or parsing is logged, the file is
     * deleted and null is returned, so an unreadable cache is dropped and the next load completes
     * empty.
     */
    private final CacheSnapshot readSnapshot() {
        final File file = (File) this.file.getValue();
        if (!file.exists()) {
            return null;
        }
        Object fromJson;
        try {
            final BufferedSource source = Okio.buffer(Okio.source(file));
            try {
                fromJson = ((JsonAdapter) this.serializer.getValue()).fromJson(source);
            } catch (Throwable th) {
                // Closes the source and attaches any close failure to the original throwable
                // before rethrowing it.
                CloseableKt.closeFinally(source, th);
                throw th;
            }
            CloseableKt.closeFinally(source, null);
        } catch (Exception e) {
            Logger.logThrowableWithMessage(e, "Failed reading cache file " + file);
            file.delete();
            return null;
        }
        // Outside the catch above, so a file holding JSON null reaches the subscriber as an
        // IllegalStateException instead of being deleted.
        if (fromJson == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        Instant ofEpochMilli = Instant.ofEpochMilli(file.lastModified());
        Intrinsics.checkNotNullExpressionValue(ofEpochMilli, "ofEpochMilli(...)");
        return new CacheSnapshot(fromJson, ofEpochMilli);
    }

    @Override
    public void clear() {
        ((File) this.file.getValue()).delete();
    }

    @Override
    public Maybe<CacheSnapshot<T>> load() {
        final FileCache<T> fileCache = this;
        Maybe<CacheSnapshot<T>> maybe = Maybe.fromCallable(() -> fileCache.readSnapshot());
        Intrinsics.checkNotNullExpressionValue(maybe, "fromCallable(...)");
        return maybe;
    }

    @Override
    public void save(T t) {
        Intrinsics.checkNotNullParameter(t, "data");
        final File file = (File) this.file.getValue();
        ensureFile(file);
        final BufferedSink sink;
        try {
            // Append is false, so opening truncates the file. If toJson fails, whatever was
            // written remains, and a later readSnapshot deletes it if it cannot be parsed.
            sink = Okio.buffer(Okio.sink(file, false));
        } catch (java.io.FileNotFoundException e) {
            throw sneakyThrow(e);
        }
        Throwable th = null;
        try {
            ((JsonAdapter) this.serializer.getValue()).toJson(sink, t);
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th2) {
            try {
                th = th2;
                throw sneakyThrow(th2);
            } finally {
                // Closes the sink even on failure, recording the write error as the primary
                // throwable.
                CloseableKt.closeFinally(sink, th);
            }
        }
        CloseableKt.closeFinally(sink, null);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast is unchecked and erased, so no ClassCastException occurs. The RuntimeException
        // return type lets callers write throw sneakyThrow(...) to satisfy flow analysis.
        throw (E) thrown;
    }
}
