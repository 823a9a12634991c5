/*
 * Logging extension points for Completable, Maybe, Observable and Single that check their
 * reference arguments for null and hand back the same stream object; the $default variants fill in
 * an omitted length or formatter.
 */
package app.rx;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

// These helpers return the source stream unchanged.
public abstract class RxLoggingKt {
    /**
     * The stream, tag and formatter must be non-null or an exception is thrown; maxLogLength is
     * not range-checked.
     */
    public static final Maybe logMaybe(Maybe maybe, String tag, int maxLogLength, Function1 formatter) {
        Intrinsics.checkNotNullParameter(maybe, "<this>");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(formatter, "formatter");
        return maybe;
    }

    public static Maybe logMaybe$default(Maybe maybe, String tag, int maxLogLength, Function1 formatter, int mask, Object marker) {
        // Mask value 2 marks maxLogLength as omitted and value 4 the formatter; e.g. mask 6 gives
        // 180 and ToStringFormatterMaybe, while mask 2 keeps the caller's formatter with length
        // 180. marker is not read.
        return logMaybe(maybe, tag, (mask & 2) != 0 ? 180 : maxLogLength, (mask & 4) != 0 ? ToStringFormatterMaybe.INSTANCE : formatter);
    }

    public static final Observable logObservable(Observable observable, String tag, int maxLogLength, Function1 formatter) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(formatter, "formatter");
        return observable;
    }

    public static Observable logObservable$default(Observable observable, String tag, int maxLogLength, Function1 formatter, int mask, Object marker) {
        // Same mask rules, with ToStringFormatterObservable as the fallback formatter.
        return logObservable(observable, tag, (mask & 2) != 0 ? 180 : maxLogLength, (mask & 4) != 0 ? ToStringFormatterObservable.INSTANCE : formatter);
    }

    /**
     * Only the stream and tag are checked; either being null throws.
     */
    public static final Completable logCompletable(Completable completable, String tag) {
        Intrinsics.checkNotNullParameter(completable, "<this>");
        Intrinsics.checkNotNullParameter(tag, "tag");
        return completable;
    }

    public static final Single logSingle(Single single, String tag, int maxLogLength, Function1 formatter) {
        Intrinsics.checkNotNullParameter(single, "<this>");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(formatter, "formatter");
        return single;
    }

    public static Single logSingle$default(Single single, String tag, int maxLogLength, Function1 formatter, int mask, Object marker) {
        // Same mask rules, with ToStringFormatterSingle as the fallback formatter.
        return logSingle(single, tag, (mask & 2) != 0 ? 180 : maxLogLength, (mask & 4) != 0 ? ToStringFormatterSingle.INSTANCE : formatter);
    }
}
