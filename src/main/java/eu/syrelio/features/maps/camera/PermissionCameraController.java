/*
 * Moves the map camera to a requested target and then reports status derived from location
 * permissions. setTarget converts the feature-level update into a map-model update, records its
 * force-center flag as the lock state and pushes it into a BehaviorRelay. observeCameraState
 * combines the latest target with the latest map, moves the camera, and streams permission
 * statuses until the user moves the map. setFollowing ignores its argument and fires a
 * location-permission request, after which the permission state is read and emitted again.
 */
package eu.syrelio.features.maps.camera;

import app.camera.CameraStatus;
import app.camera.CameraUpdateState;
import app.maps.LocationPermissions;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import eu.syrelio.features.map.MapContract;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.rxkotlin.Observables;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import permission.CoarseFallbackAction;
import permission.LocationPermissionHelper;

import results.BaseActivity;

public final class PermissionCameraController implements MapCameraController {
    private final BaseActivity baseActivity;
    private boolean locked;
    /**
     * Each emission starts one location-permission request; as a PublishRelay it keeps no value,
     * so emissions made while nothing is subscribed are dropped.
     */
    private final PublishRelay permissionRelay;
    private final LocationPermissions rxPermission;
    /**
     * Cold stream of CameraStatus: one value at subscription time, then one after each completed
     * permission request.
     */
    private final Observable stateObservable;
    /**
     * A BehaviorRelay replays the latest target, so a target set before observeCameraState
     * subscribes is still picked up.
     */
    private final BehaviorRelay targetRelay;

    public PermissionCameraController(LocationPermissions rxPermission, BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(rxPermission, "rxPermission");
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        this.rxPermission = rxPermission;
        this.baseActivity = baseActivity;
        BehaviorRelay targets = BehaviorRelay.create();
        Intrinsics.checkNotNullExpressionValue(targets, "create(...)");
        this.targetRelay = targets;
        PublishRelay permissionRequests = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(permissionRequests, "create(...)");
        this.permissionRelay = permissionRequests;
        Function1<Unit, SingleSource> requestPermission = new Function1<Unit, SingleSource>() {
            @Override
            public final SingleSource invoke(Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Waits for the request to finish, drops its result and emits Unit; the real
                // permission state is read afterwards by resolveState, so only completion matters
                // here.
                return LocationPermissionHelper.requestLocationDefault(PermissionCameraController.this.baseActivity, CoarseFallbackAction.REQUEST_FINE, false, 4, null).ignoreElement().toSingleDefault(Unit.INSTANCE);
            }
        };
        // startWith seeds one Unit so a status is computed at subscription without any request;
        // flatMapSingle lets overlapping requests run side by side, each producing its own
        // re-read.
        Observable requests = permissionRequests.flatMapSingle(it -> applyRequest(requestPermission, it)).startWith(Unit.INSTANCE);
        Function1<Unit, CameraStatus> resolveState = new Function1<Unit, CameraStatus>() {
            @Override
            public final CameraStatus invoke(Unit it) {
                CameraUpdateState state;
                Intrinsics.checkNotNullParameter(it, "it");
                // Fine location wins over coarse. For example, with only coarse granted the status
                // is COARSE_CENTERED, and with neither it is PERMISSION_NEEDED.
                if (PermissionCameraController.this.rxPermission.hasFineLocation()) {
                    state = CameraUpdateState.FINE_CENTERED;
                } else {
                    state = PermissionCameraController.this.rxPermission.hasCoarseLocation() ? CameraUpdateState.COARSE_CENTERED : CameraUpdateState.PERMISSION_NEEDED;
                }
                return new CameraStatus(state);
            }
        };
        Observable states = requests.map(it -> applyState(resolveState, it));
        Intrinsics.checkNotNullExpressionValue(states, "map(...)");
        this.stateObservable = states;
    }

