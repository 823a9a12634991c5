/*
 * Adds a position header to outgoing OkHttp requests. The value comes from the current location
 * fix, or from the last known location when the request carries a SkipLocationTag.
 */
package app.network2

import app.base.LastKnownLocationRepository
import app.maps.LocationRepository
import app.maps.LocationResponse
import app.network.SkipLocationTag
import kotlin.math.roundToInt
import okhttp3.Interceptor
import okhttp3.Response

class LocationHeaderInterceptor(
    private val userLocationRepository: LocationRepository,
    private val lastKnownLocationRepository: LastKnownLocationRepository
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val isLastKnownLocation = request.tag(SkipLocationTag::class.java) != null
        // With no usable current fix the request proceeds unchanged. The last-known branch instead
        // yields an empty string, so the header is still added, empty, when nothing is known.
        val location = buildLocationParam(isLastKnownLocation) ?: return chain.proceed(request)
        val requestWithLocation = request.newBuilder().addHeader("MBGPSPOS", location).build()
        return chain.proceed(requestWithLocation)
    }

    private fun buildLocationParam(useLastKnownLocation: Boolean): String? {
        if (!useLastKnownLocation) {
            val fix = findValidLocation() ?: return null
            return formatLocation(fix.location.latitude, fix.location.longitude, fix.accuracy.toInt())
        } else {
            return lastKnownLocationRepository.lastKnownLocation()?.let {
                // Values are joined longitude first: latitude 48.1, longitude 11.5 and radius 12.7
                // give "11.5;48.1;13".
                formatLocation(it.latitude, it.longitude, it.accuracyRadiusMeters.roundToInt())
            } ?: ""
        }
    }

    private fun formatLocation(latitude: Double, longitude: Double, accuracy: Int): String {
        return "$longitude;$latitude;$accuracy"
    }

    private fun findValidLocation(): LocationResponse.LocationFix? {
        // Any response other than a LocationFix, or a fix reported stale, counts as no location.
        return (userLocationRepository.currentLocation() as? LocationResponse.LocationFix)?.takeUnless {
            it.isStale()
        }
    }

    private companion object
}
