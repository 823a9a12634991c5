package app.prefs

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import eu.syrelio.api.model.user.User
import prefs.Session
import java.time.Instant

/**
 * One user's preferences, on that user's own preferences file ("user-<id>"): the stored user with
 * the time it was stored, the app token and the session. The dispatch center comes from the
 * app-wide server settings.
 */
class Preferences(
    sharedPreferences: SharedPreferences,
    moshi: Moshi,
    private val serverSettings: AppStorage
) : PreferencesBase(sharedPreferences), UserPreferences, storage.Preferences, prefs.Preferences,
    app.locale.Preferences, Session {

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java)

    private var userJson by stringPreference("user")

    private var userSavedAt by longPreference("user_timestamp", 0)

    override var appToken by stringPreference("app_token")

    /** The app token under the name the reset path uses; one stored value. */
    override var token: String?
        get() = appToken
        set(value) {
            appToken = value
        }

    override var key by stringPreference("session_key")

    override var value by stringPreference("session_value")

    /**
     * The stored user; null when none is stored or it can't be read back. Storing one also stores
     * the time, which [userTimestamp] returns.
     */
    var user: User?
        get() = userJson?.let { json -> runCatching { userAdapter.fromJson(json) }.getOrNull() }
        set(value) {
            if (value == null) {
                userJson = null
                userSavedAt = 0
            } else {
                userJson = userAdapter.toJson(value)
                userSavedAt = System.currentTimeMillis()
            }
        }

    /** When the user was stored; the epoch when none is. */
    val userTimestamp: Instant
        get() = Instant.ofEpochMilli(userSavedAt)

    val headquarter: String?
        get() = serverSettings.headquarter

    /** Removes everything stored for this user. */
    fun clear() {
        sharedPreferences.edit().clear().apply()
    }
}
