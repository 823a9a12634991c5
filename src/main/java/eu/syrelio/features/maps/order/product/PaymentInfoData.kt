/*
 * Bundles an optional payment option, string value, info box, extra product infos and a high-res
 * image string for the product sheet; empty() returns one shared instance with every field null.
 */
package eu.syrelio.features.maps.order.product

import eu.syrelio.api.model.order.OptionInfoBox
import eu.syrelio.api.model.order.OptionPayment
import eu.syrelio.api.model.order.OptionValueString
import eu.syrelio.api.model.order.ProductInfo

public data class PaymentInfoData(
    val optionPayment: OptionPayment?,
    val optionValue: OptionValueString?,
    val infoBox: OptionInfoBox?,
    val additionalInfo: List<ProductInfo>?,
    val highResImage: String?
) {

    public companion object {
        private val EMPTY = PaymentInfoData(null, null, null, null, null)

        public fun empty(): PaymentInfoData = EMPTY
    }

}
