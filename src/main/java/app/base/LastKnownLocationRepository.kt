package app.base

import app.cache.SnapshotCache
import eu.syrelio.data.LastKnownLocation

/**
 * The last location stored on the device, read where no fresh fix may be waited for (requests that
 * carry the last known position).
 */
class LastKnownLocationRepository(private val cache: SnapshotCache<LastKnownLocation>) {

    /**
     * Null when nothing was stored yet or the stored copy can't be read.
     */
    fun lastKnownLocation(): LastKnownLocation? =
        cache.load()
            .map { snapshot -> snapshot.data }
            .onErrorComplete()
            .blockingGet()
}
