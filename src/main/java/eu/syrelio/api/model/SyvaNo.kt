package eu.syrelio.api.model

import j7.g_2
import j7.i_2

@i_2(generateAdapter = true)
data class SyvaNo(

    /**
     * The id of the driver.
     */
    @g_2(name = "id")
    val iD: String? = null,

    /**
     * Driver name.
     */
    @g_2(name = "name")
    val name: String? = null,

    /**
     * Image of the driver.
     */
    @g_2(name = "fahrer_bild")
    val image: String? = null,

    /**
     * Headquarter of the driver.
     */
    @g_2(name = "zentrale")
    val headquarter: String? = null,

    /**
     * Image of the headquarter.
     */
    @g_2(name = "zentralen_bild")
    val headquarterImage: String? = null,

    @g_2(name = "label")
    val label: String? = null,

    /**
     * City of the driver.
     */
    @g_2(name = "stadt")
    val city: String? = null

) : Comparable<SyvaNo> {

    /**
     * Orders by city only, so drivers in one city compare as 0 even when not equal. Both cities
     * must be non-null, or the !! throws NullPointerException.
     */
    override fun compareTo(other: SyvaNo): Int {
        return city!!.compareTo(other.city!!)
    }
}
