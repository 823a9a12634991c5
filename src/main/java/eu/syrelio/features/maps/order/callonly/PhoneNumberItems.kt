package eu.syrelio.features.maps.order.callonly

import app.ui.PhoneNumber
import app.ui.text.TextSource
import phone.PhoneNumberItem

/**
 * Java access (CallOnlyView) to the phone number value class: its formatting and the list rows
 * that hold a number.
 */
internal object PhoneNumberItems {

    /** The formatted number, or null for a blank number. */
    @JvmStatic
    fun formatOrNull(number: String): String? = PhoneNumber.formatOrNull(number)?.string

    /** A row showing [number] (as formatOrNull gives it) under [title]. */
    @JvmStatic
    fun create(title: TextSource, number: String): PhoneNumberItem = PhoneNumberItem(title, PhoneNumber.format(number))
}
