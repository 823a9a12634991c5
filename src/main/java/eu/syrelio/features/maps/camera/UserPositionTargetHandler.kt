/*
 * Keeps the map camera on the user's position and reports, as a stream of CameraStatus, whether it
 * is centered and what location permission allows. Each centering request restarts a chain in
 * observeCameraState. The request is either the initial one or one that setFollowing pushes
 * through movementSubject. The chain checks permission, checks location settings for user
 * requests, then runs buildCameraUpdates, which starts at the branding default and follows
 * location fixes while observeCenteringState compares them with the target. A manual map move ends
 * following through MapMovedException, and each emitted status is stored in currentState.
 */
package eu.syrelio.features.maps.camera

import android.app.Activity
import android.location.Location
import app.branding2.BrandingRepository
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import app.delegate.LocationKt
import app.delegate.toLatLng
import eu.syrelio.features.map.GeoUtils
import eu.syrelio.features.map.MapContract
import app.map.model.CameraPosition
import app.map.model.CameraUpdate
import app.map.model.PointLatLng
import app.map.model.LocatedPoint
import app.map.model.Zoom
import eu.syrelio.features.maps.PermissionDeniedException
import com.jakewharton.rxrelay2.PublishRelay
import app.location2.LocationProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import location.LocationPermission
import permission.CoarseFallbackAction
import permission.LocationPermissionHelper
import io.reactivex.Single
import results.BaseActivity
import app.camera.CameraStatus
import app.camera.CameraUpdateState
import app.camera.UserLocationMonitor
import tracking.hasPermission

