/*
 * Map warnings ranked by priority: text warnings 2, location accuracy 1, none 0, so the tracker's
 * highest-priority pick prefers text warnings.
 */
package eu.syrelio.features.maps

import app.core.Strings
import app.ui.text.TextSource
import location.LocationPermission
import location.LocationStatus

sealed class MapWarning(val priority: Int) {
    object NoWarning : MapWarning(0)

    abstract class TextWarning(val text: TextSource) : MapWarning(2)

    object StatusWarning : TextWarning(TextSource.Resource(Strings.STATUS))
    object InfoWarning : TextWarning(TextSource.Resource(Strings.INFO))
    object LocationAccuracyWarning : MapWarning(1) {
        /**
         * True only for LocationPermission.FINE; every other status, listed or not, counts as not
         * fine.
         */
        fun isLocationFine(state: LocationStatus) = when (state) {
            LocationPermission.FINE -> true
            LocationStatus.DisabledLocationStatus.INSTANCE,
            LocationPermission.COARSE,
            LocationPermission.NONE -> false
            else -> false
        }
    }
}
