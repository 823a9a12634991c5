/*
 * Accepts a location only when its reported accuracy radius is 30 metres or less.
 */
package eu.syrelio.features.maps.address

import android.location.Location

internal object AccuracyFilter : (Location) -> Boolean {
    override fun invoke(it: Location): Boolean {
        return it.accuracy <= 30f.toDouble()
    }
}
