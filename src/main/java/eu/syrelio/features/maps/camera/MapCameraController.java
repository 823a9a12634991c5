package eu.syrelio.features.maps.camera;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public interface MapCameraController {
    boolean isLocked();

    Observable observeCameraState(Observable mapObservable);

    void setFollowing(boolean enable);

    void setTarget(CameraUpdate target);

    /**
     * Fallback behaviour: following is ignored, the controller never reports itself locked, and
     * setTarget only rejects a null target.
     */
    abstract class CameraControllerDefaults {
        public static void setFollowing(MapCameraController mapCameraController, boolean enable) {
        }

        public static boolean isLocked(MapCameraController mapCameraController) {
            return false;
        }

        public static void setTarget(MapCameraController mapCameraController, CameraUpdate target) {
            Intrinsics.checkNotNullParameter(target, "target");
        }
    }
}
