/*
 * Relays map lifecycle calls to a set of listeners and records the current stage. A listener added
 * late through `addListener` is replayed the steps up to that stage, receiving the last `onCreate`
 * bundle. `onDestroy` forgets that bundle, so listeners added afterwards get no replay.
 */
package eu.syrelio.features.map

import android.os.Bundle

class MapLifecycleDispatcher: MapLifecycle {

    /**
     * A set, so adding the same listener again leaves one entry.
     */
    private val listeners = mutableSetOf<MapLifecycle>()

    /**
     * Stage code: -1 not created or destroyed, 0 created or stopped, 1 started or paused, 2
     * resumed.
     */
    private var lifecycleState = -1
    private var savedState: Bundle? = null

    override fun onStart() {
        lifecycleState = 1
        listeners.forEach { it.onStart() }
    }

    override fun onDestroy() {
        lifecycleState = -1
        savedState = null
        listeners.forEach { it.onDestroy() }
    }

    override fun onStop() {
        lifecycleState = 0
        listeners.forEach { it.onStop() }
    }

    /**
     * Saving state only forwards the call and leaves the stage unchanged.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        listeners.forEach { it.onSaveInstanceState(outState) }
    }

    /**
     * Example: added while resumed (2), the listener receives `onCreate(savedState)`, `onStart`
     * and `onResume` in that order. Added at -1, it receives nothing until the next `onCreate`.
     */
    fun addListener(listener: MapLifecycle) {
        listeners += listener
        if (lifecycleState >= 0) {
            listener.onCreate(savedState)
        }
        if (lifecycleState >= 1) {
            listener.onStart()
        }
        if (lifecycleState >= 2) {
            listener.onResume()
        }
    }

    override fun onCreate(savedState: Bundle?) {
        lifecycleState = 0
        this.savedState = savedState
        listeners.forEach { it.onCreate(savedState) }
    }

    /**
     * Pausing drops back to stage 1, just as stopping drops to 0.
     */
    override fun onPause() {
        lifecycleState = 1
        listeners.forEach { it.onPause() }
    }

    override fun onResume() {
        lifecycleState = 2
        listeners.forEach { it.onResume() }
    }

    companion object
}
