/*
 * Opens the dialer with the support phone number when the device has telephony, and otherwise
 * shows the number in a cancelable dialog. In both cases it then posts a high-importance
 * notification whose text is the support id. Each notification is posted under one fixed id, so a
 * new one replaces the previous one. The channel is created before each post. Posting is skipped
 * when the notification manager is unavailable or notifications are denied.
 */
package support

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.core.DrawableIds
import app.core.Strings
import app.ui.IntentFactory
import app.ui.NotificationStatus
import app.ui.NotificationUtilsKt

/**
 * Contacts the support by phone (or shows the number if the device cannot dial)
 * and posts a notification with the support id.
 */
class SupportContactHelper(private val context: Context) {

    private val packageManager = context.packageManager

    private fun buildNotification(text: String): Notification {
        val notificationStyle = Notification.BigTextStyle().bigText(text)

        val builder = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(DrawableIds.notificationIcon)
            .setContentTitle(context.getString(Strings.notificationTitle))
            .setContentText(text)
            .setStyle(notificationStyle)
            .setTicker(text)
            .setChannelId(CHANNEL_ID)
            .setDefaults(Notification.DEFAULT_ALL)

        return builder.build()
    }

    private fun startDialer(phoneNumber: String) {
        val intent = IntentFactory.instance.dialIntent(phoneNumber)
        context.startActivity(intent)
    }

    private fun createChannel(manager: NotificationManager) {
        val channelName = context.getString(Strings.channelName)

        val channel = NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH)
        channel.description = context.getString(Strings.channelName)

        manager.createNotificationChannel(channel)
    }

    private fun showDialog(phoneNumber: String) {
        AlertDialog.Builder(context)
            .setTitle(Strings.dialogTitle)
            .setMessage(phoneNumber)
            .setCancelable(true)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Has no effect if the user has denied the notification permission.
     */
    private fun notifySupport(supportId: String) {
        // Returns early without notifying if the system service cannot be obtained.
        val manager = ContextCompat.getSystemService(context, NotificationManager::class.java) ?: return

        if (NotificationUtilsKt.isDeniedBy(NotificationStatus.Companion, context)) {
            return
        }

        // The channel must exist before notifying on Android O and later, and creating a channel
        // with an existing id does not duplicate it.
        createChannel(manager)
        manager.notify(NOTIFICATION_ID, buildNotification(supportId))
    }

    fun contactSupport(supportId: String, phoneNumber: String) {
        // Devices without telephony cannot dial, so the number is only displayed.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            startDialer(phoneNumber)
        } else {
            showDialog(phoneNumber)
        }

        // Runs after either branch, once the dialer or dialog has been started.
        notifySupport(supportId)
    }

    private companion object {
        const val CHANNEL_ID = "taxi"
        const val NOTIFICATION_ID = 1
    }

}
