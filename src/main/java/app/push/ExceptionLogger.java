/*
 * Wraps an AppLogger as a Function1 so an Rx error hook can forward a Throwable to its
 * logException method.
 */
package app.push;

import logs.AppLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ExceptionLogger extends FunctionReferenceImpl implements Function1 {
    ExceptionLogger(Object receiver) {
        // The receiver given here is stored as this.receiver, which logException casts back to
        // AppLogger.
        super(1, receiver, AppLogger.class, "logException", "logException(Ljava/lang/Throwable;)V", 0);
    }

    public final void logException(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "p0");
        ((AppLogger) this.receiver).logException(throwable);
    }

    @Override
    public Object invoke(Object value) {
        logException((Throwable) value);
        // Returns Unit because Function1 must yield a value.
        return Unit.INSTANCE;
    }
}
