package app.network2

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the client headers of a signed-in user (MBZENTRALE, MBSPRACHE, MBPLATFORM, MBVERSION and the
 * user's MBACCOUNT / MBAPPTOKEN) to every request of that user's backend client.
 */
class UserInterceptor(private val requestHeaders: RequestHeaders) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        requestHeaders.addHeaders(builder, true)
        return chain.proceed(builder.build())
    }
}
