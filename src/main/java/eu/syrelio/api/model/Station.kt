/*
 * A station with id, name and coordinates. Latitude is read from the JSON key y and longitude from
 * x.
 */
package eu.syrelio.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Station(

    /**
     * Identity of this station.
     */
    @Json(name = "id")
    val id: String,

    /**
     * Readable station name.
     */
    @Json(name = "name")
    val name: String,

    /**
     * Latitude.
     */
    @Json(name = "y")
    val latitude: Double,

    /**
     * Longitude.
     */
    @Json(name = "x")
    val longitude: Double

) : Serializable {

    companion object {

        private val EMPTY = Station("", "", 0.0, 0.0)

        /**
         * Returns one shared instance every time, with empty strings and 0.0 coordinates. Since
         * this is a data class, a parsed station with the same values equals it.
         */
        val empty: Station
            get() = EMPTY
    }
}
