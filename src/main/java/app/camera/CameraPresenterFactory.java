/*
 * Dagger factory for CameraPresenter. Unlike the other factories here, it hands the presenter the
 * three Provider objects themselves rather than the values they supply.
 */
package app.camera;

import eu.syrelio.features.maps.camera.CameraPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CameraPresenterFactory implements Factory {
    private final Provider userLocationMonitorProvider;
    private final Provider cameraControllerFactoryProvider;
    private final Provider signUpRepositoryProvider;

    public CameraPresenterFactory(Provider userLocationMonitorProvider, Provider cameraControllerFactoryProvider, Provider signUpRepositoryProvider) {
        this.userLocationMonitorProvider = userLocationMonitorProvider;
        this.cameraControllerFactoryProvider = cameraControllerFactoryProvider;
        this.signUpRepositoryProvider = signUpRepositoryProvider;
    }

    public static CameraPresenterFactory create(Provider userLocationMonitorProvider, Provider cameraControllerFactoryProvider, Provider signUpRepositoryProvider) {
        return new CameraPresenterFactory(userLocationMonitorProvider, cameraControllerFactoryProvider, signUpRepositoryProvider);
    }

    public static CameraPresenter newInstance(Provider userLocationMonitorProvider, Provider cameraControllerFactoryProvider, Provider signUpRepositoryProvider) {
        return new CameraPresenter(userLocationMonitorProvider, cameraControllerFactoryProvider, signUpRepositoryProvider);
    }

    /**
     * Nothing is resolved in this method: the user location monitor, camera controller factory and
     * sign-up repository are created only when CameraPresenter calls get on its providers, so the
     * presenter decides when that happens.
     */
    @Override
    public CameraPresenter get() {
        return newInstance(this.userLocationMonitorProvider, this.cameraControllerFactoryProvider, this.signUpRepositoryProvider);
    }
}
