package drawables

import androidx.annotation.DrawableRes
import app.address.SuggestionText
import app.core.DrawableIds
import com.google.android.libraries.places.api.model.Place

/**
 * Picks the list icon of an address suggestion: a place (a point of interest, a business, a
 * station...) gets the POI icon; a plain address, a street or a suggestion of unknown kind gets
 * the default address icon.
 */
class PlacesIcons {

    @DrawableRes
    fun iconFor(suggestion: SuggestionText): Int = when (suggestion.placeType) {
        null, Place.Type.STREET_ADDRESS, Place.Type.ROUTE -> defaultIcon
        else -> DrawableIds.poisIcon
    }

    companion object {
        /** The icon of a plain address. */
        @DrawableRes
        val defaultIcon: Int = DrawableIds.pinMarker
    }
}
