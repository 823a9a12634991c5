package migrations

import android.content.SharedPreferences

/**
 * The data version the stored data has been migrated to, kept in the app preferences. [load] reads
 * it; setting [version] stores it at once.
 */
class MigrationPreferences(private val preferences: SharedPreferences) {

    /** The last migration step that ran; 0 before any. Read by [load]. */
    var version: Int = 0
        set(value) {
            field = value
            preferences.edit().putInt(KEY_VERSION, value).apply()
        }

    fun load() {
        version = preferences.getInt(KEY_VERSION, 0)
    }

    private companion object {
        const val KEY_VERSION = "data_migration_version"
    }
}
