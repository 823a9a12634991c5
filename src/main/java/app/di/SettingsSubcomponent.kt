package app.di

import androidx.activity.ComponentActivity
import permissions.LocationPermissionItem
import permissions.NotificationPermissionItem
import settings.SettingsItem

/**
 * The rows of one settings screen, each under the key it is sorted by: the location permission
 * first, then the notification permission.
 */
class SettingsSubcomponent(activity: ComponentActivity) {

    val viewModelFactories: Map<Int, SettingsItem> = mapOf(
        0 to LocationPermissionItem(activity),
        1 to NotificationPermissionItem(activity),
    )

    /** Builds the rows for a settings screen. */
    class Factory {
        fun create(activity: ComponentActivity): SettingsSubcomponent = SettingsSubcomponent(activity)
    }
}
