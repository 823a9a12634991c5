/*
 * Records each throwable it receives as a non-fatal exception in Firebase Crashlytics. The shared
 * INSTANCE serves as an RxJava error callback, and invoke only casts its argument and forwards it
 * to log.
 */
package eu.syrelio.features.maps.order;

import kotlin.Unit;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1);
    }

    public final void log(Throwable e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    @Override
    public Object invoke(Object p1) {
        log((Throwable) p1);
        return Unit.INSTANCE;
    }
}
