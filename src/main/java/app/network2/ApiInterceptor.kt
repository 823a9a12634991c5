package app.network2

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the client headers without a user (MBZENTRALE, MBSPRACHE, MBPLATFORM, MBVERSION) to every
 * request of the app-level client.
 */
class ApiInterceptor(private val headers: UserAgentParamsInterceptor) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        headers.addHeaders(builder)
        return chain.proceed(builder.build())
    }
}
