package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One point of a route. JSON "y" holds the latitude and "x" the longitude.
 */
@JsonClass(generateAdapter = true)
data class Coordinate(
    @Json(name = "y") val latitude: Double,
    @Json(name = "x") val longitude: Double
) : Serializable