class UserPositionTargetHandler(
    private val rxLocation: LocationProvider,
    currentLocationProvider: UserLocationMonitor,
    private val baseActivity: BaseActivity
) : MapCameraController {

    private val locationProvider: UserLocationMonitor = currentLocationProvider

    /**
     * Last status emitted by observeCameraState, starting as a default CameraStatus; a user
     * request that prompts for permission reads it to decide whether to ask for fine location.
     */
    private var currentState: CameraStatus = CameraStatus()

    /**
     * cache() makes the repository run once and replays its result, including the error for a
     * missing default location, to the camera chain and the fallback path alike.
     */
    private val cachedBranding = BrandingRepository.getInstance().firstBranding()
        .map { it.defaultLocation ?: error("BrandingData.defaultLocation is null") }
        .cache()

    /**
     * Never terminates and replays nothing, so only requests sent after subscribing restart the
     * camera chain and the location monitor streams.
     */
    private val movementSubject: PublishRelay<CenteringRequest> = PublishRelay.create()

    /**
     * Compares the user's location with [center] and emits whether the camera is still centered
     * on the user.
     */
    private fun observeCenteringState(center: PointLatLng): Observable<CameraStatus> {
        val deviceLocation = rxLocation.balancedLocationUpdates()
            .map { it.toLatLng() }

        // Because of concatWith, requests are only listened to after the first monitor stream
        // completes; each later request then switches to a fresh monitor stream with true.
        val locationUpdates = locationProvider.observeLocationUpdates(false)
            .concatWith(movementSubject.switchMap { locationProvider.observeLocationUpdates(true) })
            .map(LocatedPoint::withoutAccuracy)

        return deviceLocation
            .mergeWith(locationUpdates)
            .map {
                val distanceKm = GeoUtils.INSTANCE.distanceKm(it, center)
                val distanceMeters = distanceKm * 1000
                // For example, a fix 0.004 km from the target is 4 m away and counts as centered;
                // 6 m falls through to computeState's moved states.
                if (distanceMeters <= 5.0) {
                    if (hasFinePermission()) {
                        CameraStatus(CameraUpdateState.FINE_CENTERED)
                    } else {
                        CameraStatus(CameraUpdateState.COARSE_CENTERED)
                    }
                } else {
                    computeState()
                }
            }

    }

    /**
     * Shows the resolution of a location settings error to the user.
     */
    private fun resolvePermissionError(error: Throwable): Completable {
        // ensureLocationEnabled only routes RESOLUTION_REQUIRED ApiExceptions here, and the cast
        // treats them as resolvable.
        val locationError = error as ResolvableApiException
        return baseActivity.requestIntentSenderForResult(locationError.resolution, 48977)
            .flatMapCompletable { result ->
                if (result.resultCode != Activity.RESULT_OK) {
                    // If the user did not confirm, the settings check runs again and its
                    // completion is held back 100 ms. If settings are still off, it errors and the
                    // request ends in computeState.
                    rxLocation.ensureLocationSettings().delay(100, TimeUnit.MILLISECONDS)
                } else {
                    Completable.complete()
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    private fun ensureLocationEnabled(): Completable {
        // Any other failure of the settings check is passed on unchanged.
        return rxLocation.ensureLocationSettings().onErrorResumeNext { error ->
            if (error is ApiException && error.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                resolvePermissionError(error)
            } else {
                Completable.error(error)
            }
        }
    }

    private fun awaitMapIdle(map: MapContract): Completable {
        // Never completes normally. A Moved position, or the selection stream ending first, both
        // yield MapMovedException, which observeCameraState keeps from the default-location
        // fallback.
        return map.observeSelection().filter { it is CameraPosition.Moved }.take(1).firstElement().ignoreElement()
            .andThen(Completable.error(MapMovedException()))
    }

    /**
     * Permission-only status used whenever the camera is not centered; coarse alone gives
     * COARSE_MOVED, both permissions give FINE_MOVED.
     */
    private fun computeState(): CameraStatus {
        return when {
            !hasCoarsePermission() -> CameraStatus(CameraUpdateState.PERMISSION_NEEDED)
            !hasFinePermission() -> CameraStatus(CameraUpdateState.COARSE_MOVED)
            else -> CameraStatus(CameraUpdateState.FINE_MOVED)
        }
    }

    private fun hasCoarsePermission() = hasPermission(baseActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Fine access here means every entry of PERMISSIONS is granted, coarse included.
     */
    private fun hasFinePermission() = PERMISSIONS.all { hasPermission(baseActivity, it) }

    /**
     * Moves the camera to the user's location for up to 60 seconds, starting from the branding's
     * default location, and emits the resulting camera state.
     */
    private fun buildCameraUpdates(mapObservable: Observable<MapContract>): Observable<CameraStatus> {
        return Observable
            .defer {
                // defer builds a new location stream per subscription. That one stream both ends
                // the branding point and supplies the points that follow it.
                val cachedLocation = observeLocationState().replay(1).refCount()
                Observable.concat(
                    listOf(
                        cachedBranding.toObservable().map {
                            // The default point carries accuracy 0.
                            LocatedPoint(it.latitude, it.longitude, 0.0f)
                        }.takeUntil(cachedLocation),
                        cachedLocation
                    )
                )
            }
            .takeUntil(Observable.timer(60L, TimeUnit.SECONDS))
            .map {
                // Padding around the accuracy radius, scaled with the screen density
                val density = baseActivity.resources.displayMetrics.density * 16
                // For example, a density of 2.0 gives a padding of 32 alongside the fix's accuracy
                // radius.
                CameraUpdate.Position(
                    it.withoutAccuracy(), Zoom.VisibleRadius(Zoom.InRange(), it.accuracy, density)
                )
            }.switchMap { nextPosition ->
                mapObservable.switchMapCompletable {
                    it.moveCamera(nextPosition).andThen(
                        awaitMapIdle(it)
                    )
                }.toObservable<CameraStatus>().mergeWith(
                    observeCenteringState(nextPosition.latLng)
                )

            }.startWith(
                Observable.just(CameraStatus())
            )
    }

    private fun observeLocationState(): Observable<LocatedPoint> {
        // Current-location fixes pass until the first with accuracy of 30 m or better, which is
        // still emitted; for fixes of 80, 45 and 25 m all three pass and then this part ends.
        return rxLocation.getCurrentLocation()
            .takeUntil { location: Location -> location.accuracy <= 30.0f }
            .map(LocationKt::toLocationAccuracy)
            .mergeWith(locationProvider.observeLocationUpdates(false).concatWith(movementSubject.switchMap { locationProvider.observeLocationUpdates(true) }))
    }

    override fun observeCameraState(mapObservable: Observable<MapContract>): Observable<CameraStatus> {

        // The seeded request is not user-triggered and does not prompt, so the first run checks
        // permission silently and skips the settings check.
        return movementSubject
            .startWith(CenteringRequest(false, false))
            .switchMap { centeringRequest ->
                val userTriggered = centeringRequest.userTriggered
                val locationEnabled = if (userTriggered) {
                    ensureLocationEnabled()
                } else {
                    Completable.complete()
                }
                val permissionCheck = if (centeringRequest.shouldRequestPermission) {
                    val fallbackAction =
                        if (userTriggered && currentState.centeredStatus == CameraUpdateState.COARSE_CENTERED) {
                            CoarseFallbackAction.REQUEST_FINE
                        } else {
                            CoarseFallbackAction.DO_NOTHING
                        }
                    (LocationPermissionHelper.requestLocationDefault(baseActivity, fallbackAction, false, 4, null) as Single<LocationPermission>)
                        .flatMapCompletable { state ->
                            when (state) {
                                LocationPermission.FINE, LocationPermission.COARSE -> Completable.complete()
                                LocationPermission.NONE -> Completable.error(PermissionDeniedException())
                            }
                        }
                } else {
                    // Without a prompt, current permission is only read; NONE fails the chain,
                    // which for non-user requests leads to the branding fallback.
                    Completable.fromAction {
                        if (LocationPermission.from(baseActivity) == LocationPermission.NONE) {
                            throw PermissionDeniedException()
                        }
                    }
                }
                // Permission is settled before the settings dialog can appear, and both before any
                // camera movement.
                permissionCheck
                    .andThen(locationEnabled)
                    .andThen(buildCameraUpdates(mapObservable))
                    .onErrorResumeNext { err: Throwable ->
                        // Without a user request, fall back to the branding's default location
                        if (!userTriggered && err !is MapMovedException) {
                            cachedBranding.toObservable().flatMap { location ->
                                val update = CameraUpdate.Position(
                                    PointLatLng(location.latitude, location.longitude),
                                    Zoom.Exact(location.zoom.toFloat())
                                )
                                mapObservable.switchMapCompletable { map ->
                                    map.moveCamera(update).andThen(awaitMapIdle(map))
                                }.andThen(Observable.just(computeState()))
                            }
                        } else {
                            Observable.error(err)
                        }
                    }
                    .onErrorReturn { computeState() }
            }
            // Start over with the next centering request once the stream has completed
            .repeatWhen { completions -> completions.switchMap { movementSubject } }
            .startWith(computeState())
            .doOnNext { currentState = it }
    }

    override fun setFollowing(shouldRequestPermission: Boolean) {
        // switchMap in observeCameraState cancels whatever request is still running in favour of
        // this one.
        movementSubject.accept(CenteringRequest(true, shouldRequestPermission))
    }

    /**
     * userTriggered enables the settings check and decides whether failures fall back to the
     * branding location. shouldRequestPermission chooses prompting over a silent permission check.
     */
    private data class CenteringRequest(
        val userTriggered: Boolean,
        val shouldRequestPermission: Boolean
    )

    companion object {
        private val PERMISSIONS = arrayOf(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * Marks a manual map move so the error handler can tell it from permission or settings
     * failures.
     */
    class MapMovedException : RuntimeException("Map Moved")
}
