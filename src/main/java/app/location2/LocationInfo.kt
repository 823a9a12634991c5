package app.location2

import android.location.Location

/**
 * A delivered location together with the access the app had to location when it was delivered.
 */
data class LocationInfo(
    val location: Location,
    val accuracy: LocationAccuracy,
)
