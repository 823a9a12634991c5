/*
 * Adds an MBTIMEOUT header to every request, derived from the chain's connect timeout, so the
 * value follows whatever connect timeout the client is configured with.
 */
package app.di

import okhttp3.Interceptor
import okhttp3.Response

class TimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // MBTIMEOUT is the connect timeout minus 500, e.g. 30000 becomes "29500".
        val modifiedRequest = chain.request()
            .newBuilder()
            .addHeader("MBTIMEOUT", (chain.connectTimeoutMillis() - 500).toString())
            .build()

        return chain.proceed(modifiedRequest)
    }

    companion object
}
