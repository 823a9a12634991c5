/*
 * Signs each outgoing request with RequestSigner and sends it on with the signature in an added
 * MBSIGNATURE header.
 */
package app.branetec

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class SigningInterceptor(
	private val requestSigner: RequestSigner
) : Interceptor {

	override fun intercept(chain: Interceptor.Chain): Response {
		return chain.proceed(chain.request().addSignature())
	}

	private fun Request.addSignature(): Request {
		val signature = requestSigner.sign(this)
		// Only an empty signature leaves the request unchanged.
		if (signature.isEmpty()) return this
		return this.newBuilder().addHeader("MBSIGNATURE", signature).build()
	}

}
