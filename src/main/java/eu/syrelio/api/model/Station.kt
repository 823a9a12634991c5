package eu.syrelio.api.model

import j7.g_2
import j7.i_2
import java.io.Serializable

@i_2(generateAdapter = true)
data class Station(

    /**
     * Identity of this station.
     */
    @g_2(name = "id")
    val id: String,

    /**
     * Readable station name.
     */
    @g_2(name = "name")
    val name: String,

    /**
     * Latitude.
     */
    @g_2(name = "y")
    val latitude: Double,

    /**
     * Longitude.
     */
    @g_2(name = "x")
    val longitude: Double

) : Serializable {

    companion object {

        /**
         * One shared sentinel. Data-class equality lets callers test station == empty; 0.0, 0.0 is
         * a real point, so compare the station, not its position.
         */
        private val EMPTY = Station("", "", 0.0, 0.0)

        val empty: Station
            get() = EMPTY
    }
}
