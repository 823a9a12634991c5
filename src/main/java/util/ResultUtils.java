/*
 * Helpers for Kotlin Result values held as Objects: createFailure wraps a throwable in
 * Result.Failure, and throwOnFailure throws it back out and returns normally for any other value,
 * null included.
 */
package util;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

public abstract class ResultUtils {
	public static final Object createFailure(Throwable exception) {
		Intrinsics.checkNotNullParameter(exception, "exception");
		return new Result.Failure(exception);
	}

	/**
	 * The throw inside the try lands in the catch, which passes it unchanged through rethrow so
	 * checked exceptions need no throws clause.
	 */
	public static final void throwOnFailure(Object o) {
		try {
			if (o instanceof Result.Failure) {
				throw ((Result.Failure) o).exception;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it as checked.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
