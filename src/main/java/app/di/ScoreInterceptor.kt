/*
 * Attaches the client score stored in AppPreferences as the MBSCORE header on each request, and
 * sends the request as it is when no score is stored.
 */
package app.di

import app.prefs.AppPreferences
import okhttp3.Interceptor
import okhttp3.Response

class ScoreInterceptor(private val preferences: AppPreferences) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val score = preferences.clientScore
        if (score == null) {
            return chain.proceed(chain.request())
        }

        // header() replaces any MBSCORE value already on the request instead of adding a second
        // one.
        val modifiedRequest = chain.request()
            .newBuilder()
            .header("MBSCORE", score)
            .build()

        return chain.proceed(modifiedRequest)
    }

    companion object
}
