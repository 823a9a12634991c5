package eu.syrelio.features.maps.address

import android.widget.ImageButton
import app.core.DrawableIds
import permissions.LocationAccess

/**
 * Styles the my-location button for the access held: the location icon, fully opaque with precise
 * access and dimmed without any, so a tap (which asks for access) still reads as available.
 */
fun ImageButton.setStyle(access: LocationAccess) {
    setImageResource(DrawableIds.currentLocationIcon)
    imageAlpha = when (access) {
        LocationAccess.GRANTED_FINE -> 255
        LocationAccess.DENIED -> 128
    }
}
