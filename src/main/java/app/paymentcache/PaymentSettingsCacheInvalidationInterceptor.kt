package app.paymentcache

import app.cache.ExpiringCache
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * The payment settings name the user's payment methods (favourite method, settlement...), so the
 * cached settings go stale when a payment method is added, changed or removed. After a successful
 * call of one of those backend methods the cache is cleared, and the next read loads the settings
 * again.
 */
class PaymentSettingsCacheInvalidationInterceptor(
    private val paymentSettingsCache: ExpiringCache
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val method = request.tag(Invocation::class.java)?.method()
        if (response.isSuccessful && method != null && method.name in PAYMENT_METHOD_CHANGES) {
            paymentSettingsCache.clear()
        }
        return response
    }

    private companion object {
        /** BackendApi methods that add, change or remove a payment method. */
        val PAYMENT_METHOD_CHANGES = setOf(
            "postPaymentMethod",
            "getPaymentMethodRequest",
            "putPaymentMethod",
            "removePaymentMethod"
        )
    }
}
