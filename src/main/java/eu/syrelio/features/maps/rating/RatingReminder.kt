package eu.syrelio.features.maps.rating

import app.prefs.AppPreferences
import java.util.concurrent.TimeUnit

/**
 * Both methods overwrite the stored value; nothing is read back here.
 */
class RatingReminder(private val appPreferences: AppPreferences) {

    /**
     * Stores that the rating has been done.
     */
    fun markRatingDone() {
        appPreferences.ratingSubmitted = true
    }

    /**
     * Stores the current time as the time of the last rating prompt.
     */
    fun recordPromptTime() {
        // Wall-clock time, so it shifts if the device clock is changed.
        val now = System.currentTimeMillis()
        appPreferences.ratingLastPrompted = now
    }

    companion object {
        private val THIRTY_DAYS_IN_MILLIS = TimeUnit.DAYS.toMillis(30)
    }

}
