/*
 * Request body for a new order: the product id, the entered option values and an optional app id
 * for attribution.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewOrder(
        @Json(name = "product_id") val productID: String,
        @Json(name = "eingaben") val optionData: List<OptionValue>,
        @Json(name = "deeplink_app_id") val attributedAppId: String? = null
)
