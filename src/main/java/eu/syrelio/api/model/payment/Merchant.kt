package eu.syrelio.api.model.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Payment provider configuration of a payment method type. environment names the environment in
 * use ("production" or "sandbox"); each of those holds the provider's client id, secret and URL.
 */
@JsonClass(generateAdapter = true)
data class Merchant(
    @Json(name = "environment") val environment: String? = null,
    @Json(name = "production") val production: Environment? = null,
    @Json(name = "sandbox") val sandbox: Environment? = null,
    @Json(name = "useragreementurl") val userAgreementUrl: String? = null,
    @Json(name = "privacypolicyurl") val privacyPolicyUrl: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "use_3d_secure") val use3dSecure: Boolean = false
) : Serializable {

    /**
     * The environment named by [environment]: the sandbox when it says "sandbox", otherwise
     * production.
     */
    fun activeEnvironment(): Environment? =
        if (environment.equals("sandbox", ignoreCase = true)) sandbox else production

    /**
     * The production environment.
     */
    fun getPrimaryEndpoint(): Environment? = production

    /**
     * The sandbox environment.
     */
    fun getSecondaryEndpoint(): Environment? = sandbox

    /**
     * Whether [environment] names production (anything but "sandbox"), as [activeEnvironment] reads it.
     */
    fun usesPrimaryEndpoint(): Boolean = !environment.equals("sandbox", ignoreCase = true)
}
