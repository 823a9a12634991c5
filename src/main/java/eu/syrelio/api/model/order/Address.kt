/*
 * Maps an address or stop from JSON with German field names and turns its parts into text for
 * display. A Station can also be turned into an Address. The text properties build on each other:
 * streetLine and zipAndLocality feed displayLines and shortDisplayLines, and toString joins
 * displayLines.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.model.Station
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Address(
    @Json(name = "hausnummer_ecke") val streetNumber: String?,
    @Json(name = "ort_name") val localityLong: String?,
    @Json(name = "ort_ortname") val locality: String?,
    @Json(name = "ort_plz") val zip: String?,
    @Json(name = "ort_staat") val country: String?,
    @Json(name = "ort_staat_isoalpha2") val countryIso: String?,
    @Json(name = "strasse_name") val streetName: String?,
    @Json(name = "haltestellen_id") val stationId: String?,
    @Json(name = "haltestellen_name") val stationName: String?,
    @Json(name = "haltestellenzeit_id") val stationScheduleId: String?,
    @Json(name = "place_id") val placeId: String?,
    @Json(name = "label") val label: String?,
    @Json(name = "text") val text: String?,
    @Json(name = "y") val latitude: Double,
    @Json(name = "x") val longitude: Double,
    @Json(name = "poi_name") val poiName: String?,
    @Json(name = "substitute_place_ids") val substitutePlaceIds: List<String>? = null
) : Serializable {

    /**
     * Only the station's id, name and coordinates are copied; every other field is left null.
     */
    constructor(station: Station) : this(
        streetNumber = null,
        localityLong = null,
        locality = null,
        zip = null,
        country = null,
        countryIso = null,
        streetName = null,
        stationId = station.id,
        stationName = station.name,
        stationScheduleId = null,
        placeId = null,
        label = null,
        text = null,
        latitude = station.latitude,
        longitude = station.longitude,
        poiName = null
    )

    // Joins the non-null parts with a space
    private fun joinParts(vararg parts: String?) =
        parts.filterNotNull().joinToString(" ")

    /**
     * For example, zip "10115" with a null locality gives "10115"; if both are null it gives "",
     * which the display lists drop as blank.
     */
    private val zipAndLocality get() = joinParts(zip, locality)

    val hasStationId get() = stationId != null

    val streetLine: String?
        get() {
            // Without a street name there is no street line, even if a street number is set.
            if (streetName == null)
                return null
            // Use only the leading part of the street number
            val streetNumber = streetNumber?.split(
                ' ', '/', ':', '.', ',', ';'
            )?.firstOrNull() ?: ""
            // Put the street name and street number together
            return "$streetName $streetNumber".trim()
        }

    /**
     * Lines come in the order label, station, POI, street, then zip and locality, with null and
     * blank entries removed.
     */
    val displayLines: List<String>
        get() = listOfNotNull(
            label,
            stationName,
            poiName,
            streetLine,
            zipAndLocality
        ).filter { it.isNotBlank() }

    /**
     * Same as displayLines but without the zip and locality line.
     */
    val shortDisplayLines: List<String>
        get() = listOfNotNull(
            label,
            stationName,
            poiName,
            streetLine
        ).filter { it.isNotBlank() }

    // Copy of this address without its label
    fun keepLabelOnly(): Address {
        return copy(label = null)
    }

    /**
     * Uses joinToString's default ", " separator, so empty gives "".
     */
    override fun toString() = displayLines.joinToString()

    companion object {

        // All text fields are null, so displayLines is empty.
        val empty = Address(
            streetNumber = null,
            localityLong = null,
            locality = null,
            zip = null,
            country = null,
            countryIso = null,
            streetName = null,
            stationId = null,
            stationName = null,
            stationScheduleId = null,
            placeId = null,
            label = null,
            text = null,
            latitude = 0.0,
            longitude = 0.0,
            poiName = null
        )

    }

}
