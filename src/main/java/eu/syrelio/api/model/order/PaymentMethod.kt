package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.model.payment.PaymentMethodTypes
import java.io.Serializable

/**
 * A saved payment method of the user, as the backend lists it for a product or a payment process.
 * The keys are German; aktiv, typ, abrechnungsart_anzeigen, clientid, secret, use_3d_secure,
 * ausgewaehlt and guthabenabfrage_moeglich may be absent and then take the defaults below.
 *
 * @param id Id of the saved method.
 * @param isActive False when the method can't be used right now (see inactiveReason).
 * @param icon Optional icon name.
 * @param title Name of the method ready to be displayed.
 * @param text Optional description.
 * @param billingType Optional billing type.
 * @param type Payment type, one of the names checked by PaymentMethodTypes.
 * @param amount Fixed amount, e.g. the value of a voucher.
 * @param currency Currency of the amount.
 * @param paymentInput Input the method asks for when it is used.
 * @param isShowSettlement Whether the billing type is shown.
 * @param clientId Client id of the payment provider.
 * @param secret Secret of the payment provider.
 * @param use3dSecure Whether card payments go through 3-D Secure.
 * @param inactiveReason Why the method is not active.
 * @param isSelected Whether this is the preselected method.
 * @param countryCode Country of the merchant.
 * @param merchantId Merchant id of the payment provider.
 * @param transactionDisplay Text shown for the transaction.
 * @param isBalanceQueryable Whether the balance of the method can be queried.
 */
@JsonClass(generateAdapter = true)
data class PaymentMethod(
    @Json(name = "id") val id: String,
    @Json(name = "aktiv") val isActive: Boolean = true,
    @Json(name = "icon") val icon: String?,
    @Json(name = "titel") val title: String,
    @Json(name = "text") val text: String?,
    @Json(name = "abrechnungsart") val billingType: String?,
    @Json(name = "typ") val type: String = "STANDARD",
    @Json(name = "fixbetrag") val amount: Double,
    @Json(name = "waehrung") val currency: String?,
    @Json(name = "eingabe") val paymentInput: PaymentInput?,
    @Json(name = "abrechnungsart_anzeigen") val isShowSettlement: Boolean = false,
    @Json(name = "clientid") val clientId: String? = null,
    @Json(name = "secret") val secret: String? = null,
    @Json(name = "use_3d_secure") val use3dSecure: Boolean = false,
    @Json(name = "inaktiv_begruendung") val inactiveReason: String?,
    @Json(name = "ausgewaehlt") val isSelected: Boolean = false,
    @Json(name = "country_code") val countryCode: String?,
    @Json(name = "merchant_id") val merchantId: String?,
    @Json(name = "transaktions_anzeige") val transactionDisplay: String?,
    @Json(name = "guthabenabfrage_moeglich") val isBalanceQueryable: Boolean = false
) : Serializable {

    /**
     * A method with a fixed amount (e.g. a voucher's value) shows that amount.
     */
    fun hasAmount(): Boolean = amount > 0.0

    /**
     * Vouchers are the methods the user can remove or pick from the list's menu.
     */
    fun isEditable(): Boolean = PaymentMethodTypes.INSTANCE.isGutschein(type)

    /**
     * An inactive method is listed but can't be chosen for a payment.
     */
    fun isUnavailable(): Boolean = !isActive

    /**
     * Google Pay runs only on devices with Google services.
     */
    fun requiresGoogleServices(): Boolean = PaymentMethodTypes.INSTANCE.isGooglePayBraintree(type)
}
