/*
 * Marks Play services as missing on the performance trace whenever it is called with an error. The
 * error itself is ignored, and the Object overload returns Unit so it fits Function1.
 */
package app.splash;

import com.google.firebase.perf.metrics.Trace;

import kotlin.Unit;

import functions.Function1;

import kotlin.jvm.internal.Lambda;

final class PlayMissingTraceHandler extends Lambda implements Function1 {
    final Trace trace;

    PlayMissingTraceHandler(Trace trace) {
        super(1);
        this.trace = trace;
    }

    @Override // functions.Function1
    public Object invoke(Object p12) {
        invoke((Throwable) p12);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        this.trace.putAttribute("play", "missing");
    }
}
