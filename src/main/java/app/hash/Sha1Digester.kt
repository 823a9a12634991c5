package app.hash

import java.io.InputStream
import java.security.MessageDigest

/** Computes the SHA-1 hash of a stream's whole content (read to its end, not closed). */
object Sha1Digester {
    private const val BUFFER_SIZE = 8192

    @JvmStatic
    fun digest(input: InputStream): Sha1Hash {
        val digest = MessageDigest.getInstance("SHA-1")
        val buffer = ByteArray(BUFFER_SIZE)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            digest.update(buffer, 0, read)
        }
        return Sha1Hash(digest.digest())
    }
}
