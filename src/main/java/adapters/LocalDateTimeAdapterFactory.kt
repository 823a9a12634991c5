/*
 * Moshi factory supplying the LocalDateTime adapter, reading and writing day.month.year
 * hour:minute text, with seconds when the field carries WithSeconds. create picks a primary and a
 * fallback pattern from the annotations, and the adapter tries them in that order.
 */
package adapters

import logs.AppLogger
import android.annotation.SuppressLint
import eu.syrelio.api.adapter.WithSeconds
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Type
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

class LocalDateTimeAdapterFactory : JsonAdapter.Factory {
    companion object {
        /**
         * Both formatters are built on first use and shared by every adapter this factory creates.
         */
        private val dateFormat: DateTimeFormatter by lazy {
            val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm", Locale.GERMAN)
            formatter
        }

        private val dateFormatWithSeconds: DateTimeFormatter by lazy {
            val formatter =  DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss", Locale.GERMAN)
            formatter
        }
    }

    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        // Returning null lets Moshi ask other factories for any other type.
        if (type != LocalDateTime::class.java) return null

        // Example: with WithSeconds, "05.03.2021 14:30:15" parses directly, while "05.03.2021
        // 14:30" fails, is logged, and parses with the minute pattern.
        val (dateFormat, fallbackFormat) = annotations.any { it is WithSeconds }
            .let {
                if (it) {
                    dateFormatWithSeconds to dateFormat
                } else {
                    dateFormat to dateFormatWithSeconds
                }
            }

        return LocalDateTimeAdapter(
            dateFormat = dateFormat,
            fallbackFormat = fallbackFormat
        )
    }

    private class LocalDateTimeAdapter(
        private val dateFormat: DateTimeFormatter,
        private val fallbackFormat: DateTimeFormatter
    ) : JsonAdapter<LocalDateTime>() {
        override fun fromJson(reader: JsonReader): LocalDateTime? {
            if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

            val string = reader.nextString()
            return try {
                LocalDateTime.parse(string, dateFormat)
            } catch (e: DateTimeParseException) {
                AppLogger.logException(e)
                AppLogger.logMessage("Couldn't parse `$string`, falling back to $fallbackFormat")
                // If the fallback also fails, its DateTimeParseException reaches the caller.
                LocalDateTime.parse(string, fallbackFormat)
            }
        }

        override fun toJson(writer: JsonWriter, value: LocalDateTime?) {
            writeDateTime(writer, value)
        }

        @SuppressLint("DefaultLocale")
        fun writeDateTime(writer: JsonWriter, time: LocalDateTime?) {
            if (time == null) {
                writer.nullValue()
                return
            }

            // Output always uses the primary pattern, even for values that were read through the
            // fallback.
            writer.value(dateFormat.format(time))
        }

    }
}
