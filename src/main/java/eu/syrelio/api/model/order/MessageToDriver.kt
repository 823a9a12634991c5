/*
 * Models the message sent to a driver as one of three cases: nothing, a predefined message chosen
 * by id, or free text.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

sealed class MessageToDriver : Serializable {
    /**
     * Empty carries no data and, unlike the two data cases, has no generated JSON adapter.
     */
    object Empty : MessageToDriver()

    @JsonClass(generateAdapter = true)
    data class Predefined(@Json(name = "nachricht_id") val id: String) : MessageToDriver()

    @JsonClass(generateAdapter = true)
    data class Custom(@Json(name = "nachrichten_text") val message: String) : MessageToDriver() {
        companion object {
            const val ID = "%custom%"
        }
    }
}
