/*
 * Holds one branding configuration read from JSON by a generated Moshi adapter, with JSON keys
 * mapped onto Kotlin property names. Most fields are nullable, so an absent key reads as null
 * rather than failing the parse. Two computed flags turn raw values into plain booleans. merge
 * overlays a second configuration on this one and returns a new object, leaving both inputs
 * unchanged.
 */
package eu.syrelio.common.brandingconfig

import at.norvatix.moshi.converter.envelope.EnvelopeJson
import app.json.PropertyNames
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@PropertyNames(
        propertyNames = ["show_help"]
)
/**
 * Only showHelp and taxiEUNetwork have defaults, so a missing "show_help" key gives false and a
 * missing "taxieu_network" key gives true.
 */
data class BrandingData(

        @Json(name = "dispatch_center")
        val headquarter: String?,

        @Json(name = "skip_registration")
        val skipRegistration: Boolean?,

        @Json(name = "register")
        val registerType: String?,

        @Json(name = "adjust")
        val adjustData: BrandingAdjustData?,

        @Json(name = "show_favorite_driver")
        val showSyvaNo: Boolean?,

        @Json(name = "verify_mobile_number")
        val verifyMobileNumber: Boolean?,

        @Json(name = "show_voucher")
        val showVoucher: Boolean?,

        @Json(name = "branding_image")
        val brandingImage: String?,

        @Json(name = "default_location")
        val defaultLocation: BrandingLocation?,

        @Json(name = "agb_url")
        val agbUrl: String?,

        @Json(name = "dsgvo_url")
        val dsgvoUrl: String?,

        @Json(name = "impressum_url")
        val impressumUrl: String?,

        @Json(name = "phone_number")
        val phoneNumber: String?,

        @Json(name = "show_help")
        val showHelp: Boolean = false,

        @Json(name = "amazon")
        val amazonConfig: AmazonConfig?,

        @Json(name = "taxieu_network")
        val taxiEUNetwork: Boolean = true,

        @Json(name = "favorite_driver_text_onesky_id")
        val syvaNoStringResourceID: String?,

        @Json(name = "skip_destination_button_style")
        val skipButtonStyle: String?,

        @Json(name = "start_with_products")
        val startWithProducts: Boolean?,

        @EnvelopeJson("android")
        @Json(name = "min_version")
        val minimumVersion: String?

) {
    // The comparison ignores case, so "payment" or "Payment" gives true, while null or any other
    // value gives false.
    val isPaymentRegisterType: Boolean
        get() = registerType != null && registerType.equals("PAYMENT", true)

    // A missing "start_with_products" value counts as false.
    val isStartWithProducts: Boolean
        get() = startWithProducts ?: false

    /**
     * Returns a copy in which non-null (and, for strings, non-empty) values of [otherBrandingData]
     * take precedence; the minimum version is always taken from [otherBrandingData].
     */
    /** The app's name under this branding ("app_name"), shown by the debug settings. */
    var appName: String? = null

    // Fields not listed here, namely registerType, adjustData, showHelp, amazonConfig,
    // taxiEUNetwork, syvaNoStringResourceID and skipButtonStyle, keep this object's values.
    // Example: with agbUrl "a" here and "" in the other, the result keeps "a".
    fun merge(otherBrandingData: BrandingData): BrandingData = copy(
            headquarter = otherBrandingData.headquarter?.takeIf { it.isNotEmpty() } ?: headquarter,
            brandingImage = otherBrandingData.brandingImage?.takeIf { it.isNotEmpty() } ?: brandingImage,
            defaultLocation = otherBrandingData.defaultLocation ?: defaultLocation,
            skipRegistration = otherBrandingData.skipRegistration ?: skipRegistration,
            showSyvaNo = otherBrandingData.showSyvaNo ?: showSyvaNo,
            verifyMobileNumber = otherBrandingData.verifyMobileNumber ?: verifyMobileNumber,
            showVoucher = otherBrandingData.showVoucher ?: showVoucher,
            phoneNumber = otherBrandingData.phoneNumber?.takeIf { it.isNotEmpty() } ?: phoneNumber,
            agbUrl = otherBrandingData.agbUrl?.takeIf { it.isNotEmpty() } ?: agbUrl,
            impressumUrl = otherBrandingData.impressumUrl?.takeIf { it.isNotEmpty() } ?: impressumUrl,
            dsgvoUrl = otherBrandingData.dsgvoUrl?.takeIf { it.isNotEmpty() } ?: dsgvoUrl,
            startWithProducts = otherBrandingData.startWithProducts ?: startWithProducts,
            minimumVersion = otherBrandingData.minimumVersion).also {
        // appName is declared in the body rather than the constructor, so copy() does not carry it
        // over and it must be set on the result here. An empty or null name in the other object
        // keeps this object's name.
        it.appName = otherBrandingData.appName?.takeIf { name -> name.isNotEmpty() } ?: appName
    }
}
