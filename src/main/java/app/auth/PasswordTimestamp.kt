/*
 * Stores the time of the last password check in preferences and reports the app as locked once
 * more than 60 seconds have passed since then; invalidate forces the locked state.
 */
package app.auth

import android.content.SharedPreferences
import app.prefs.PreferencesBase
import java.util.concurrent.TimeUnit

class PasswordTimestamp(preferences: SharedPreferences) : PreferencesBase(preferences) {

    private var lastCheck by longPreference("prefs_password_timestamp")

    fun isLocked(): Boolean {
        val now = System.currentTimeMillis()
        // The comparison is strict, so exactly 60000 ms after updateTimestamp still counts as
        // unlocked. If the clock moves backwards, the difference is negative and the app stays
        // unlocked.
        return now - lastCheck > LOCK_TIMEOUT_MS
    }

    fun invalidate() {
        // With zero stored, the elapsed time equals the whole current epoch time, so isLocked
        // returns true at once.
        lastCheck = 0
    }

    fun updateTimestamp() {
        lastCheck = System.currentTimeMillis()
    }

    companion object {
         private val LOCK_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(60)
    }
}
