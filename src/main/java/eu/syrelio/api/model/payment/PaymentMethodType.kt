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
     * A customer card typed in by its scanned code: its text inputs get a barcode scan button.
     */
    fun isBarcodeInput(): Boolean = PaymentMethodTypes.INSTANCE.isKundenkarteQrCode(type)

    /**
     * A voucher (coupon), added by entering or scanning its code.
     */
    fun isCoupon(): Boolean = PaymentMethodTypes.INSTANCE.isGutschein(type)

    /**
     * Types paid through Braintree need the merchant's configuration.
     */
    fun requiresMerchant(): Boolean =
        PaymentMethodTypes.INSTANCE.isBraintree(type) || PaymentMethodTypes.INSTANCE.isGooglePayBraintree(type)

    /**
     * Types added through the Braintree drop-in (Braintree cards and Google Pay through Braintree).
     */
    fun isBraintree(): Boolean =
        PaymentMethodTypes.INSTANCE.isBraintree(type) || PaymentMethodTypes.INSTANCE.isGooglePayBraintree(type)

    /**
     * A credit card, entered on the card provider's own screen.
     */
    fun isWireCard(): Boolean = PaymentMethodTypes.INSTANCE.isKreditkarte(type)

    /**
     * A type added on the merchant's page opened in the browser; the page redirects back.
     */
    fun isBrowserPayment(): Boolean = PaymentMethodTypes.INSTANCE.isUrl(type)

    /**
     * The plain "STANDARD" type, added through its input fields.
     */
    fun isStandard(): Boolean = PaymentMethodTypes.INSTANCE.isStandard(type)

    /**
     * Any type that asks for input fields when added.
     */
    fun isStandardInput(): Boolean = paymentInput != null

    /**
     * A type added on the payment provider's web page shown inside the app (PayPal, Amazon Pay).
     */
    fun isWebMerchant(): Boolean =
        PaymentMethodTypes.INSTANCE.isPaypal(type) || PaymentMethodTypes.INSTANCE.isAmazonPay(type)

    /**
     * Types created at once with no input from the user (cash, invoice).
     */
    fun isDirectCreation(): Boolean =
        PaymentMethodTypes.INSTANCE.isBar(type) || PaymentMethodTypes.INSTANCE.isRechnung(type)

    /**
     * A customer card, typed in or scanned.
     */
    fun isCustomerCard(): Boolean =
        PaymentMethodTypes.INSTANCE.isKundenkarte(type) || PaymentMethodTypes.INSTANCE.isKundenkarteQrCode(type)
}
