/*
 * Holds one payment method entry of a payment request: a required id and amount, plus an optional
 * authorization key, input field values and device data, each mapped to a JSON key.
 */
package eu.syrelio.api.model.payment.process

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.model.InputFieldValue

@JsonClass(generateAdapter = true)
data class PaymentRequestPaymentMethod(
    @Json(name = "id") val id: String,
    @Json(name = "betrag") val amount: Double,
    @Json(name = "authorization_key") val authorizationKey: String? = null,
    @Json(name = "feldliste") val inputFieldValues: List<InputFieldValue>? = null,
    @Json(name = "device_data") val deviceData: String? = null
)
