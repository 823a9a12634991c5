@file:JvmName("CountryExtensions")

package app.delegate

import android.content.Context
import app.country.CountryCode
import java.util.Locale

/* Kotlin forms of the helpers in CountryKt. */

/** The locale of this context's configuration. */
fun Context.getLocale(): Locale = CountryKt.getLocale(this)

/** The country of the device (its SIM or network, else its locale). */
fun getDeviceCountry(context: Context): CountryCode = CountryKt.getDeviceCountry(context)
