package eu.syrelio.api.model.signup

import j7.g_2
import j7.i_2

@i_2(generateAdapter = true)
data class DeviceInfo(

    @g_2(name = "imei")
    val deviceID: String?,

    @g_2(name = "installation_id")
    val installationID: String?
) {

    companion object {
        /**
         * Shared instance with both identifiers null.
         */
        val DEFAULT = DeviceInfo(null, null)
    }
}
