package eu.syrelio.features.maps

import io.reactivex.Observable

/**
 * A part of the map screen drawn over the map (such as the product sheet).
 */
interface MapOverlay {

    /** An overlay that reports how far it covers the map, as the toolbar status to show. */
    interface StateProvider {
        val stateChanges: Observable<FullScreenStatus>
    }
}
