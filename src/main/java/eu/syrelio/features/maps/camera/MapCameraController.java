/*
 * Contract for a map camera controller. observeCameraState is the only abstract method; the others
 * fall back to the no-op helpers in CameraControllerDefaults, so an implementation overrides only
 * what it supports.
 */
package eu.syrelio.features.maps.camera;

import app.camera.CameraStatus;
import eu.syrelio.features.map.MapContract;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public interface MapCameraController {
    default boolean isLocked() {
        return CameraControllerDefaults.isLocked(this);
    }

    Observable<CameraStatus> observeCameraState(Observable<MapContract> mapObservable);

    default void setFollowing(boolean enable) {
        CameraControllerDefaults.setFollowing(this, enable);
    }

    default void setTarget(CameraUpdate target) {
        CameraControllerDefaults.setTarget(this, target);
    }

    abstract class CameraControllerDefaults {
        public static void setFollowing(MapCameraController mapCameraController, boolean enable) {
        }

        /**
         * Reports false (unlocked) for any controller that does not track locking itself.
         */
        public static boolean isLocked(MapCameraController mapCameraController) {
            return false;
        }

        /**
         * Only null-checks the target; nothing moves unless an implementation overrides setTarget.
         */
        public static void setTarget(MapCameraController mapCameraController, CameraUpdate target) {
            Intrinsics.checkNotNullParameter(target, "target");
        }
    }
}
