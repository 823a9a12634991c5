package eu.syrelio.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyvaNo(

    /**
     * The id of the driver.
     */
    @Json(name = "id")
    val id: String? = null,

    /**
     * Driver name.
     */
    @Json(name = "name")
    val name: String? = null,

    /**
     * Image of the driver.
     */
    @Json(name = "fahrer_bild")
    val image: String? = null,

    /**
     * Headquarter of the driver.
     */
    @Json(name = "zentrale")
    val headquarter: String? = null,

    /**
     * Image of the headquarter.
     */
    @Json(name = "zentralen_bild")
    val headquarterImage: String? = null,

    @Json(name = "label")
    val label: String? = null,

    /**
     * City of the driver.
     */
    @Json(name = "stadt")
    val city: String? = null

) : Comparable<SyvaNo> {

    /**
     * Orders by city only, so drivers in one city compare as 0 even when not equal. A driver
     * without a city comes before those with one.
     */
    override fun compareTo(other: SyvaNo): Int {
        return compareValues(city, other.city)
    }
}
