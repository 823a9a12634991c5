/*
 * Moshi-generated JSON model pairing a device identifier, sent under the "imei" key, with an
 * installation ID.
 */
package eu.syrelio.api.model.signup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceInfo(

    @Json(name = "imei")
    val deviceID: String?,

    @Json(name = "installation_id")
    val installationID: String?
) {

    companion object {
        /**
         * Shared instance with neither identifier set.
         */
        val DEFAULT = DeviceInfo(null, null)
    }
}
