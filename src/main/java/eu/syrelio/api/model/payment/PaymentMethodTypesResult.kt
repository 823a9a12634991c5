package eu.syrelio.api.model.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The payment method types that can be added, with the screen's title, text and image and the
 * billing types to choose from. Every key may be absent.
 */
@JsonClass(generateAdapter = true)
data class PaymentMethodTypesResult(
    @Json(name = "titel") val title: String? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "bild") val image: String? = null,
    @Json(name = "zahlungsmittelartliste") val paymentMethodTypes: List<PaymentMethodType>?,
    @Json(name = "abrechnungsart_auswahl") val settlementTypes: List<SettlementType>?
) : Serializable {

    /**
     * Without Google services the types that need them are dropped; a null list stays null.
     */
    fun filteredForServices(): PaymentMethodTypesResult =
        copy(paymentMethodTypes = paymentMethodTypes?.filterNot { it.requiresGoogleServices() })
}
