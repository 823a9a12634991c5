/*
 * Attaches the same four values to a request, either as headers on an OkHttp request builder or as
 * lowercase query parameters on an Android Uri builder. The central id comes from preferences
 * first and falls back to resolving it from the request's own URL. If both give null, it is left
 * out. The language comes from a LocaleProvider created with the object.
 */
package app.network2

import okhttp3.Request
import android.net.Uri
import app.prefs.AppPreferences
import app.ui.LocaleProvider
import java.util.Locale

class UserAgentParamsInterceptor(private val preferences: AppPreferences) {

    private val languageProvider = LocaleProvider()

    fun addHeaders(request: Request.Builder) {
        // Builds a request only to read its URL, so the builder must already have a URL set or
        // build fails.
        val uri = Uri.parse(request.build().url.toString())
        val centralId = preferences.centralId ?: CentralIdResolver.fromUri(uri)
        // Both add methods append rather than replace, so calling one twice on the same builder
        // duplicates the values.
        if (centralId != null) {
            request.addHeader("MBZENTRALE", centralId)
        }
        request.addHeader("MBSPRACHE", languageProvider.currentLanguage)
        request.addHeader("MBPLATFORM", PLATFORM)
        request.addHeader("MBVERSION", "12.7.87173")
    }

    fun addQueryParams(queryBuilder: Uri.Builder) {
        // Builds a snapshot Uri to resolve the central id. The builder itself keeps receiving
        // parameters afterwards.
        val uri = queryBuilder.build()
        val centralId = preferences.centralId ?: CentralIdResolver.fromUri(uri)
        if (centralId != null) {
            // Names are lowercased with Locale.US so the result does not depend on the device
            // locale.
            queryBuilder.appendQueryParameter("MBZENTRALE".lowercase(Locale.US), centralId)
        }
        queryBuilder.appendQueryParameter("MBSPRACHE".lowercase(Locale.US), languageProvider.currentLanguage)
        queryBuilder.appendQueryParameter("MBPLATFORM".lowercase(Locale.US), PLATFORM)
        queryBuilder.appendQueryParameter("MBVERSION".lowercase(Locale.US), "12.7.87173")
    }

    companion object Factory {

        private const val PLATFORM = "ANDROID"

    }

}
