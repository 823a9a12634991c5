/*
 * Carries a payment process status read from JSON, with optional display texts, an error code, a
 * follow-up action and transaction details.
 */
package eu.syrelio.api.model.payment.process

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * refreshInterval falls back to 0 when refresh_intervall is absent, and status must be present.
 */
@JsonClass(generateAdapter = true)
data class PaymentProcessState(
  @Json(name = "bild") val image: String? = null,
  @Json(name = "titel") val title: String? = null,
  @Json(name = "text") val text: String? = null,
  @Json(name = "status") val status: PaymentProcessStatus,
  @Json(name = "fehler_code") val errorCode: String? = null,
  @Json(name = "refresh_intervall") val refreshInterval: Int = 0,
  @Json(name = "action") val action: PaymentProcessAction?,
  @Json(name = "transaktions_details") val transactionDetails: List<TransactionDetail>?
) {

  companion object {
    const val ERROR_THREE_DS_FAILED = "3DS_FEHLGESCHLAGEN"
  }
}
