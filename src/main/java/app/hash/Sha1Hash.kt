/*
 * Wraps a 20-byte SHA-1 digest as a value with content-based equality and hashing and lowercase
 * hex text, and builds one from a file by streaming its contents into Sha1Digester.
 */
package app.hash

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.security.NoSuchAlgorithmException

class Sha1Hash(private val bytes: ByteArray) {
    init {
        // Any other length is rejected at construction, so every instance holds exactly 20 bytes.
        if (bytes.size != 20) {
            throw IllegalArgumentException("A SHA-1 hash must have exactly 20 bytes")
        }
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is Sha1Hash -> false
        else -> bytes.contentEquals(other.bytes)
    }

    override fun hashCode() = bytes.contentHashCode()

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString() = bytes.toHexString()

    companion object {
        @Throws(IOException::class, NoSuchAlgorithmException::class)
        fun hashFile(filePath: Path): Sha1Hash {
            // use closes the file stream whether digesting returns or throws.
            return Files.newInputStream(filePath).use { Sha1Digester.digest(it) }
        }

        /** The same as [hashFile]. */
        @Throws(IOException::class, NoSuchAlgorithmException::class)
        fun fromFile(filePath: Path): Sha1Hash = hashFile(filePath)
    }
}
