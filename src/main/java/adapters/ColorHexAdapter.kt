/*
 * Moshi adapter mapping colors between six-digit JSON hex strings and Int values; reading sets the
 * alpha byte to fully opaque and writing drops it, so alpha never round-trips.
 */
package adapters

import android.annotation.SuppressLint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class ColorHexAdapter(
    private val nullable: Boolean = false
) : JsonAdapter<Int?>() {
    /**
     * Unless nullable, a JSON null reads as 0xffffff, which writeColor turns back into null.
     */
    private val fallbackColor
        get() =
            if (nullable) null
            else 0xffffff

    /**
     * Example: "ff0000" reads as 0xffff0000; an empty string gives 0xffffff and a non-hex string
     * throws NumberFormatException.
     */
    override fun fromJson(reader: JsonReader): Int? = if (reader.peek() == JsonReader.Token.NULL) {
        // null
        reader.nextNull<Unit>()
        fallbackColor
    } else {
        // hexstring, always made opaque
        reader.nextString()
            .takeUnless { it.isEmpty() }
            ?.substring(0)?.toInt(16)
            ?.or(0xff000000.toInt()) ?: 0xffffff
    }

    override fun toJson(writer: JsonWriter, value: Int?) {
        writeColor(writer, value)
    }

    @SuppressLint("DefaultLocale")
    fun writeColor(writer: JsonWriter, color: Int?) {
        if (color == null || color == 0xffffff) {
            writer.nullValue()
        } else {
            // only the RGB part is written, the alpha channel is added again when reading
            writer.value(String.format("%06x", color and 0xffffff))
        }
    }

}
