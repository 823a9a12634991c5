/*
 * Reduces the notification state to one of three values, checking for a denied permission before
 * checking whether notifications are enabled, so DENIED wins when both could apply.
 */
package app.ui

import android.content.Context
import app.ui.NotificationUtilsKt.isNotificationPermissionDenied
import app.ui.NotificationUtilsKt.isNotificationsEnabled

enum class NotificationStatus {
    ENABLED,
    DISABLED,
    DENIED;

    companion object {

        fun getStatus(context: Context): NotificationStatus {
            return when {
                isNotificationPermissionDenied(context) -> DENIED
                isNotificationsEnabled(context) -> ENABLED
                else -> DISABLED
            }
        }

        /**
         * Only ENABLED counts, so DISABLED and DENIED both give false.
         */
        fun isEnabled(context: Context): Boolean {
            return when (getStatus(context)) {
                ENABLED -> true
                DISABLED, DENIED -> false
            }
        }
    }
}
