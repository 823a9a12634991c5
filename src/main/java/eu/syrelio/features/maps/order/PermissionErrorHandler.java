/*
 * Recovers from a failed location-access check. It waits for the map-ready relay to report true,
 * then runs PermissionRequestFunction to request permission and verify it. The resulting
 * Completable stands in for the failed check, so location streaming starts only once this
 * completes.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.features.maps.MapsActivity;

import io.reactivex.CompletableSource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class PermissionErrorHandler extends Lambda implements Function1 {
    final MapsActivity activity;
    final StartAddressResolver resolver;

    PermissionErrorHandler(MapsActivity activity, StartAddressResolver resolver) {
        super(1);
        this.activity = activity;
        this.resolver = resolver;
    }

    private static final boolean invokeBooleanPredicate(Function1 function, Object value) {
        return (Boolean) function.invoke(value);
    }

    private static final CompletableSource invokeCompletableSource(Function1 function, Object value) {
        return (CompletableSource) function.invoke(value);
    }

    public final CompletableSource handlePermissionError(Throwable it) {
        Function1 requestPermission = new PermissionRequestFunction(this.resolver, this.activity);
        // firstElement ends the wait at the first true value. If the relay completes without one,
        // the Maybe is empty and the Completable completes without ever requesting permission.
        return this.activity.getMapReadyRelay()
                .filter(o -> invokeBooleanPredicate(CompleteFilter.INSTANCE, o))
                .firstElement()
                .flatMapCompletable(o -> invokeCompletableSource(requestPermission, o));
    }

    @Override
    public Object invoke(Object p1) {
        return handlePermissionError((Throwable) p1);
    }
}
