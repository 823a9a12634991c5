/*
 * Turns the permission level returned by the location permission request into a Completable.
 * UserLocationMonitor.ensureLocationPermission chains that Completable before any location is
 * read.
 */
package app.camera;

import eu.syrelio.features.maps.PermissionDeniedException;

import kotlin.jvm.functions.Function1;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import kotlin.NoWhenBranchMatchedException;

import location.LocationPermission;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PermissionStateMapper extends Lambda<CompletableSource> implements Function1<LocationPermission, CompletableSource> {
    public static final PermissionStateMapper INSTANCE = new PermissionStateMapper();

    PermissionStateMapper() {
        super(1);
    }

    @Override
    public final CompletableSource invoke(LocationPermission state) {
        Intrinsics.checkNotNullParameter(state, "state");
        Completable completable;
        // Fine and coarse permission both let the chain continue. NONE fails it with
        // PermissionDeniedException, which observeLocationUpdates later turns into an empty
        // result. Any value not listed throws NoWhenBranchMatchedException during mapping.
        switch (state) {
            case FINE:
            case COARSE:
                completable = Completable.complete();
                break;
            case NONE:
                completable = Completable.error(new PermissionDeniedException());
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return completable;
    }
}
