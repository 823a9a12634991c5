package eu.syrelio.maps.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The position of a geocoding result ("geometry": {"location": {"lat": ..., "lng": ...}}).
 */
@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "lat") val lat: Double,
    @Json(name = "lng") val lng: Double
)
