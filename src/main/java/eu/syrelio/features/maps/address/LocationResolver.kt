/*
 * Resolves a single device location for the map. observeLocation first asks for location
 * permission; a NONE result ends the Maybe empty. It then makes sure the location settings are
 * satisfied and takes the first location the provider emits. ensureSettings and startResolution
 * handle a settings check that fails with RESOLUTION_REQUIRED by starting the resolution through
 * the activity. Any other settings error is passed on.
 */
package eu.syrelio.features.maps.address

import android.app.Activity
import android.location.Location
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import location.LocationPermission
import permission.CoarseFallbackAction
import permission.LocationPermissionHelper
import results.BaseActivity
import app.location2.LocationProvider
import java.util.concurrent.TimeUnit

class LocationResolver(
    private val rxLocation: LocationProvider,
    private val baseActivity: BaseActivity,
) {

    /**
     * Called only with the RESOLUTION_REQUIRED error from ensureSettings, so the cast holds.
     * Subscribes on the main thread, where the activity request is started.
     */
    private fun startResolution(e: Throwable): Completable {
        val exception = e as ResolvableApiException

        return baseActivity.requestIntentSenderForResult(exception.resolution, 43_321)
            .flatMapCompletable {
                if (it.resultCode == Activity.RESULT_OK) {
                    Completable.complete()
                } else {
                    // If the user does not accept, the settings are checked again after 100 ms. A
                    // failure there is not resolved again and ends the chain with that error.
                    rxLocation.ensureLocationSettings().delay(100, TimeUnit.MILLISECONDS)
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    private fun ensureSettings(): Completable {
        return rxLocation.ensureLocationSettings().onErrorResumeNext { error ->
            if (error is ApiException && error.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                startResolution(error)
            } else {
                Completable.error(error)
            }
        }
    }

    fun observeLocation(): Maybe<Location> {
        return (LocationPermissionHelper.requestLocation(baseActivity, CoarseFallbackAction.DO_NOTHING, true) as Single<LocationPermission>)
            .filter { state ->
                when (state) {
                    LocationPermission.FINE,
                    LocationPermission.COARSE,
                    -> true

                    LocationPermission.NONE -> false
                }
            }
            .flatMap { ensureSettings().andThen(rxLocation.getCurrentLocation().firstElement()) }
    }
}
