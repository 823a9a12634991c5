/*
 * Supplies the same identification values to requests in three forms: OkHttp headers, lowercased
 * URI query parameters, or map entries. Each form resolves the headquarter, language, platform and
 * version. Account and app token are added for user requests, and always in the map form.
 */
package app.network2

import android.net.Uri
import app.branding2.BrandingRepository
import app.prefs.Preferences
import app.prefs.UserPreferences
import app.ui.LocaleProvider
import java.util.Locale
import okhttp3.Request

class RequestHeaders(
    private val userId: String,
    private val preferences: Preferences,
    private val userPreferences: UserPreferences
) {
    private val languageProvider = LocaleProvider()

    fun addHeaders(requestBuilder: Request.Builder, userRequest: Boolean) {
        // The stored preference wins over the branding's headquarter. If both are null, building
        // the request fails with IllegalStateException.
        val headquarter = preferences.headquarter ?: BrandingRepository.getInstance().currentBranding.headquarter
            ?: throw IllegalStateException("BrandingData.headquarter is null")
        // addHeader appends rather than replaces, so calling this twice on one builder yields
        // duplicate headers.
        requestBuilder.addHeader("MBZENTRALE", headquarter)
        requestBuilder.addHeader("MBSPRACHE", languageProvider.getCurrentLanguage())
        requestBuilder.addHeader("MBPLATFORM", "ANDROID")
        requestBuilder.addHeader("MBVERSION", "12.7.87173")

        if (userRequest) {
            requestBuilder.addHeader("MBACCOUNT", userId)
            // Without a stored app token the account header is sent alone.
            userPreferences.appToken?.let {
                requestBuilder.addHeader("MBAPPTOKEN", it)
            }
        }
    }

    fun addQueryParameters(queryBuilder: Uri.Builder, userRequest: Boolean) {
        val headquarter = preferences.headquarter ?: BrandingRepository.getInstance().currentBranding.headquarter
            ?: throw IllegalStateException("BrandingData.headquarter is null")
        // Names are lowercased with Locale.US, so "MBZENTRALE" becomes "mbzentrale" whatever the
        // device locale.
        queryBuilder.appendQueryParameter("MBZENTRALE".lowercase(Locale.US), headquarter)
        queryBuilder.appendQueryParameter("MBSPRACHE".lowercase(Locale.US), languageProvider.getCurrentLanguage())
        queryBuilder.appendQueryParameter("MBPLATFORM".lowercase(Locale.US), "ANDROID")
        queryBuilder.appendQueryParameter("MBVERSION".lowercase(Locale.US), "12.7.87173")

        if (userRequest) {
            queryBuilder.appendQueryParameter("MBACCOUNT".lowercase(Locale.US), userId)
            userPreferences.appToken?.let {
                queryBuilder.appendQueryParameter("MBAPPTOKEN".lowercase(Locale.US), it)
            }
        }
    }

    fun putHeadersInto(parameters: MutableMap<String, String>) {
        val headquarter = preferences.headquarter ?: BrandingRepository.getInstance().currentBranding.headquarter
            ?: throw IllegalStateException("BrandingData.headquarter is null")
        parameters["MBZENTRALE"] = headquarter
        parameters["MBSPRACHE"] = languageProvider.getCurrentLanguage()
        parameters["MBPLATFORM"] = "ANDROID"
        parameters["MBVERSION"] = "12.7.87173"

        // Unlike the other two methods this has no user-request flag, so the account is always
        // written. Map entries overwrite earlier values with the same key.
        parameters["MBACCOUNT"] = userId
        userPreferences.appToken?.let {
            parameters["MBAPPTOKEN"] = it
        }
    }

    companion object
}
