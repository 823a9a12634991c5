package app.location2

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.util.Consumer
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.firebase.ktx.Firebase
import com.google.firebase.crashlytics.ktx.crashlytics
import eu.syrelio.features.location.MissingPermissionException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStates
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposables
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Interface to the location providers.
 *
 * Is an adapter to LocationServices and handles the creation of observables.
 */
class LocationProvider(context: Context) {
    /**
     * Holding the application context keeps a passed Activity from being retained by this object.
     */
    private val context = context.applicationContext

    /**
     * @return Whether the current application has neither fine nor coarse location access
     */
    private fun hasNoLocationPermission(): Boolean {
        return !hasPermission(ACCESS_FINE_LOCATION) &&
                !hasPermission(ACCESS_COARSE_LOCATION)
    }

    private fun hasPermission(permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    /**
     * @return The current access type the app can access the location in.
     */
    @SuppressLint("MissingPermission")
    // Suppress missing permission warning: it's handled anyway
    private fun currentAccessType(): LocationAccuracy {
        // FINE is reported whenever fine is granted, with or without coarse. No permission ends in
        // error(), which throws IllegalStateException.
        return when {
            hasPermission(ACCESS_COARSE_LOCATION) || hasPermission(ACCESS_FINE_LOCATION) -> {
                when {
                    hasPermission(ACCESS_FINE_LOCATION) -> LocationAccuracy.FINE
                    else -> LocationAccuracy.COARSE
                }
            }
            else -> error("No location access permission granted")
        }
    }

    /**
     * Returns the locations the user is at.
     *
     * This method is a convenience method calling [locationUpdates] with an interval of two
     * seconds and mapping the results to the plain location.
     */
    fun getCurrentLocation(): Observable<Location> = locationUpdates(
        interval = 2.seconds
    ).map(LocationInfo::location)

    /**
     * Returns the location updates according to the given parameters.
     *
     * The minimum interval between two locations is [interval].
     */
    fun locationUpdates(
        interval: Duration,
    ): Observable<LocationInfo> = LocationRequest.create()
        .setInterval(1.seconds.inWholeMilliseconds)
        .setFastestInterval(interval.inWholeMilliseconds)
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .let { request ->
            createLocationObservable(request)
        }

    /**
     * Returns the location updates with accuracy level 'balanced power', at least 50 meters apart.
     */
    fun highAccuracyLocationUpdates(): Observable<Location> = LocationRequest.create()
        .setInterval(shortInterval.inWholeMilliseconds)
        .setFastestInterval(longInterval.inWholeMilliseconds)
        .setSmallestDisplacement(50F)
        .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        .let { request -> mapLocationUpdates(request) }

    /**
     * Returns the location updates with accuracy level 'no power'.
     */
    fun balancedLocationUpdates(): Observable<Location> = LocationRequest.create()
        .setInterval(1.seconds.inWholeMilliseconds)
        .setFastestInterval(15.seconds.inWholeMilliseconds)
        .setPriority(LocationRequest.PRIORITY_NO_POWER)
        .let { request -> mapLocationUpdates(request) }

    /**
     * Drops the accuracy level and keeps only the Location of each LocationInfo.
     */
    fun mapLocationUpdates(request: LocationRequest): Observable<Location> =
        createLocationObservable(request).map(LocationInfo::location)

    private companion object {
        private val shortInterval = 15.seconds
        private val longInterval = 1.minutes
    }

    /**
     * Creates an observable that consumes the fused location API and adapts it for RxJava2.
     *
     * The callback and connection is always unregistered (nulled) when the emitter completes or
     * gets disposed.
     */
    fun createLocationObservable(
        request: LocationRequest
    ): Observable<LocationInfo> = Observable.create { emitter: ObservableEmitter<LocationInfo> ->
        when {
            // Permission is checked once per subscription. Without either permission the stream
            // fails at once, and no client or callback is created.
            hasNoLocationPermission() -> emitter.onError(
                MissingPermissionException.instance
            )

            else -> {
                val locationClient = LocationServices.getFusedLocationProviderClient(context)

                // currentAccessType is read for every delivered location, so the reported accuracy
                // follows permission changes made after subscribing.
                val callback = LocationCallbackAdapter(
                    Consumer { emitter.onNext(it) },
                    ::currentAccessType
                )

                // Disposing removes the updates and clears the consumer, so a late delivery is
                // dropped instead of reaching the emitter.
                val disposable = Disposables.fromAction {
                    removeLocationCallback(locationClient, callback)
                }

                // A null cached location emits nothing; the stream then waits for the requested
                // updates.
                locationClient.lastLocation
                    .addOnSuccessListener { location ->
                        if (location != null) {
                            emitter.onNext(LocationInfo(location, currentAccessType()))
                        }
                    }

                // tryOnError keeps a failure arriving after termination or disposal from going to
                // the global RxJava error handler.
                locationClient.requestLocationUpdates(request, callback, null)
                    .addOnFailureListener { emitter.tryOnError(it) }

                // If the subscriber has already disposed, setDisposable runs the removal
                // immediately.
                emitter.setDisposable(disposable)
            }
        }
    }

    private fun removeLocationCallback(client: FusedLocationProviderClient, callback: LocationCallbackAdapter) {
        client.removeLocationUpdates(callback)
        // Clearing after removal stops results that are already queued from being emitted.
        callback.clear()
    }

    private class LocationCallbackAdapter(
        locationConsumer: Consumer<LocationInfo>,
        locationAccessTypeSupplier: () -> LocationAccuracy
    ) : LocationCallback() {
        private var consumer: Consumer<LocationInfo>? = locationConsumer
        private val accessTypeSupplier: () -> LocationAccuracy = locationAccessTypeSupplier

        override fun onLocationResult(locationResult: LocationResult) {
            // The consumer is null after clear(), so results arriving after disposal are ignored.
            val consumer = consumer ?: return
            val location = locationResult.lastLocation
            if (location != null) {
                consumer.accept(LocationInfo(location, accessTypeSupplier()))
            } else {
                // A result without a location is recorded and nothing is emitted.
                Firebase.crashlytics.recordException(
                    IllegalArgumentException("Callback last location returned was `null`")
                )
            }
        }

        fun clear() {
            consumer = null
        }
    }

    /**
     * Only the outcome of the settings check is kept; the returned states are discarded.
     */
    fun ensureLocationSettings(): Completable = checkSettingsStates()
        .ignoreElement()

    /**
     * Checks whether the location settings are satisfied.
     *
     * See [LocationSettingsStates] and [I3.SettingsClient.checkLocationSettings].
     */
    fun checkSettingsStates(): Maybe<LocationSettingsStates> = LocationServices
        .getSettingsClient(context)
        .checkLocationSettings(
            LocationSettingsRequest.Builder()
                .addLocationRequest(LocationRequest.create())
                .setAlwaysShow(true)
                .build()
        ).toMaybe()
        .map(LocationSettingsResponse::getLocationSettingsStates)
}
