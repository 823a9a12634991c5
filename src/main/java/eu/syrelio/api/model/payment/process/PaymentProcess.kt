/*
 * Describes a payment process read from JSON through a Moshi-generated adapter that maps German
 * keys to English property names.
 */
package eu.syrelio.api.model.payment.process

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.model.payment.PaymentSettings

/**
 * Absent or null non-null fields without defaults make the adapter throw; an absent
 * zahlung_sofort_starten becomes false.
 */
@JsonClass(generateAdapter = true)
data class PaymentProcess(
  @Json(name = "titel") val title: String?,
  @Json(name = "text") val text: String?,
  @Json(name = "produktbeschreibung") val productDescription: String?,
  @Json(name = "gesamtbetrag") val fullAmount: Double,
  @Json(name = "waehrung") val currency: String,
  @Json(name = "trinkgeld_moeglich") val isShowPaymentSettings: Boolean,
  @Json(name = "settings") val settings: PaymentSettings,
  @Json(name = "zahlung_sofort_starten") val isStartPaymentImmediately: Boolean = false
)
