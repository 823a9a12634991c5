/*
 * Dagger factory for PermissionCameraController. get() takes the location permissions and the
 * BaseActivity from their providers and passes them to the controller's constructor.
 */
package app.camera;

import app.maps.LocationPermissions;

import javax.inject.Provider;

import eu.syrelio.features.maps.camera.PermissionCameraController;

import dagger.internal.Factory;

import results.BaseActivity;

public final class CameraControllerFactory implements Factory {
    private final Provider locationPermissionsProvider;
    private final Provider baseActivityProvider;

    public CameraControllerFactory(Provider locationPermissionsProvider, Provider baseActivityProvider) {
        this.locationPermissionsProvider = locationPermissionsProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static CameraControllerFactory create(Provider locationPermissionsProvider, Provider baseActivityProvider) {
        return new CameraControllerFactory(locationPermissionsProvider, baseActivityProvider);
    }

    public static PermissionCameraController newInstance(LocationPermissions locationPermissions, BaseActivity baseActivity) {
        return new PermissionCameraController(locationPermissions, baseActivity);
    }

    /**
     * Builds a new controller on each call. The providers are resolved at that moment, so the
     * controller gets whichever activity the provider returns then.
     */
    @Override
    public PermissionCameraController get() {
        return newInstance((LocationPermissions) this.locationPermissionsProvider.get(), (BaseActivity) this.baseActivityProvider.get());
    }
}
