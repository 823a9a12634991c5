package phone

import android.os.Parcelable
import app.ui.PhoneNumber
import app.ui.text.TextSource
import kotlinx.parcelize.Parcelize

/**
 * A phone number with the title it is offered under (driver, headquarters, a product's number),
 * as the call lists and the number selection dialog show it. Parcelable, so the dialog keeps its
 * list in its arguments.
 */
@Parcelize
data class PhoneNumberItem(
    val title: TextSource,
    val phoneNumber: PhoneNumber
) : Parcelable {

    /** The list key of this entry: its number. */
    fun key(): CharSequence = phoneNumber.string

    /** A key telling entries with the same number but different titles apart. */
    fun uniqueKey(): String = "${phoneNumber.string}|$title"
}
