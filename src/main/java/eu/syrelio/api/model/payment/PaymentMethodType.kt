package eu.syrelio.api.model.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.model.order.PaymentInput
import java.io.Serializable

/**
 * A kind of payment method the user can add (voucher, credit card, customer card, ...). id, titel,
 * abrechnungsart_anzeigen and typ are required; the other keys may be absent.
 *
 * @param id Id of the type, sent back when a method of this type is created.
 * @param icon Optional icon name.
 * @param title Name of the type ready to be displayed.
 * @param isShowSettlement Whether a billing type is chosen when adding a method of this type.
 * @param type Payment type, one of the names checked by PaymentMethodTypes.
 * @param merchant Payment provider configuration, for types that are paid through one.
 * @param paymentInput Input fields asked for when a method of this type is added.
 * @param active False when the type can't be added right now (see inactiveReason).
 * @param inactiveReason Why the type is not active.
 */
@JsonClass(generateAdapter = true)
data class PaymentMethodType(
    @Json(name = "id") val id: String,
    @Json(name = "icon") val icon: String? = null,
    @Json(name = "titel") val title: String,
    @Json(name = "abrechnungsart_anzeigen") val isShowSettlement: Boolean,
    @Json(name = "typ") val type: String,
    @Json(name = "merchant") val merchant: Merchant? = null,
    @Json(name = "eingabe") val paymentInput: PaymentInput? = null,
    @Json(name = "aktiv") val active: Boolean = true,
    @Json(name = "inaktiv_begruendung") val inactiveReason: String? = null
) : Serializable {

    /**
     * Google Pay runs only on devices with Google services.
     */
    fun requiresGoogleServices(): Boolean = PaymentMethodTypes.INSTANCE.isGooglePayBraintree(type)

    /**
     * A type the user holds at most once: Google Pay through Braintree.
     */
    fun isUnique(): Boolean = PaymentMethodTypes.INSTANCE.isGooglePayBraintree(type)

    /**
     * An inactive type is listed as disabled when the backend says why; without a reason there
     * is nothing to show, so it is not listed.
     */
    fun isHidden(): Boolean = !active && inactiveReason.isNullOrBlank()

    /**
     * Types paid through Braintree need the merchant's configuration.
     */
    fun requiresMerchant(): Boolean =
        PaymentMethodTypes.INSTANCE.isBraintree(type) || PaymentMethodTypes.INSTANCE.isGooglePayBraintree(type)
}
