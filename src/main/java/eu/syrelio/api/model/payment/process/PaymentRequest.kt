package eu.syrelio.api.model.payment.process

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property processID optional value
 * @property tipAmount driver's tip, optional
 * @property fullAmount total amount of the order
 * @property paymentMethods payment methods to settle the payment with
 */
@JsonClass(generateAdapter = true)
data class PaymentRequest(
  @Json(name = "payment_process_id") val processID: String? = null,
  @Json(name = "trinkgeld_betrag") val tipAmount: Double = 0.0,
  @Json(name = "gesamt_betrag") var fullAmount: Double = 0.0,
  @Json(name = "zahlungsmittelliste") val paymentMethods: List<PaymentRequestPaymentMethod> = emptyList(),
  @Json(name = "browser") val browserInfo: BrowserInfo? = null
) {
  /**
   * All defaults: no process id or browser info, zero tip and total, empty method list.
   */
  companion object {
    /**
     * Exposes EMPTY to Java callers as a static getter.
     */
    @JvmStatic
    val EMPTY = PaymentRequest()
  }
}
