/*
 * Singleton one-argument function that casts its argument to Throwable and passes it to
 * Logger.logThrowable. It returns Unit, so it can serve as an error handler wherever a Function1
 * is expected.
 */
package eu.syrelio.features.maps.order.mandatory;

import app.log.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class ErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1, Logger.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        Logger.logThrowable(th);
    }
}
