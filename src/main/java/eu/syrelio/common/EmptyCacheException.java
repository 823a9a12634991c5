package eu.syrelio.common;

import eu.syrelio.di.app.NoContentException;

import kotlin.jvm.internal.Intrinsics;

/**
 * An exception indicating that no content is cached.
 */
public final class EmptyCacheException extends RuntimeException {

    /**
     * Always wraps a NoContentException under the fixed message "Cache is empty".
     */
    public EmptyCacheException(NoContentException cause) {
        super("Cache is empty", cause);
        Intrinsics.checkNotNullParameter(cause, "cause");
    }
}
