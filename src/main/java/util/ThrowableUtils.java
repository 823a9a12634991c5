/*
 * Throwable helpers: addSuppressed records one throwable as suppressed by another through the
 * platform layer, and stackTraceToString renders printStackTrace output as a String.
 */
package util;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.internal.PlatformImplementationsKt;
import kotlin.jvm.internal.Intrinsics;

abstract class ThrowableUtils {
	public static void addSuppressed(Throwable e, Throwable exception) {
		Intrinsics.checkNotNullParameter(e, "<this>");
		Intrinsics.checkNotNullParameter(exception, "exception");
		// Java's Throwable.addSuppressed throws IllegalArgumentException when a throwable would
		// suppress itself, so that case is skipped.
		if (e != exception) {
			PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(e, exception);
		}
	}

	public static String stackTraceToString(Throwable e) {
		Intrinsics.checkNotNullParameter(e, "<this>");
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		e.printStackTrace(printWriter);
		// Flushing pushes all output into the StringWriter before it is read.
		printWriter.flush();
		String stackTrace = stringWriter.toString();
		Intrinsics.checkNotNullExpressionValue(stackTrace, "toString(...)");
		return stackTrace;
	}
}
