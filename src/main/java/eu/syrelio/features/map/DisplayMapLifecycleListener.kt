/*
 * Forwards each map lifecycle callback to one DisplayMapView. The view's saved state is nested in
 * its own bundle under a private key, so it can be handed back on create without mixing with other
 * entries of the host's bundle.
 */
package eu.syrelio.features.map

import android.os.Bundle

class DisplayMapLifecycleListener(private val mapView: DisplayMapView) : MapLifecycle {

    override fun onStart() {
        mapView.startMap()
    }

    override fun onDestroy() {
        // The interface's default `onDestroy` runs before the map itself is destroyed.
        MapLifecycle.MapLifecycleDefaults.onDestroy(this)
        mapView.destroyMap()
    }

    override fun onStop() {
        mapView.stopMap()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Bundle().also {
            mapView.saveMapState(it)
            // The map writes into a fresh bundle, which is then stored under one key of the outer
            // bundle.
            outState.putBundle(BUNDLE_KEY_MAP_STATE, it)
        }
    }

    override fun onCreate(savedState: Bundle?) {
        // Null on a first creation, so the map starts without restored state.
        mapView.initMap(savedState?.getBundle(BUNDLE_KEY_MAP_STATE))
    }

    override fun onPause() {
        mapView.pauseMap()
    }

    override fun onResume() {
        mapView.resumeMap()
    }

    companion object {
        private const val BUNDLE_KEY_MAP_STATE = "map_state"
    }
}
