/*
 * Adds a message-id header to each outgoing OkHttp request. If the request has a body and the
 * HashBody marker header, the body is read into bytes and its MD5 is Base64-encoded. That text is
 * looked up in a cache, so requests with identical bodies inside the time window get the same
 * UUID. Other requests get a fresh random UUID. The marker header is removed on both paths. The
 * cache and the digest are shared by all calls on one instance and are each guarded by their own
 * lock.
 */
package app.network2

import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Interceptor
import android.util.Base64
import elapsedtime.ElapsedTimestamp
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.security.MessageDigest
import java.time.Duration
import java.util.HashMap
import java.util.UUID
import okio.buffer
import okio.sink

class BodyHashInterceptor : Interceptor {

    private val md5Digest = MessageDigest.getInstance(MD5_CRYPTO_ALGORITHM)
    private val cache = HashMap<String, MessageId>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        // Any value of the marker header counts. A marked request with a null body takes the plain
        // random-id path.
        return chain.proceed(if (body != null && request.header(TAG_HASH_BODY) != null) {
            addBodyHash(body, request)
        } else {
            addMessageId(request.newBuilder()).build()
        })
    }

    private fun addBodyHash(body: RequestBody, request: Request): Request {
        val bytes = readBody(body)
        // The bytes replace the original body because readBody has already written that body out,
        // so the request carries exactly the bytes that were hashed.
        val bodyHash = bytes.toRequestBody(body.contentType())
        val messageId = lookupMessageId(bytes)
        return addMessageId(request.newBuilder(), messageId.uid)
                .method(request.method, bodyHash)
                .build()
    }

    /**
     * Returns the cached id while it is still valid. Otherwise it stores and returns a new
     * MessageId. A hit does not refresh the timestamp, so the window counts from first creation.
     * Example: identical bodies sent at minutes 0, 3 and 6 give id A, A, then a new id at minute
     * 6.
     */
    private fun lookupMessageId(bytes: ByteArray): MessageId {
        val base64String = md5Base64(bytes)
        synchronized(cache) {
            cache[base64String].let { cachedValue ->
                val ttl = Duration.ofMinutes(CACHE_ID_TTL_MIN)
                if (cachedValue != null && cachedValue.isValid(ttl)) {
                    return cachedValue
                } else {
                    val newValue = MessageId()
                    cache[base64String] = newValue
                    return newValue
                }
            }
        }
    }

    private fun md5Base64(bytes: ByteArray): String {
        // MessageDigest keeps internal state, so concurrent callers are serialised on it.
        val check = synchronized(md5Digest) { md5Digest.digest(bytes).also { md5Digest.reset() } }
        // The encoded text is used only as a cache key.
        return String(Base64.encode(check, Base64.DEFAULT), Charset.forName("UTF-8"))
    }

    private fun readBody(body: RequestBody): ByteArray {
        // contentLength is -1 when unknown, and that case or zero falls back to 32. The value is
        // only the starting capacity, and the stream grows as needed.
        val o = ByteArrayOutputStream(body.contentLength().let {
            if (it > 0) it.toInt() else DEFAULT_LENGTH
        })
        val d = o.sink().buffer()
        body.writeTo(d)
        // Closing the buffered sink flushes its buffered bytes into the stream before they are
        // copied out.
        d.close()
        return o.toByteArray()
    }

    /**
     * Each call gets a new random UUID unless one is passed. Removing the marker first keeps it
     * off every request that passes through.
     */
    @Suppress("HasPlatformType")
    private fun addMessageId(request: Request.Builder, uuid: UUID = UUID.randomUUID()) = request
            .removeHeader(TAG_HASH_BODY)
            .addHeader(KEY_MESSAGE_ID, uuid.toString())

    companion object Factory {

        private const val KEY_MESSAGE_ID = "MBMSGID"
        private const val TAG_HASH_BODY = "HashBody"
        private const val MD5_CRYPTO_ALGORITHM = "MD5"
        private const val CACHE_ID_TTL_MIN = 5L
        private const val DEFAULT_LENGTH = 32

    }

    /**
     * Pairs the UUID that is sent with the elapsed time at which it was created. Its equals and
     * hashCode both compare these two fields.
     */
    private class MessageId(
        val uid: UUID = UUID.randomUUID(),
        val timestamp: ElapsedTimestamp = ElapsedTimestamp.now()
    ) {
        // True while the timestamp plus the duration has not passed yet
        @Suppress("NOTHING_TO_INLINE")
        inline fun isValid(duration: Duration): Boolean {
            val now = ElapsedTimestamp.now()
            // The id stays valid up to and including the moment creation time plus duration is
            // reached.
            return (timestamp plusDuration duration).compareTo(
                    now
            ) >= 0
        }


        override fun equals(other: Any?): Boolean {
            return when {
                other !is MessageId -> false
                this.uid != other.uid -> false
                this.timestamp != other.timestamp -> false
                else -> true
            }
        }

        override fun hashCode(): Int {
            var result = uid.hashCode()
            val timestampHashCode = timestamp.hashCode()
            result = 31 * result + timestampHashCode
            return result
        }

        override fun toString(): String {
            return "MessageId(uid=$uid, timestamp=$timestamp)"
        }

    }

}
