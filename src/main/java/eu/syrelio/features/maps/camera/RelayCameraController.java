/*
 * Camera controller that forwards targets to the map without any permission handling. setTarget
 * records the force-center flag as the lock state and publishes a converted map-model update into
 * a BehaviorRelay. observeCameraState passes that relay and the map stream to applyMapUpdates and
 * puts an initial status of false in front.
 */
package eu.syrelio.features.maps.camera;

import app.camera.CameraStatus;
import app.camera.CameraUpdatesKt;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RelayCameraController implements MapCameraController {
    private boolean locked;
    /**
     * A BehaviorRelay, so each new observer first receives the latest target.
     */
    private final Relay targetRelay;

    public RelayCameraController() {
        BehaviorRelay relay = BehaviorRelay.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create(...)");
        this.targetRelay = relay;
    }

    private final void publish(app.map.model.CameraUpdate update) {
        this.targetRelay.accept(update);
    }

    @Override
    public synchronized boolean isLocked() {
        return this.locked;
    }

    @Override
    public Observable observeCameraState(Observable mapObservable) {
        Intrinsics.checkNotNullParameter(mapObservable, "mapObservable");
        // startWith emits CameraStatus(false) before any result from applyMapUpdates, so observers
        // get a status immediately.
        Observable observable = CameraUpdatesKt.applyMapUpdates(this.targetRelay, mapObservable).toObservable().startWith(new CameraStatus(false));
        Intrinsics.checkNotNullExpressionValue(observable, "startWith(...)");
        return observable;
    }

    @Override
    public void setFollowing(boolean enable) {
        CameraControllerDefaults.setFollowing(this, enable);
    }

    @Override
    public void setTarget(CameraUpdate target) {
        app.map.model.CameraUpdate update;
        Intrinsics.checkNotNullParameter(target, "target");
        synchronized (this) {
            // A target that is not a BaseUpdate throws ClassCastException here, and locked is
            // updated before the subtype check below.
            this.locked = ((CameraUpdate.BaseUpdate) target).isForceCenter();
            Unit unit = Unit.INSTANCE;
        }
        if (target instanceof CameraUpdate.Position) {
            CameraUpdate.Position positionTarget = (CameraUpdate.Position) target;
            // Position targets always get exact zoom 16; Bounds keep their own zoom and padding.
            // Any other subtype throws below.
            update = new app.map.model.CameraUpdate.Position(positionTarget.getPosition(), new app.map.model.Zoom.Exact(16.0F), true);
        } else {
            if (!(target instanceof CameraUpdate.Bounds)) {
                throw new IllegalArgumentException("Unsupported type " + target.getClass());
            }
            CameraUpdate.Bounds bounds = (CameraUpdate.Bounds) target;
            update = new app.map.model.CameraUpdate.Bounds(bounds.getBounds(), bounds.getPadding(), true, bounds.getZoom());
        }
        publish(update);
    }
}
