/*
 * Dagger factory whose get builds a new MapVisibilityTracker on each call, so separate injections
 * hold separate fragment sets and relays. The factory is one instance, created lazily by
 * InstanceHolder.
 */
package app.maps;

import dagger.internal.Factory;

public final class MapVisibilityTrackerProvider implements Factory<MapVisibilityTracker> {

    public static MapVisibilityTrackerProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static MapVisibilityTracker createVisibilityTracker() {
        return new MapVisibilityTracker();
    }

    @Override
    public MapVisibilityTracker get() {
        return createVisibilityTracker();
    }

    private abstract static class InstanceHolder {
        private static final MapVisibilityTrackerProvider instance = new MapVisibilityTrackerProvider();
    }
}
