package app.phone.format

import app.callingcode.CallingCode
import app.country.Alpha2CountryCode
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

/**
 * Splits what was typed into a phone number field into a number and its calling code, the way
 * [PhoneNumberUtil.parse] does: a number typed with its own calling code ("+43 660 ...", or with
 * the selected country's international prefix) keeps it; any other number is read in the selected
 * country.
 */
class PhoneNumberSplitter(private val phoneNumberUtil: PhoneNumberUtil) {

    sealed class SplitResult {

        /** No number to format: the selected calling code stays as it is. */
        sealed class CodeOnly : SplitResult()

        /** Nothing typed. */
        object Empty : CodeOnly()

        /** Text that is no valid phone number (in the selected country, when it has no calling code of its own). */
        object Invalid : CodeOnly()

        /** A valid number and the country it belongs to. */
        sealed class Valid(val phoneNumber: Phonenumber.PhoneNumber, val country: Country) : SplitResult()

        /** A number the formatter writes back in international form; [split] gives none. */
        class NationalNumber(phoneNumber: Phonenumber.PhoneNumber, country: Country) : Valid(phoneNumber, country)

        /** A number typed with its own calling code. */
        class WithInfo(phoneNumber: Phonenumber.PhoneNumber, country: Country, val callingCode: CallingCode) :
            Valid(phoneNumber, country)
    }

    /** The country of a number: its region ("AT"; "ZZ" when the library knows none) and calling code. */
    data class Country(val regionCode: String, val callingCode: Int)

    /**
     * Splits [text]; a number without a calling code of its own is read in [defaultCountry], and
     * is [SplitResult.Invalid] without one.
     */
    fun split(text: CharSequence, defaultCountry: Alpha2CountryCode?): SplitResult {
        if (text.isBlank()) {
            return SplitResult.Empty
        }
        val region = defaultCountry?.toString() ?: UNKNOWN_REGION
        val number = try {
            phoneNumberUtil.parseAndKeepRawInput(text, region)
        } catch (e: NumberParseException) {
            return SplitResult.Invalid
        }
        if (!phoneNumberUtil.isValidNumber(number)) {
            return SplitResult.Invalid
        }
        val country = Country(phoneNumberUtil.getRegionCodeForNumber(number) ?: UNKNOWN_REGION, number.countryCode)
        // A number read in the selected country comes with that country's code too, so the
        // formatter keeps it national (a NationalNumber it would write back international).
        return SplitResult.WithInfo(number, country, CallingCode.create(number.countryCode))
    }

    private companion object {
        const val UNKNOWN_REGION = "ZZ"
    }
}
