/*
 * Asks for coarse location permission for a maps activity and reports the outcome as a
 * Completable. It completes when coarse or fine access is held and errors otherwise.
 * requestPermission defers to createRequest, which checks the current grant and may refuse when a
 * rationale should be shown. Otherwise it starts a request through LocationPermissionHelper.
 * Requests in flight are kept in pendingRequests per activity, so concurrent callers share one
 * cached Completable, which removes its entry once it terminates.
 */
package app.maps;

import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import location.LocationPermission;
import permission.CoarseFallbackAction;
import permission.LocationPermissionHelper;

import eu.syrelio.features.maps.MapsActivity;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationPermissionRequester {
    // One running request per activity instance, keyed by its identity hash code.
    private final ConcurrentHashMap<Integer, Completable> pendingRequests = new ConcurrentHashMap<>();

    /**
     * Mask bit 2 restores the default failIfRationaleNeeded of true.
     */
    public static Completable requestPermission$default(LocationPermissionRequester locationPermissionRequester, MapsActivity mapsActivity, boolean failIfRationaleNeeded, int mask, Object unused) {
        if ((mask & 2) != 0) {
            failIfRationaleNeeded = true;
        }
        return locationPermissionRequester.requestPermission(mapsActivity, failIfRationaleNeeded);
    }

    private static final CompletableSource createRequest(LocationPermissionRequester requester, MapsActivity context, boolean failIfRationaleNeeded) {
        Intrinsics.checkNotNullParameter(requester, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        // An existing coarse grant completes at once without touching pendingRequests.
        if (requester.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
            return Completable.complete();
        }
        boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(context, "android.permission.ACCESS_COARSE_LOCATION");
        // When the platform says a rationale should be shown, the caller can choose an error over
        // a new system prompt.
        if (failIfRationaleNeeded && shouldShowRationale) {
            return Completable.error(new IllegalStateException("not asked"));
        }
        Single<LocationPermission> permission = LocationPermissionHelper.requestLocation(context, CoarseFallbackAction.DO_NOTHING, false);
        Function1<LocationPermission, CompletableSource> permissionStateChecker = PermissionStateChecker.INSTANCE;
        // Keying by identity hash ties the entry to this activity object, regardless of how the
        // activity defines equals.
        int key = System.identityHashCode(context);
        // A request that has ended leaves the map, so the next call asks again.
        Completable request = permission.flatMapCompletable(permissionStateChecker::invoke).doFinally(() -> requester.pendingRequests.remove(key)).cache();
        // If a request for this activity is already running, that request is returned and the one
        // just built is dropped without being subscribed, so callers share one prompt and one
        // result.
        Completable putIfAbsent = requester.pendingRequests.putIfAbsent(key, request);
        return putIfAbsent == null ? request : putIfAbsent;
    }

    private final boolean hasPermission(Context context, String permission) {
        // checkSelfPermission returns PERMISSION_GRANTED, which is 0, when the permission is held.
        return ContextCompat.checkSelfPermission(context, permission) == 0;
    }

    /**
     * Defer postpones every check to subscription time, so each subscriber sees the grant state at
     * that moment.
     */
    public final Completable requestPermission(MapsActivity context, final boolean failIfRationaleNeeded) {
        Intrinsics.checkNotNullParameter(context, "context");
        Completable completable = Completable.defer(new Callable<CompletableSource>() {
            @Override
            public CompletableSource call() {
                return createRequest(LocationPermissionRequester.this, context, failIfRationaleNeeded);
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "defer(...)");
        return completable;
    }

    /**
     * Completes for COARSE or FINE; any other state becomes a "not granted" error.
     */
    static final class PermissionStateChecker extends Lambda<CompletableSource> implements Function1<LocationPermission, CompletableSource> {
        public static final PermissionStateChecker INSTANCE = new PermissionStateChecker();

        PermissionStateChecker() {
            super(1);
        }

        @Override
        public final CompletableSource invoke(LocationPermission state) {
            Intrinsics.checkNotNullParameter(state, "state");
            return state != LocationPermission.COARSE && state != LocationPermission.FINE
                    ? Completable.error(new IllegalStateException("not granted"))
                    : Completable.complete();
        }
    }
}
