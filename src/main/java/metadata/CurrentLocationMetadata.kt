package metadata

/**
 * Where the user is ordering from, as the help pages get it: the place's name, postcode and
 * locality (each may be missing).
 */
data class CurrentLocationMetadata(
    val name: String?,
    val zip: String?,
    val locality: String?
)
