/*
 * Computes a SHA-256 signature over selected header values, the request content and a shared
 * secret, returned as lowercase hex; SigningInterceptor calls sign for each outgoing request.
 */
package app.branetec

import okhttp3.Request
import app.log.Logger
import okio.Buffer
import okio.ByteString.Companion.toByteString
import java.security.DigestException
import java.security.MessageDigest

internal class RequestSigner(
	private val secret: String
) {

	fun sign(request: Request): String {
		// Extract values
		val body = Buffer()
		val requestBody = request.body
		// The URL query is hashed only when there is no body, so a GET to ?a=1 hashes the bytes
		// a=1.
		if (requestBody != null) {
			requestBody.writeTo(body)
		} else {
			request.url.query?.let { body.write(it.encodeToByteArray()) }
		}
		val content = body.readByteArray()

		val digest = MessageDigest.getInstance("SHA-256")
		try {
			// Fields are fed in this fixed order with no separators; a missing header adds
			// nothing, and repeated values are joined as "x, y".
			listOf("MBMSGID", "MBVERSION", "MBZENTRALE", "User-Agent").forEach { field ->
				val parts = request.headers.values(field)
				if (parts.isNotEmpty()) {
					val value = parts.joinToString(separator = ", ")
					Logger.warn("Encoding $field")
					digest.update(value.encodeToByteArray())
				}
			}
			Logger.warn("Encoding content (${content.size} bytes)")
			digest.update(content)
			Logger.warn("Encoding secret `****`")
			digest.update(secret.encodeToByteArray())

			// The 32 digest bytes give 64 hex characters.
			val s = digest.digest().toByteString().hex()
			Logger.warn("Digest computed")
			return s
		} catch (e: CloneNotSupportedException) {
			throw DigestException("couldn't make digest of partial content")
		}
	}

}
