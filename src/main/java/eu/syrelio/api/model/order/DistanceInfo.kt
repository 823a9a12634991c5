package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Currency

/**
 * Distance information
 *
 * @property amount Amount
 * @property amountRangeMin Minimum amount if this is a range
 * @property amountRangeMax Maximum amount if this is a range
 * @property priceType The type of the price
 * @property info Info text
 * @property distanceKm Distance in km
 * @property durationMinutes Travel time in minutes
 * @property currency Currency
 */
@JsonClass(generateAdapter = true)
data class DistanceInfo(
    @Json(name = "preis_betrag") val amount: Double,
    @Json(name = "preis_min_betrag") val amountRangeMin: Double?,
    @Json(name = "preis_max_betrag") val amountRangeMax: Double?,
    @Json(name = "preis_typ") val priceType: PriceType?,
    @Json(name = "hinweistext") val info: String?,
    @Json(name = "preis_waehrung") val currency: Currency,
    @Json(name = "fahrtstrecke") val distanceKm: Double,
    @Json(name = "fahrzeit") val durationMinutes: Int
) {

    override fun toString(): String {
        // For RANGE the min and max replace the amount, e.g. "12.0-18.5". A null bound prints as
        // "null".
        val amountString = if (priceType == PriceType.RANGE)
            "$amountRangeMin-$amountRangeMax"
        else
            amount.toString()
        // Example: EUR, amount 23.5, no price type, 15 min, 7.2 km, no info gives "EUR 23.5 null,
        // 15m, 7.2km, null".
        return "$currency $amountString $priceType, " +
                "${durationMinutes}m, " +
                "${distanceKm}km, $info"
    }

    companion object {

        /**
         * Zero price, distance and duration. The price type is null, so toString shows the amount,
         * not the range.
         */
        val empty = DistanceInfo(
            amount = 0.0,
            amountRangeMin = 0.0,
            amountRangeMax = 0.0,
            priceType = null,
            info = null,
            currency = Currency.getInstance("EUR"),
            distanceKm = 0.0,
            durationMinutes = 0
        )

    }

}
