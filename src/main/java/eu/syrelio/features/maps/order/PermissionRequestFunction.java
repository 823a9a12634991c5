/*
 * Asks for location permission through the resolver's unprompted requester and then checks the
 * result, turning a refusal into PermissionDeniedException. It runs as the recovery step of
 * PermissionErrorHandler once the map reports ready.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.maps.PermissionDeniedException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class PermissionRequestFunction extends Lambda implements Function1 {
    final StartAddressResolver resolver;
    final MapsActivity activity;

    PermissionRequestFunction(StartAddressResolver resolver, MapsActivity activity) {
        super(1);
        this.resolver = resolver;
        this.activity = activity;
    }

    private static final void checkPermissionGranted(StartAddressResolver resolver) {
        if (!StartAddressResolver.getPermissionManager(resolver).hasAnyLocation()) {
            throw new PermissionDeniedException();
        }
    }

    public final CompletableSource requestPermissionAndWait(Boolean it) {
        // The check sits in fromAction after andThen, so it reads the permission state only after
        // the request completes. If the request itself fails, the check is skipped and that error
        // propagates instead.
        return StartAddressResolver.getUnpromptedPermissionRequester(this.resolver).requestPermission(this.activity, false)
                .andThen(Completable.fromAction(() -> checkPermissionGranted(this.resolver)));
    }

    @Override
    public Object invoke(Object p1) {
        return requestPermissionAndWait((Boolean) p1);
    }
}
