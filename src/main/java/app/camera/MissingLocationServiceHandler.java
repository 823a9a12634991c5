/*
 * Bound function reference that routes a location-settings error to the UserLocationMonitor it was
 * created with. observeLocationUpdates passes it to onErrorResumeNext.
 */
package app.camera;

import kotlin.jvm.functions.Function1;

import io.reactivex.CompletableSource;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class MissingLocationServiceHandler extends FunctionReferenceImpl implements Function1 {
    MissingLocationServiceHandler(Object receiver) {
        super(1, receiver, UserLocationMonitor.class, "handleMissingLocationService", "handleMissingLocationService(Ljava/lang/Throwable;)Lio/reactivex/CompletableSource;", 0);
    }

    @Override
    public final Object invoke(Object p0) {
        return invoke((Throwable) p0);
    }

    /**
     * receiver is the monitor given to the constructor. The call goes through the public static
     * bridge handleLocationServiceError, because this class cannot reach the private
     * handleMissingLocationService directly.
     */
    public final CompletableSource invoke(Throwable p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return UserLocationMonitor.handleLocationServiceError((UserLocationMonitor) receiver, p0);
    }
}
