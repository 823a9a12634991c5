/*
 * Wraps a calling code as a Parcelable value that must be above zero and compares by number. Both
 * the factory and the init block reject zero and negatives, so objects restored from a Parcel are
 * checked too.
 */
package app.callingcode

import android.content.Context
import android.os.Parcelable
import app.delegate.getLocale
import kotlinx.parcelize.Parcelize
import java.text.NumberFormat

@Parcelize
class CallingCode private constructor(val value: Int) : Parcelable {
    init {
        require(value > 0) { "Calling code must be greater than 0" }
    }

    fun format(context: Context): String {
        // Formats with the integer NumberFormat for the context's locale, so grouping and digit
        // symbols follow that locale.
        return NumberFormat.getIntegerInstance(context.getLocale()).format(value)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is CallingCode && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    companion object {
        fun create(value: Int): CallingCode {
            require(value > 0) { "Calling code must be greater than 0" }
            return CallingCode(value = value)
        }
    }
}
