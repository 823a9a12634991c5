/*
 * Singleton Function1 that fetchOrders uses as its error callback. It records each throwable as a
 * non-fatal exception in Firebase Crashlytics.
 */
package app.activeorder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CrashlyticsErrorLogger extends Lambda implements Function1 {
    public static final CrashlyticsErrorLogger INSTANCE = new CrashlyticsErrorLogger();

    CrashlyticsErrorLogger() {
        super(1);
    }

    public final void logError(Throwable e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    @Override
    public Object invoke(Object o) {
        logError((Throwable) o);
        return Unit.INSTANCE;
    }
}
