package app.help

import android.content.Context
import eu.syrelio.api.model.order.Address

/**
 * The parts of the help metadata read from the device and the app: the name of a place, the app's
 * version and the user's language.
 */
object RationaleHelper {

    /** A place's name: its POI or station name, else its street and number, else its label. */
    fun locationName(address: Address): String? =
        address.poiName?.takeIf { it.isNotBlank() }
            ?: address.stationName?.takeIf { it.isNotBlank() }
            ?: listOfNotNull(address.streetName, address.streetNumber)
                .filter { it.isNotBlank() }
                .joinToString(" ")
                .takeIf { it.isNotEmpty() }
            ?: address.label

    /** The app's version name, as the package manager reports it ("" when it can't be read). */
    fun osInfo(context: Context): String =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }
            .getOrNull()
            .orEmpty()

    /** The ISO 639 code of the language the app shows. */
    fun languageCode(context: Context): String =
        context.resources.configuration.locales[0].language
}
