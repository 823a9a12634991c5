package app.address

import android.content.Context
import android.text.style.CharacterStyle
import app.analytics.Analytics
import app.analytics.AnalyticsCategory
import app.analytics.track
import app.log.Logger
import app.map.model.PointLatLng
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import eu.syrelio.api.model.order.Address
import eu.syrelio.features.map.GeoUtils
import geocoding.ReactiveGeocoder
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.math.sqrt

/**
 * Wraps Places autocomplete and place fetching in RxJava Maybes, using one shared session token
 * and a request counter that are also reported to analytics.
 */
class AddressAutocomplete internal constructor(
    private val placesClient: PlacesClient,
    private val geoCodingService: ReactiveGeocoder
) {

    companion object {
        /**
         * These are the only fields requested by fetchAddress, so toAddress can read nothing
         * beyond the id, name, coordinates, types and address components.
         */
        private val PLACE_FIELDS = listOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.LAT_LNG,
            Place.Field.TYPES,
            Place.Field.ADDRESS_COMPONENTS
        )

        /**
         * Builds an Address from the address components. For each component, the first matching
         * branch of the when picks the field, and a later component of the same kind overwrites an
         * earlier one.
         */
        fun toAddress(place: Place): Address {
            val types = place.types
            // If types is null, the place is treated as not being a street address, so its name is
            // kept.
            val isStreetAddress = types != null && types.contains(Place.Type.STREET_ADDRESS)
            val name = if (isStreetAddress) null else place.name
            var street: String? = null
            var number: String? = null
            var postalcode: String? = null
            var city: String? = null
            var country: String? = null
            var countryCode: String? = null

            val position = place.latLng
            val components = place.addressComponents?.asList()
            if (components != null) {
                for (component in components) {
                    val typeList = component.types
                    // A component whose types list contains both "postal_code" and "locality"
                    // fills only postalcode, because branches are tested in this order.
                    when {
                        typeList.contains("street_number") -> {
                            number = component.name
                        }
                        typeList.contains("route") -> {
                            street = component.name
                        }
                        typeList.contains("postal_code") -> {
                            postalcode = component.name
                        }
                        typeList.contains("locality") -> {
                            city = component.name
                        }
                        typeList.contains("country") -> {
                            country = component.name
                            // For country components, the short name is stored as the code beside
                            // the full name.
                            countryCode = component.shortName
                        }
                    }
                }
            }

            // If latLng is missing, both coordinates become 0.0 rather than null.
            return Address(
                number, city, city, postalcode, country, countryCode,
                street, null, null, null, place.id, name, null,
                position?.latitude ?: 0.0, position?.longitude ?: 0.0, name
            )
        }
    }

    /**
     * Counts the autocomplete requests made since the last selection or cancellation.
     * trackAutocompleteRequest increments it, and trackAddressSelected and trackSelectionCancelled
     * reset it to 0.
     */
    var requestNumber = 0
        private set
    /**
     * The same token is attached to every autocomplete and fetch request until a fetch succeeds.
     * It is also reported as session_id in analytics.
     */
    private var sessionToken = AutocompleteSessionToken.newInstance()

    /**
     * The query must not be empty, because last() throws on an empty string. A trailing digit gets
     * a space appended, so "Main St 12" is sent as "Main St 12 ".
     */
    fun search(query: String, position: PointLatLng): Maybe<List<PlacePrediction>> {
        return if (query.last().isDigit()) {
            autocomplete("$query ", position)
        } else {
            autocomplete(query, position)
        }
    }

    fun trackSelectionCancelled() {
        // Nothing is reported when no request was made since the last reset.
        if (requestNumber <= 0) {
            return
        }
        track(
            AnalyticsCategory.ADDRESS_OPERATIONS,
            "ADDRESS_SELECTION_CANCELLED"
        ) {
            putString("session_id", sessionToken.toString())
            putInt("request_number", requestNumber)
        }
        requestNumber = 0
    }

    /**
     * Fetches the predicted place, converts it with toAddress and renews the token on success. For
     * localities, the result is replaced by a reverse geocode of the locality's coordinate.
     */
    fun fetchAddress(prediction: PlacePrediction): Maybe<Address> {
        val placeId = prediction.prediction.placeId

        // This runs before the request is built, so the counter is already 0 by the time the fetch
        // completes, whatever the outcome.
        trackAddressSelected()
        val request = FetchPlaceRequest
            .builder(placeId, PLACE_FIELDS)
            .setSessionToken(sessionToken)
            .build()

        return toMaybe(placesClient.fetchPlace(request))
            .map { response -> toAddress(response.place) }
            .doOnSuccess { renewSessionToken() }
            .let {
                if (prediction.prediction.placeTypes.contains(Place.Type.LOCALITY)) {
                    it.flatMap { address ->
                        val position = PointLatLng(address.latitude, address.longitude)
                        // An empty geocode result is turned into an error, so the fallback below
                        // also handles a missing result and not only thrown errors.
                        val geocode = geoCodingService.geocode(position)
                            .switchIfEmpty(Maybe.error(AddressException(address, null)))

                        // Geocoding the locality itself failed, try points around it
                        geocode.onErrorResumeNext { err: Throwable ->
                            val attempts = arrayOf(
                                GeoUtils.INSTANCE.destinationPoint(position, 15.0, 0.0),
                                GeoUtils.INSTANCE.destinationPoint(position, 50.0, 180.0),
                                GeoUtils.INSTANCE.destinationPoint(position, 100.0, 270.0),
                                GeoUtils.INSTANCE.destinationPoint(position, 100.0, 90.0),
                                GeoUtils.INSTANCE.destinationPoint(position, 50.0, 0.0)
                            )
                            // flatMapMaybe merges the fallback lookups, so the first lookup to
                            // emit wins, which is not necessarily the first in the array. If all
                            // five complete empty, the error carries the original failure.
                            Observable.fromArray(*attempts)
                                .flatMapMaybe { pos ->
                                    Logger.verbose("Trying $pos fallback")
                                    geoCodingService.geocode(pos)
                                }
                                .firstElement()
                                .switchIfEmpty(Maybe.error(AddressException(address, err)))
                        }
                    }
                } else it
            }
    }

    /**
     * Sends one prediction request under the current session token and wraps each prediction in a
     * PlacePrediction.
     */
    private fun autocomplete(
        query: String,
        position: PointLatLng
    ): Maybe<List<PlacePrediction>> {
        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(query)
            .run {
                // A ZERO position means no bias is set, so results are not limited to an area near
                // the user.
                if (position != PointLatLng.ZERO) {
                    setLocationBias(createBounds(position))
                } else this
            }
            .setSessionToken(sessionToken)
            .build()

        // The request is counted when it is issued, before any response, so failed requests are
        // counted too.
        trackAutocompleteRequest(query)

        return toMaybe(placesClient.findAutocompletePredictions(request))
            .map { it.autocompletePredictions }
            .map { list -> list.map { prediction -> PlacePrediction(prediction) } }
    }

    /**
     * Returns a square around the position. Moving 25000·√2 ≈ 35355 along bearing 225 reaches the
     * south-west corner, and along bearing 45 reaches the north-east corner, so each side lies
     * 25000 from the centre.
     */
    private fun createBounds(position: PointLatLng): RectangularBounds? {
        if (position === PointLatLng.ZERO) {
            return null
        }
        // Radius 25km
        val distance = 25_000 * sqrt(2.0)
        return RectangularBounds.newInstance(
            AddressFormatting.toLatLng(GeoUtils.INSTANCE.destinationPoint(position, distance, 225.0)),
            AddressFormatting.toLatLng(GeoUtils.INSTANCE.destinationPoint(position, distance, 45.0))
        )
    }

    /**
     * Bridges a Play Services Task to a Maybe: cancellation completes it empty, failure signals an
     * error, and success emits the value.
     */
    private fun <T : Any> toMaybe(task: Task<T>): Maybe<T> {
        return Maybe.create { emitter ->
            task.addOnCanceledListener {
                emitter.onComplete()
            }.addOnFailureListener {
                emitter.onError(it)
            }.addOnSuccessListener {
                emitter.onSuccess(it)
            }
        }
    }

    private fun trackAutocompleteRequest(query: String) {
        track(
            AnalyticsCategory.ADDRESS_OPERATIONS,
            "AUTOCOMPLETE_REQUEST"
        ) {
            putString("session_id", sessionToken.toString())
            // Because of the pre-increment, the first request after a reset reports 1.
            putInt("request_number", ++requestNumber)
            // Only the first 100 characters of the query are recorded.
            putString("query", query.take(100))
        }
    }

    /**
     * Logs a plain selection event, then one carrying the session and request count, and then
     * resets the count for the next session.
     */
    private fun trackAddressSelected() {
        track(AnalyticsCategory.ADDRESS_OPERATIONS, "VALID_ADDRESS_SELECTED")
        track(
            AnalyticsCategory.ADDRESS_OPERATIONS,
            "VALID_ADDRESS_SELECTED_GMAPS"
        ) {
            putString("session_id", sessionToken.toString())
            putInt("request_number", requestNumber)
        }
        requestNumber = 0
    }

    private fun renewSessionToken() {
        sessionToken = AutocompleteSessionToken.newInstance()
    }

    /**
     * Exposes a prediction through SuggestionText, deriving its type and selectability once at
     * construction.
     */
    class PlacePrediction internal constructor(
        val prediction: AutocompletePrediction
    ) : SuggestionText {

        /**
         * This is null when the prediction lists no types.
         */
        private val primaryType = prediction.placeTypes.firstOrNull()
        /**
         * Predictions typed as ROUTE are reported as not selectable.
         */
        private val nonRoute = Place.Type.ROUTE !in prediction.placeTypes

        val placeId: String
            get() = prediction.placeId

        override fun getPlaceType(): Place.Type? = primaryType

        override fun isSelectable(): Boolean = nonRoute

        override fun primaryText(style: CharacterStyle?): CharSequence =
            prediction.getPrimaryText(style)

        override fun secondaryText(style: CharacterStyle?): CharSequence =
            prediction.getSecondaryText(style)
    }

    class Factory {

        fun create(
            context: Context,
            mapsKey: String,
            geoCodingService: ReactiveGeocoder
        ): AddressAutocomplete {
            // Places must be initialized with the key before createClient can return a client.
            Places.initialize(context, mapsKey)
            val placesClient = Places.createClient(context)
            return AddressAutocomplete(placesClient, geoCodingService)
        }
    }
}
