package prefs

import android.content.Context
import android.content.SharedPreferences
import app.prefs.ServerConfig

/**
 * [EnvironmentSettings] on a preferences file; on the default preferences it reads and writes the
 * same values the network layer uses.
 */
class SharedPrefsEnvironmentSettings(
    context: Context,
    sharedPreferences: SharedPreferences
) : ServerConfig(context, sharedPreferences)
