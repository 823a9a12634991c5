package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An enumeration of possible modes this order type *may* currently allow the user to perform.
 */
@JsonClass(generateAdapter = false)
enum class OrderMode {
    @Json(name = "NICHT_MOEGLICH")
    NOT_AVAILABLE,

    @Json(name = "MOEGLICH")
    AVAILABLE,

    @Json(name = "NUR_TELEFON")
    PHONE_ORDER,

    @Json(name = "INFOTEXT")
    INFORMATION;

    /**
     * NOT_AVAILABLE and INFORMATION are left out because no order can be placed in those modes.
     */
    companion object {
        /**
         * Modes where an order is generally possible.
         */
        val ORDER_POSSIBLE = arrayOf(PHONE_ORDER, AVAILABLE)
    }
}
