package eu.syrelio.api.model.payment.process

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property action may be OPENURLINWEBVIEW
 * @property url when [action] is 'OPENURLINWEBVIEW' this property specify URL to open in web view
 */
@JsonClass(generateAdapter = true)
data class PaymentProcessAction(
  @Json(name = "action") val action: String,
  @Json(name = "url") val url: String? = null
) {
  /**
   * action stays a plain String, so unknown values still parse; compare against this constant.
   */
  companion object {
    const val OPEN_URL_IN_WEBVIEW = "OPENURLINWEBVIEW"
  }
}
