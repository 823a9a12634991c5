package app.notify.permission

import android.content.SharedPreferences
import app.prefs.PreferencesBase
import java.time.Instant

/**
 * What the notification permission prompt remembers between sessions: when it last asked.
 */
class PreferenceStore(sharedPreferences: SharedPreferences) : PreferencesBase(sharedPreferences) {

    private var lastAskedValue by nullableStringPreference(
        "last_asked",
        { it.toString() },
        { Instant.parse(it) }
    )

    /**
     * Null until the permission was asked for once.
     */
    var lastAsked: Instant?
        get() = lastAskedValue as Instant?
        set(value) {
            lastAskedValue = value
        }
}
