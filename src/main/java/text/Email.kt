package text

import android.util.Patterns
import java.util.Locale

/**
 * An e-mail address, trimmed and in lower case. From Java an Email is its address string.
 */
@JvmInline
value class Email(val value: String) {

    override fun toString(): String = value

    companion object {
        /** Whether the text is an e-mail address (surrounding blanks are ignored). */
        @JvmStatic
        fun isValid(address: String?): Boolean =
            address != null && Patterns.EMAIL_ADDRESS.matcher(address.trim()).matches()

        /** The address trimmed and in lower case. */
        @JvmStatic
        @JvmName("normalize")
        fun normalize(address: String): Email = Email(address.trim().lowercase(Locale.ROOT))

        /** The same as [normalize]. */
        @JvmStatic
        @JvmName("create")
        fun create(address: String): Email = normalize(address)

        /** The address of a text that is one, normalized; null for any other text. */
        @JvmStatic
        @JvmName("from")
        fun from(address: String?): Email? = if (isValid(address)) normalize(address!!) else null

        /** The address as plain text. */
        @JvmStatic
        @JvmName("toText")
        fun toText(email: Email): String = email.value
    }
}
