package eu.syrelio.api.model.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One environment (production or sandbox) of a payment provider.
 */
@JsonClass(generateAdapter = true)
data class Environment(
    @Json(name = "clientid") val clientID: String? = null,
    @Json(name = "secret") val secret: String? = null,
    @Json(name = "url") val url: String? = null
) : Serializable
