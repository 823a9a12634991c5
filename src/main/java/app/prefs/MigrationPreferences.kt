/*
 * Holds one stored flag recording whether the migration has started, false until set.
 */
package app.prefs

import android.content.SharedPreferences

class MigrationPreferences (
    sharedPreferences: SharedPreferences
): PreferencesBase(sharedPreferences) {
    var migrationStarted by booleanPreference("td_migration_started", false)

    companion object
}
