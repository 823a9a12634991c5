/*
 * Stores a boolean under the station selection map-mode key, defaulting to true.
 */
package stationselection

import android.content.SharedPreferences
import app.prefs.PreferencesBase

class MapPreferences(prefs: SharedPreferences) : PreferencesBase(prefs) {
    var mapMode by booleanPreference("station_selection.map_mode", true)
}