    /**
     * Adapters that let the Kotlin function objects serve as Rx lambdas: each null-checks the
     * input, invokes the function and casts the result.
     */
    private static final SingleSource applyRequest(Function1 function1, Object p0) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (SingleSource) function1.invoke(p0);
    }

    private static final CameraStatus applyState(Function1 function1, Object p0) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (CameraStatus) function1.invoke(p0);
    }

    private static final ObservableSource applySwitch(Function1 function1, Object p0) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ObservableSource) function1.invoke(p0);
    }

    @Override
    public boolean isLocked() {
        return this.locked;
    }

    @Override
    public Observable observeCameraState(Observable mapObservable) {
        Intrinsics.checkNotNullParameter(mapObservable, "mapObservable");
        // Emits only after both the target relay and the map stream have produced a value, then
        // again on each new value from either.
        Observable combined = Observables.INSTANCE.combineLatest(this.targetRelay, mapObservable);
        Function1<Pair, ObservableSource> toCameraState = new Function1<Pair, ObservableSource>() {
            @Override
            public final ObservableSource invoke(Pair pair) {
                Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                app.map.model.CameraUpdate cameraUpdate = (app.map.model.CameraUpdate) pair.component1();
                MapContract mapContract = (MapContract) pair.component2();
                Intrinsics.checkNotNull(cameraUpdate);
                // The camera move must complete before any status is emitted.
                Completable moveCamera = mapContract.moveCamera(cameraUpdate);
                Observable stateObservable = PermissionCameraController.this.stateObservable;
                Observable observeSelection = mapContract.observeSelection();
                Function1 userMoveFilter = UserMoveFilter.INSTANCE;
                // After the move, permission statuses flow until a second user-move selection
                // event arrives; skip(1) lets the first one through without stopping. The stream
                // then emits CameraStatus(true) and fails with "Map Moved". That error passes
                // through switchMap and ends the whole returned observable, so subscribers must
                // handle it or resubscribe.
                return moveCamera.andThen(stateObservable.takeUntil(observeSelection.filter(it -> applyFilter(userMoveFilter, it)).skip(1L)).concatWith(Observable.just(new CameraStatus(true))).concatWith(Completable.error(new RuntimeException("Map Moved"))));
            }

            private static final boolean applyFilter(Function1 function1, Object p0) {
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return ((Boolean) function1.invoke(p0)).booleanValue();
            }
        };
        // switchMap disposes the previous move-and-status pipeline whenever a new target or map
        // arrives, so only the latest pair stays active.
        Observable switched = combined.switchMap(it -> applySwitch(toCameraState, it));
        Intrinsics.checkNotNullExpressionValue(switched, "switchMap(...)");
        return switched;
    }

    @Override
    public void setFollowing(boolean enable) {
        // The enable flag is ignored; every call, true or false, triggers a permission request.
        this.permissionRelay.accept(Unit.INSTANCE);
    }

    @Override
    public void setTarget(CameraUpdate target) {
        app.map.model.CameraUpdate update;
        Intrinsics.checkNotNullParameter(target, "target");
        synchronized (this) {
            // The target must be a BaseUpdate or this cast throws. locked is set before the type
            // check below, so an unsupported target still updates it before the exception.
            this.locked = ((CameraUpdate.BaseUpdate) target).isForceCenter();
            Unit unit = Unit.INSTANCE;
        }
        if (target instanceof CameraUpdate.Position) {
            CameraUpdate.Position positionTarget = (CameraUpdate.Position) target;
            // Position targets always get exact zoom 16 and the true flag; Bounds keep their own
            // padding and zoom.
            update = new app.map.model.CameraUpdate.Position(positionTarget.getPosition(), new app.map.model.Zoom.Exact(16.0F), true);
        } else {
            if (!(target instanceof CameraUpdate.Bounds)) {
                // Only Position and Bounds are accepted; any other subtype, such as Zoom, throws
                // IllegalArgumentException here.
                throw new IllegalArgumentException("Unsupported type " + target.getClass());
            }
            CameraUpdate.Bounds bounds = (CameraUpdate.Bounds) target;
            update = new app.map.model.CameraUpdate.Bounds(bounds.getBounds(), bounds.getPadding(), true, bounds.getZoom());
        }
        this.targetRelay.accept(update);
    }
}
