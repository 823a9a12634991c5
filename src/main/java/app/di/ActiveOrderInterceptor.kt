/*
 * Adds an MBACTIVEORDER header carrying the active order id from ActiveOrderStore to each outgoing
 * request, and forwards the request untouched when no order id is set.
 */
package app.di

import app.activeorder.ActiveOrderStore
import okhttp3.Interceptor
import okhttp3.Response

class ActiveOrderInterceptor(private val orderTracker: ActiveOrderStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val id = orderTracker.activeOrderId
        if (id == null) {
            return chain.proceed(chain.request())
        }

        // addHeader appends, so an MBACTIVEORDER header already on the request is kept alongside
        // this one.
        val modifiedRequest = chain.request()
            .newBuilder()
            .addHeader("MBACTIVEORDER", id)
            .build()

        return chain.proceed(modifiedRequest)
    }

    companion object
}
