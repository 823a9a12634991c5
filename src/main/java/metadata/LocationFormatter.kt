package metadata

/**
 * Formats a location for the help metadata: "name, zip locality", leaving out missing parts;
 * null when all parts are missing.
 */
object LocationFormatter {
    @JvmStatic
    fun format(location: CurrentLocationMetadata): String? {
        val place = listOfNotNull(location.zip, location.locality)
            .filter { it.isNotBlank() }
            .joinToString(" ")
        return listOfNotNull(location.name?.takeIf { it.isNotBlank() }, place.takeIf { it.isNotEmpty() })
            .joinToString(", ")
            .takeIf { it.isNotEmpty() }
    }
}
