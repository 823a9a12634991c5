package app.help

import android.util.Base64

/**
 * Encodes the help metadata JSON for the help URL: Base64 of its UTF-8 bytes, URL-safe, on one
 * line.
 */
object MetadataEncoder {
    fun encode(json: String): String =
        Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)
}
