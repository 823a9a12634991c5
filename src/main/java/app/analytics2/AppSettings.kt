/*
 * Mirrors device and app state into analytics user properties, with every put method ending in
 * putString, which sends the key and text value to AnalyticsLogger. The instance must be set by
 * initialize before anything reads it. initialize records the language, a fixed services value and
 * the permission state, then registers ForegroundTracker so refreshPermissions runs again later.
 */
package app.analytics2

import android.app.Application
import android.content.Context
import app.log.Logger
import location.LocationPermission

class AppSettings private constructor() {

  fun putString(property: PreferenceKey, value: String) {
    AnalyticsLogger.INSTANCE.setUserProperty(property.key, value)
  }

  /**
   * Booleans reach analytics as the text "true" or "false".
   */
  fun putBoolean(property: PreferenceKey, value: Boolean) {
    putString(property, value.toString())
  }

  fun putInt(property: PreferenceKey, value: Int) {
    putString(property, value.toString())
  }

  companion object {
    @JvmStatic
    @get:JvmName("getInstance")
    lateinit var instance: AppSettings
      private set

    /**
     * A second call replaces instance and registers another tracker beside the first.
     */
    fun initialize(context: Context) {
      val appSettings = AppSettings()
      instance = appSettings
      appSettings.apply {
        putString(PreferenceKey.APP_LANGUAGE, DeviceSettingsKt.getCurrentLocale(context).toLanguageTag())
        putString(PreferenceKey.SERVICES, "play")
        refreshPermissions(context, this) // Initial refresh
      }

      // Refresh again every time the app comes back to the foreground
      ForegroundTracker(
          { newContext -> refreshPermissions(newContext as Context, appSettings) }
      ).also { (context.applicationContext as Application).registerActivityLifecycleCallbacks(it) }
    }

    /**
     * Each LocationPermission result becomes lowercase text, e.g. COARSE is sent as "coarse";
     * notification state goes through putBoolean.
     */
    private fun refreshPermissions(context: Context, appSettings: AppSettings) {
      val locationString = when (LocationPermission.check(context)) {
        LocationPermission.FINE -> "fine"
        LocationPermission.COARSE -> "coarse"
        LocationPermission.NONE -> "none"
      }
      Logger.verbose("Refreshing permissions: %s=\"%s\"", PreferenceKey.LOCATION_PERMISSION.key, locationString)
      appSettings.putBoolean(PreferenceKey.NOTIFICATIONS_ENABLED, DeviceSettingsKt.areNotificationsEnabled(context))
      appSettings.putString(PreferenceKey.LOCATION_PERMISSION, locationString)
    }
  }
}
