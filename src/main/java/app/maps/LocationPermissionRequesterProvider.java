/*
 * Dagger factory whose get builds a new LocationPermissionRequester on each call, so every
 * injection point gets its own map of pending requests. The factory itself is a single instance,
 * created lazily by InstanceHolder on the first getInstance call.
 */
package app.maps;

import dagger.internal.Factory;

public final class LocationPermissionRequesterProvider implements Factory<LocationPermissionRequester> {
    public static LocationPermissionRequesterProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static LocationPermissionRequester createPermissionRequester() {
        return new LocationPermissionRequester();
    }

    @Override
    public LocationPermissionRequester get() {
        return createPermissionRequester();
    }

    private abstract static class InstanceHolder {
        private static final LocationPermissionRequesterProvider instance = new LocationPermissionRequesterProvider();
    }
}
