/*
 * Turns an incoming deep link's query parameters into a pickup location, a destination and a
 * product id, and bundles them into a ResolvedUri. parseDeepLink is the entry point: it runs each
 * sub-parser on the same Uri, keeps the result in lastResult for the getters, then reports the
 * link to the AppLinkListener.
 */
package app.deeplink

import android.net.Uri
import app.map.model.PointLatLng
import eu.syrelio.api.model.order.Address
import org.json.JSONObject

class DeepLinkParser(private val deepLinkLogger: AppLinkListener) {
	private var lastResult: ResolvedUri = ResolvedUri(null, null, null)

	/**
	 * A dep_lat/dep_lng pair wins over pickup=my_location, so
	 * dep_lat=1&dep_lng=2&pickup=my_location gives SelectedLocation.
	 */
	private fun parseLocation(uri: Uri): PickupLocation? {
		val coords = uri.parseCoordinates("dep_lat", "dep_lng")
		// all query parameters as JSON, only built when a pickup location is present
		val map by lazy(LazyThreadSafetyMode.NONE) {
			JSONObject(UriQueryParams.toQueryMap(uri)).toString()
		}
		return when {
			coords != null -> PickupLocation.SelectedLocation(coords, map)
			uri.getQueryParameter("pickup") == "my_location" -> PickupLocation.CurrentLocation(map)
			else -> null
		}
	}

	private fun parseDestination(uri: Uri): Destination? {
		// Without both dst coordinates there is no destination, even if address fields are
		// present.
		val coords = uri.parseCoordinates("dst_lat", "dst_lng") ?: return null

		val street = uri.getQueryParameter("dst_street")
		val streetNumber = uri.getQueryParameter("dst_streetnumber")
		val zip = uri.getQueryParameter("dst_zip")
		val town = uri.getQueryParameter("dst_town")
		val country = uri.getQueryParameter("dst_country")

		// A single non-empty address field, such as dst_town=X, is enough to produce an
		// AddressDestination instead of plain coordinates.
		return when {
			street.isNullOrEmpty() && streetNumber.isNullOrEmpty() && zip.isNullOrEmpty() && town.isNullOrEmpty() && country.isNullOrEmpty() -> {
				Destination.CoordinatesDestination(coords)
			}
			else -> {
				Destination.AddressDestination(Address(streetNumber, town, town, zip, null, country, street, null, null, null, null, null, null, coords.lat, coords.lng, null))
			}
		}
	}

	private fun Uri.parseCoordinates(latParam: String, lngParam: String): PointLatLng? {
		val lat = getQueryParameter(latParam)?.toDouble()
		val lng = getQueryParameter(lngParam)?.toDouble()
		return if (lat == null || lng == null) {
			null
		} else {
			PointLatLng(lat, lng)
		}
	}

	/**
	 * Both getters read the most recent parseDeepLink result and return null before the first
	 * call.
	 */
	fun getDestination() = lastResult.destination

	fun getProductId() = lastResult.productId

	fun parseDeepLink(uri: Uri, referrerUri: Uri?): ResolvedUri {
		// lastResult is replaced before the listener is called, so the getters already see the new
		// link by the time it is reported.
		lastResult = ResolvedUri(
			/* pickupLocation = */ parseLocation(uri),
			/* destination = */ parseDestination(uri),
			/* productId = */ uri.getQueryParameter("product_id")
		)
		deepLinkLogger.onAppLink(uri.getQueryParameter("app_id"), uri, referrerUri)
		return lastResult
	}

	companion object {
	}
}
