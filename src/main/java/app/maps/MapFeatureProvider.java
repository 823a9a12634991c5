/*
 * Dagger factory whose get builds a new MapCenteringViewModel on each call. The factory itself is
 * one instance, created lazily by InstanceHolder on the first getInstance call.
 */
package app.maps;

import dagger.internal.Factory;

import eu.syrelio.features.maps.MapCenteringViewModel;

public final class MapFeatureProvider implements Factory<MapCenteringViewModel> {
    public static MapFeatureProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static MapCenteringViewModel createMapFeature() {
        return new MapCenteringViewModel();
    }

    @Override
    public MapCenteringViewModel get() {
        return createMapFeature();
    }

    private abstract static class InstanceHolder {
        private static final MapFeatureProvider instance = new MapFeatureProvider();
    }
}
