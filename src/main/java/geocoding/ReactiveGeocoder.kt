/*
 * Turns a map position into an order Address by asking the platform Geocoder first and falling
 * back to the Geocoder2 lookup only when the device lookup errors. geocode keys each request by
 * the position's formatted string in a ten-entry LRU cache of shared Maybes, so repeated requests
 * reuse one lookup and replay its outcome, while a failure evicts the key so the next call
 * retries. Each lookup records a performance trace and analytics events, runs on the io scheduler
 * and delivers on the main thread, and its result is mapped by toAddress.
 */
package geocoding

import android.content.Context
import android.location.Address as AndroidAddress
import android.location.Geocoder
import app.analytics.Analytics
import app.analytics.AnalyticsCategory.GEOCODER
import app.log.Logger
import app.map.model.PointLatLng
import app.rx.MaybeFactory
import app.rx.logMaybe
import com.google.firebase.perf.FirebasePerformance
import eu.syrelio.api.model.order.Address
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import location.Waypoint
import androidx.collection.LruCache
import routing.Geocoder2

class ReactiveGeocoder(private val context: Context, private val geoCoding: Geocoder2) {
    private val geocoder = Geocoder(context, Locale.getDefault())
    /**
     * Stores the shared Maybe rather than the address, so subscribers to one key share a single
     * in-flight lookup; the least recently used of the ten keys is evicted first.
     */
    private val cache = LruCache<String, Maybe<Address>>(10)

    fun geocode(positionToGeocode: PointLatLng): Maybe<Address> {
        // Positions that format to the same string share one cache entry.
        val key = positionToGeocode.toFormattedString()
        // Double-checked lookup: the cache is only locked when the entry is missing
        var maybe = cache.get(key)
        if (maybe == null) {
            synchronized(cache) {
                maybe = cache.get(key)
                if (maybe == null) {
                    Logger.verbose("GeoCode new (${positionToGeocode.toFormattedString()})")

                    // cache() runs the chain once, on first subscription, and replays its result;
                    // an empty result stays cached, while an error removes the key before it
                    // reaches subscribers.
                    maybe = geocodeWithFallback(positionToGeocode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { cache.remove(key) }
                        .cache()
                    cache.put(key, maybe!!)
                }
            }
        }
        return maybe!!
    }

    /**
     * An empty device result completes empty without trying the web lookup, because only an error
     * triggers the fallback.
     */
    private fun geocodeWithFallback(pos: PointLatLng): Maybe<Address> {
        // The web lookup is built inside the lambda, so it is only created if the device lookup fails.
        return geocodeDevice(pos)
            .logMaybe("Geocode Internal")
            .onErrorResumeNext { _: Throwable -> geocodeWeb(pos).toMaybe().logMaybe("Geocode Web") }
            .map { toAddress(it) }
    }

    private fun geocodeDevice(pos: PointLatLng): Maybe<AndroidAddress> {
        // defer builds a new trace for each subscription, so a retry after eviction gets its own
        // trace.
        return Maybe.defer {
            val trace = FirebasePerformance.getInstance().newTrace("geodcoder_device")

            (MaybeFactory.INSTANCE.fromSupplier {
                // Asks for up to five candidates and keeps the first with both a postal code and a
                // street; firstOrNull gives null when none qualifies.
                val address = geocoder.getFromLocation(pos.lat, pos.lng, 5)!!
                address.firstOrNull {
                    !it.postalCode.isNullOrEmpty() && !it.thoroughfare.isNullOrEmpty()
                }
            } as Maybe<AndroidAddress>).doOnSubscribe {
                trace.start()
            }.doOnSuccess {
                with(trace) {
                    putAttribute("status", "success")
                    Analytics.trackEvent(GEOCODER, "GEOCODER_DEVICE_SUCCESS")
                }
            }.doOnComplete {
                trace.putAttribute("status", "empty")
            }.doOnDispose {
                trace.putAttribute("status", "cancelled")
            }.doOnError {
                with(trace) {
                    putAttribute("status", "error")
                    putAttribute("error", it.message ?: "")
                    Analytics.trackEvent(GEOCODER, "GEOCODER_DEVICE_ERROR")
                }
            }.doFinally {
                // doFinally runs once after success, empty, error or dispose, so every started
                // trace is stopped.
                trace.stop()
            }
        }
    }

    private fun geocodeWeb(pos: PointLatLng): Single<AndroidAddress> {
        return Single.defer {
            // No empty status is set here because a Single always ends in a value or an error.
            val trace = FirebasePerformance.getInstance().newTrace("geodcoder_web")

            (geoCoding.geocode(Waypoint(pos.lat, pos.lng)) as Single<AndroidAddress>).doOnSubscribe {
                trace.start()
            }.doOnSuccess {
                with(trace) {
                    putAttribute("status", "success")
                    Analytics.trackEvent(GEOCODER, "GEOCODER_HTTP_SUCCESS")
                }
            }.doOnDispose {
                trace.putAttribute("status", "cancelled")
            }.doOnError {
                with(trace) {
                    putAttribute("status", "error")
                    putAttribute("error", it.message ?: "")
                    Analytics.trackEvent(GEOCODER, "GEOCODER_HTTP_ERROR")
                }
            }.doFinally {
                trace.stop()
            }
        }
    }

    /**
     * Missing street, number and city become empty strings, and the city fills two fields; a
     * number equal to the street is dropped, e.g. both null gives "", and featureName "12" with
     * subThoroughfare "12" gives null.
     */
    private fun toAddress(address: AndroidAddress): Address {
        val street = address.thoroughfare ?: ""
        val streetNumber = address.subThoroughfare ?: ""
        val city = address.locality ?: ""

        return Address(
            if (street == streetNumber) "" else streetNumber,
            city,
            city,
            address.postalCode,
            address.countryName,
            address.countryCode,
            street,
            null,
            null,
            null,
            null,
            null,
            null,
            address.latitude,
            address.longitude,
            if (address.featureName == address.subThoroughfare) null else address.featureName
        )
    }

    companion object
}
