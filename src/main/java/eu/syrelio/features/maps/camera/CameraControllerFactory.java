/*
 * Picks which injected camera-controller provider serves a camera update and returns a controller
 * from it. resolve hands the target to selectHandlerProvider, which dispatches on the update's
 * subtype. Zoom goes to the user-position provider. Bounds and Position go through
 * selectStaticProvider, which chooses by their permission-upgrade flag. The controller comes from
 * Provider.get, so whether each call yields a new instance depends on how that provider is bound.
 */
package eu.syrelio.features.maps.camera;

import javax.inject.Provider;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CameraControllerFactory {
    private final Provider staticTargetHandlerProvider;
    private final Provider staticTargetWithUpgradeHandlerProvider;
    private final Provider userPositionTargetHandlerProvider;

    public CameraControllerFactory(Provider userPositionTargetHandlerProvider, Provider staticTargetHandlerProvider, Provider staticTargetWithUpgradeHandlerProvider) {
        Intrinsics.checkNotNullParameter(userPositionTargetHandlerProvider, "userPositionTargetHandlerProvider");
        Intrinsics.checkNotNullParameter(staticTargetHandlerProvider, "staticTargetHandlerProvider");
        Intrinsics.checkNotNullParameter(staticTargetWithUpgradeHandlerProvider, "staticTargetWithUpgradeHandlerProvider");
        this.userPositionTargetHandlerProvider = userPositionTargetHandlerProvider;
        this.staticTargetHandlerProvider = staticTargetHandlerProvider;
        this.staticTargetWithUpgradeHandlerProvider = staticTargetWithUpgradeHandlerProvider;
    }

    /**
     * Only Zoom, Bounds and Position are handled; any other CameraUpdate subtype throws
     * NoWhenBranchMatchedException, so a new subtype needs a branch here.
     */
    private final Provider selectHandlerProvider(CameraUpdate target) {
        if (target instanceof CameraUpdate.Zoom) {
            return this.userPositionTargetHandlerProvider;
        }
        if (target instanceof CameraUpdate.Bounds) {
            return selectStaticProvider(((CameraUpdate.Bounds) target).getPermissionUpgradeEnabled());
        }
        if (target instanceof CameraUpdate.Position) {
            return selectStaticProvider(((CameraUpdate.Position) target).getPermissionUpgradeEnabled());
        }
        throw new NoWhenBranchMatchedException();
    }

    private final Provider selectStaticProvider(boolean isPermissionUpgradeEnabled) {
        // For example, a Position whose permission-upgrade flag is false gets the plain static
        // provider, and one with true gets the with-upgrade provider.
        return isPermissionUpgradeEnabled ? this.staticTargetWithUpgradeHandlerProvider : this.staticTargetHandlerProvider;
    }

    public final MapCameraController resolve(CameraUpdate target) {
        Intrinsics.checkNotNullParameter(target, "target");
        // The cast is unchecked at compile time; a provider that yields something other than a
        // MapCameraController fails here with ClassCastException.
        return (MapCameraController) selectHandlerProvider(target).get();
    }
}
