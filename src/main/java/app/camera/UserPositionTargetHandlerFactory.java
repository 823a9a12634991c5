/*
 * Dagger factory that builds a UserPositionTargetHandler from a LocationProvider, a
 * UserLocationMonitor and the BaseActivity. The static create and newInstance methods let
 * generated components build the factory, or the handler, directly.
 */
package app.camera;

import app.location2.LocationProvider;

import javax.inject.Provider;

import eu.syrelio.features.maps.camera.UserPositionTargetHandler;

import dagger.internal.Factory;

import results.BaseActivity;

public final class UserPositionTargetHandlerFactory implements Factory {
    private final Provider locationProviderProvider;
    private final Provider userLocationMonitorProvider;
    private final Provider baseActivityProvider;

    public UserPositionTargetHandlerFactory(Provider locationProviderProvider, Provider userLocationMonitorProvider, Provider baseActivityProvider) {
        this.locationProviderProvider = locationProviderProvider;
        this.userLocationMonitorProvider = userLocationMonitorProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static UserPositionTargetHandlerFactory create(Provider locationProviderProvider, Provider userLocationMonitorProvider, Provider baseActivityProvider) {
        return new UserPositionTargetHandlerFactory(locationProviderProvider, userLocationMonitorProvider, baseActivityProvider);
    }

    public static UserPositionTargetHandler newInstance(LocationProvider locationProvider, UserLocationMonitor userLocationMonitor, BaseActivity baseActivity) {
        return new UserPositionTargetHandler(locationProvider, userLocationMonitor, baseActivity);
    }

    /**
     * Resolves all three providers and constructs a new handler on every call. Whether the monitor
     * and activity are shared between handlers depends on their providers. Each cast assumes its
     * provider supplies the declared type.
     */
    @Override
    public UserPositionTargetHandler get() {
        return newInstance((LocationProvider) this.locationProviderProvider.get(), (UserLocationMonitor) this.userLocationMonitorProvider.get(), (BaseActivity) this.baseActivityProvider.get());
    }
}
