/*
 * When activated, merges map location fixes, the magnetic declination from balanced-power fixes,
 * and compass headings. It delivers, on the main thread and at most once per second, a copy of the
 * latest fix whose bearing is heading plus declination. Declination is recomputed only when a
 * balanced fix is 500 m or more from the fix just before it. Only one subscription is live at a
 * time: activating again disposes the previous one, and `deactivate` disposes the current one.
 */
package eu.syrelio.features.map

import android.hardware.GeomagneticField
import android.location.Location
import app.location2.HeadingSource
import app.location2.LocationProvider
import logs.AppLogger
import com.google.android.gms.location.LocationRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Combines the [LocationProvider] with the [HeadingSource] to provide
 * realtime location updates with azimuth values applied as bearing.
 */
class OrientedLocationSource(
    private val location: LocationProvider,
    private val bearing: HeadingSource
) : MapController {

    // Replacing the subscription disposes the previous one
    private var subscription: Disposable = Disposables.disposed()
        set(value) {
            // Dispose before storing so the old stream stops delivering once it is replaced.
            field.dispose()
            field = value
        }

    override fun activate(onLocationChangedListener: (Location) -> Unit) {
        // `combineLatest` emits nothing until each of the three streams has produced a value, and
        // then re-emits whenever any of them changes.
        subscription = Observables
            .combineLatest(
                location.mapLocationUpdates(LOCATION_REQUEST),
                createOrientedLocations(),
                bearing.observeHeadings()
            )
            .throttleLatest(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (location, declination, azimuth) ->
                Location("orientedSource").apply {
                    accuracy = location.accuracy
                    altitude = location.altitude
                    elapsedRealtimeNanos = location.elapsedRealtimeNanos
                    latitude = location.latitude
                    longitude = location.longitude
                    speed = location.speed
                    // Example: azimuth 350 plus declination 15 gives 365 % 360 = 5. Kotlin's %
                    // keeps the sign, so azimuth -10 with declination 3 stays -7.
                    val newBearing = (azimuth + declination) % 360f
                    if (newBearing.isFinite()) {
                        // Set bearing only if newBearing is valid
                        bearing = newBearing
                    } else {
                        // Logged, not thrown: the fix is still delivered, carrying no bearing.
                        NewBearingIsNotFiniteException(azimuth, declination, newBearing)
                            .also { Timber.w("%s", it.message) }
                            .also { AppLogger.logThrowable(it) }
                    }
                }.let(onLocationChangedListener)
            }
    }

    override fun deactivate() {
        subscription.dispose()
    }

    /**
     * Each balanced fix is compared with the one immediately before it, so slow drift below 500 m
     * between fixes never yields a new declination.
     */
    private fun createOrientedLocations(): Observable<Float> = location.balancedLocationUpdates()
        .distinctUntilChanged { t1: Location, t2: Location -> t1.distanceTo(t2) < 500f }
        .map { loc: Location ->
            GeomagneticField(
                loc.latitude.toFloat(),
                loc.longitude.toFloat(),
                loc.altitude.toFloat(),
                System.currentTimeMillis()
            ).declination
        }

    companion object {

        /**
         * Requests a fix every 10 s at balanced power, accepting updates as often as every 1 s.
         */
        private val LOCATION_REQUEST = LocationRequest.create()
            .setFastestInterval(TimeUnit.SECONDS.toMillis(1))
            .setInterval(TimeUnit.SECONDS.toMillis(10))
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
    }
}
