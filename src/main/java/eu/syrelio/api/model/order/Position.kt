/*
 * Holds a map position read from JSON, where latitude comes from key y and longitude from key x,
 * plus an optional timestamp and a live flag.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.adapter.WithSeconds
import app.json.PropertyNames
import java.time.LocalDateTime

@PropertyNames(
    propertyNames = [
        "connection",
    ]
)
/**
 * An absent connection key leaves isLive at its default of true.
 */
@JsonClass(generateAdapter = true)
data class Position(
    @Json(name = "y") val latitude: Double,
    @Json(name = "x") val longitude: Double,
    @Json(name = "timestamp") @WithSeconds val timestamp: LocalDateTime?,
    @Json(name = "connection") val isLive: Boolean = true
)
