/*
 * Wraps a non-blank phone number string and formats it with Android's PhoneNumberUtils. format
 * tries the given country first, then no country, and keeps the input unchanged if both throw;
 * formatLocal instead takes the country from the telephony service. Every path ends in the private
 * constructor, whose init check rejects blank text, and the type travels through a Parcel as a
 * single string.
 */
package app.ui

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.country.Alpha2CountryCode
import java.util.Locale

@JvmInline
value class PhoneNumber private constructor(
    val string: String
) : Parcelable {

    init {
        // Throws IllegalArgumentException for blank text, so format and parcel reads of blank
        // input fail here, while formatOrNull returns null before reaching this check.
        require(string.isNotBlank()) { "Phone number string must not be blank" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(string)
    }

    fun formatLocal(context: Context): PhoneNumber {
        // Without a TelephonyManager the number is returned unchanged.
        return when (val tm = ContextCompat.getSystemService(context, TelephonyManager::class.java)) {
            null -> this
            else -> {
                // The country comes from the network, then the SIM, then "at", and is upper-cased
                // with a fixed locale so the result does not depend on the device language.
                val countryIso = (tm.networkCountryIso ?: tm.simCountryIso ?: "at").uppercase(Locale.US)
                @Suppress("TooGenericExceptionCaught", "SwallowedException")
                val formatted = try {
                    // A null result trips !! and, like any other exception, falls back to the
                    // unformatted string.
                    PhoneNumberUtils.formatNumber(string, countryIso)!!
                } catch (e: Exception) {
                    string
                }
                PhoneNumber(formatted)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PhoneNumber> = object : Parcelable.Creator<PhoneNumber> {
            // Reads back the single string written by writeToParcel; a null string throws.
            override fun createFromParcel(source: Parcel): PhoneNumber = PhoneNumber(source.readString()!!)
            override fun newArray(size: Int): Array<PhoneNumber?> = arrayOfNulls(size)
        }

        @JvmName("format")
        fun format(string: String, country: Alpha2CountryCode? = null): PhoneNumber {
            val formatted: String =
                when (country) {
                    null ->
                        @Suppress("TooGenericExceptionCaught")
                        try {
                            PhoneNumberUtils.formatNumber(
                                string
                            )
                        } catch (e: Exception) {
                            string
                        }
                    else ->
                        @Suppress("TooGenericExceptionCaught")
                        try {
                            // The country code's string form is passed as the region for
                            // formatting.
                            PhoneNumberUtils.formatNumber(
                                string,
                                country.toString()
                            )
                        } catch (e: Exception) {
                            // Fall back to formatting without a country
                            try {
                                PhoneNumberUtils.formatNumber(
                                    string
                                )
                            } catch (e: Exception) {
                                string
                            }
                        }
                }
            return PhoneNumber(formatted)
        }

        @JvmName("formatOrNull")
        fun formatOrNull(string: String, country: Alpha2CountryCode? = null): PhoneNumber? =
            when {
                string.isBlank() -> null
                else -> format(string, country)
            }

        /**
         * [format] for Java callers, which cannot call a function that returns this value class:
         * the formatted number as a string.
         */
        fun formatToString(string: String, country: Alpha2CountryCode?): String =
            format(string, country).string
    }
}
