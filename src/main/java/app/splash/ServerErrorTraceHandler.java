/*
 * Error callback for the server step. It tags the trace with a server error and records api_init
 * as the milliseconds since startTime, so the metric is written on failure as well as on success.
 */
package app.splash;

import com.google.firebase.perf.metrics.Trace;

import kotlin.Unit;

import functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ServerErrorTraceHandler extends Lambda implements Function1 {
    /**
     * Wall-clock milliseconds taken before the server step started.
     */
    final long startTime;
    final Trace trace;

    ServerErrorTraceHandler(Trace trace, long startTime) {
        super(1);
        this.trace = trace;
        this.startTime = startTime;
    }

    @Override // functions.Function1
    public Object invoke(Object p12) {
        invoke((Throwable) p12);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        this.trace.putAttribute("server", "error");
        this.trace.putMetric("api_init", SplashInitializer.elapsedMillis(this.startTime));
    }
}
