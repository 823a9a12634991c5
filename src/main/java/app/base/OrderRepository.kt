package app.base

import app.cache.SnapshotCache
import app.maps.LocationRepository
import app.maps.LocationResponse
import eu.syrelio.data.LastKnownLocation
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * The writing side of the last known location that [LastKnownLocationRepository] reads: each
 * fix the location repository reports is stored in the snapshot cache, so requests made later
 * without a fresh fix can still carry a position.
 */
class OrderRepository(
    private val cache: SnapshotCache<LastKnownLocation>,
    private val locationRepository: LocationRepository
) {

    /**
     * Stores every fix until the returned subscription is disposed; reports that are no fix
     * (no permission, no position yet) leave the stored location as it is.
     */
    fun storeLocationFixes(): Disposable =
        (locationRepository.locationObservable() as Observable<*>)
            .ofType(LocationResponse.LocationFix::class.java)
            .map { fix -> LastKnownLocationMapper.toLastKnownLocation(fix) }
            .subscribe { location -> cache.save(location) }
}
