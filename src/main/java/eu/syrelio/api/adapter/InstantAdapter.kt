package eu.syrelio.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Instant

/**
 * Reads and writes an [Instant] as its ISO-8601 text in UTC, e.g. "2024-05-01T12:30:00Z".
 */
class InstantAdapter {

    @FromJson
    fun fromJson(text: String): Instant = Instant.parse(text)

    @ToJson
    fun toJson(instant: Instant): String = instant.toString()
}
