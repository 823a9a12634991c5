/*
 * Marks the user as logged out on a performance trace. The error it receives is not inspected, and
 * the Object overload returns Unit so it fits Function1 as a doOnError callback.
 */
package app.splash;

import com.google.firebase.perf.metrics.Trace;

import kotlin.Unit;

import functions.Function1;

import kotlin.jvm.internal.Lambda;

final class LoggedOutTraceHandler extends Lambda implements Function1 {
    final Trace trace;

    LoggedOutTraceHandler(Trace trace) {
        super(1);
        this.trace = trace;
    }

    @Override // functions.Function1
    public Object invoke(Object p12) {
        invoke((Throwable) p12);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        this.trace.putAttribute("user", "logged_out");
    }
}
