/*
 * Holds the payment methods and coupons offered for a payment process; both are null when the JSON
 * omits them.
 */
package eu.syrelio.api.model.payment.process

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.model.order.PaymentMethod

/**
 * @property coupons null value is default value
 */
@JsonClass(generateAdapter = true)
data class PaymentProcessPaymentMethods(
  @Json(name = "zahlungsmittel") val paymentMethods: List<PaymentMethod>? = null,
  @Json(name = "gutscheine") val coupons: List<PaymentMethod>? = null,
) {

  fun withoutUnavailableMethods(): PaymentProcessPaymentMethods {
    // Only paymentMethods is filtered; coupons are kept unchanged, and a null list stays null.
    return copy(paymentMethods = paymentMethods?.filterNot { it.isUnavailable() })
  }
}
