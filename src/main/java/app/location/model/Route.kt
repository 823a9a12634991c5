package app.location.model

import java.time.LocalDate

/**
 * A cached route between two points, valid until a day; its points are [RoutePoint]s. An id of 0
 * lets the database assign one.
 */
data class Route(
    val id: Long = 0,
    val startLat: Double,
    @get:JvmName("getStartLong")
    val startLng: Double,
    @get:JvmName("getEndLat")
    val destinationLat: Double,
    @get:JvmName("getEndLong")
    val destinationLng: Double,
    val validUntil: LocalDate?,
    val length: Int = 0,
    val duration: Int = 0
)
