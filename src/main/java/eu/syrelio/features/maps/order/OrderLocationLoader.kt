/*
 * Turns a stream of location permission states into one located and geocoded address, asking the
 * user to fix location settings when needed. For each new permission, fetchLocationWithFallback
 * checks the settings first and sends a resolution-required failure to resolveResolvableError,
 * which shows the settings dialog through the activity. Only after that check passes is the last
 * known fix read and geocoded. The caller gets loading and error resources until a Success ends
 * the stream, and an uncaught error ends it with an EmptyResource.
 */
package eu.syrelio.features.maps.order

import android.app.Activity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import geocoding.ReactiveGeocoder
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.time.Duration
import java.util.concurrent.TimeUnit
import location.LocationPermission
import location.LocationStatus
import app.maps.LocationRepository
import app.maps.LocationResponse
import app.resource.Resource
import results.BaseActivity
import app.location2.LocationProvider
import app.validation.ConnectivityObserver
import app.validation.NetworkRetryKt

class OrderLocationLoader(
    private val baseActivity: BaseActivity,
    private var userLocation: LocationRepository,
    private var rxLocation: LocationProvider,
    private val geoCodingService: ReactiveGeocoder,
    private val internetConnection: ConnectivityObserver
) {

    private fun resolveResolvableError(e: Throwable): Completable {
        // The caller passes only an ApiException with RESOLUTION_REQUIRED status, and the cast
        // counts on that being resolvable; any other type throws ClassCastException here.
        val resolvable = e as ResolvableApiException
        val request = resolvable.resolution

        // Launches the resolution intent and waits for its activity result; subscribing on the
        // main thread keeps that launch on the UI thread.
        return baseActivity.requestIntentSenderForResult(request, 43124).flatMapCompletable {
            // On a declined dialog the settings are checked once more after 100 ms; if that fails,
            // the error goes downstream without another dialog.
            if (it.resultCode != Activity.RESULT_OK) {
                rxLocation.ensureLocationSettings()
                    .delaySubscription(100, TimeUnit.MILLISECONDS)
            } else {
                Completable.complete()
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only a resolution-required ApiException gets the dialog; every other failure stays an error.
     */
    private fun fetchLocationWithFallback(): Completable =
        rxLocation.ensureLocationSettings().onErrorResumeNext {
            if (it is ApiException && it.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                resolveResolvableError(it)
            } else {
                Completable.error(it)
            }
        }

    // Emits loading/error states until the first located result, which ends the stream.
    fun observeLocationResult(
        locationStateObservable: Observable<LocationStatus>,
        extendedCache: Boolean
    ): Observable<Resource<*>> {
        // distinctUntilChanged keeps a repeated permission from checking the settings again, and
        // switchMapSingle drops a pending check when a new permission arrives. An unexpected
        // status or a settings error ends the stream through onErrorReturnItem.
        return locationStateObservable
            .map { locationState ->
                when (locationState) {
                    is LocationStatus.DisabledLocationStatus -> LocationPermission.NONE
                    is LocationPermission -> locationState
                    else -> error("Unexpected location status: $locationState")
                }
            }
            .distinctUntilChanged()
            .switchMapSingle { locationPermissionState ->
                fetchLocationWithFallback().toSingleDefault(locationPermissionState)
            }
            .switchMap<Resource<*>> { permission ->
                when (permission) {
                    // Without permission nothing is read; the stream emits Empty and waits for the
                    // next status, because takeUntil stops only on a Success.
                    LocationPermission.NONE -> Observable.just(Resource.EmptyResource<Any>())
                    else -> {
                        // A missing fix or its error becomes an ErrorResource, but a geocode
                        // failure, or going past the 10 s timeout (retries count toward it), ends
                        // the stream with Empty. Loading comes at 500 ms: if the address arrives
                        // at 300 ms, takeUntil cancels the timer, but if the fix fails at 200 ms,
                        // Loading follows the error.
                        val validStrategy = Duration.ofSeconds(if (extendedCache) 120L else 0L)
                        (userLocation.lastKnownLocation(validStrategy) as Maybe<LocationResponse.LocationFix>)
                            .map<Resource<*>> { result -> Resource.Success(result) }
                            .onErrorReturn { e -> Resource.ErrorResource<Any>(error = e) }
                            .flatMap<Resource<*>> { locationRes ->
                                when (locationRes) {
                                    // Deferred, so a retry asks the geocoder again instead of its cached failure.
                                    is Resource.Success<*> -> Maybe.defer { geoCodingService.geocode((locationRes.data as LocationResponse.LocationFix).location) }
                                        .let { NetworkRetryKt.retryWhenNoInternet(it, internetConnection) }
                                        .timeout(10, TimeUnit.SECONDS)
                                        .map { address -> Resource.Success(address) }
                                    is Resource.ErrorResource<*> ->
                                        Maybe.just(Resource.ErrorResource<Any>(error = locationRes.error))
                                    is Resource.LoadingResource<*> ->
                                        error("Unexpected state: loading")
                                    is Resource.EmptyResource<*> ->
                                        error("Unexpected state: empty")
                                }
                            }
                            .toObservable()
                            .mergeWith(
                                Completable.timer(500, TimeUnit.MILLISECONDS)
                                    .toSingleDefault<Resource<*>>(Resource.LoadingResource<Any>())
                            )
                    }
                }
            }
            .takeUntil { res -> res is Resource.Success<*> }
            .onErrorReturnItem(Resource.EmptyResource<Any>())
    }
}
