package eu.syrelio.features.map

import androidx.annotation.RawRes

/**
 * A map style: the raw JSON resource that styles the map's features.
 */
data class MapStyle(@RawRes val resourceId: Int)
