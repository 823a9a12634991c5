package app.phone.format

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import eu.syrelio.R

/**
 * Creates the app's notification channels (orders, ratings, dialogs) in one group. Channel names
 * come from the resources of the context given, so they follow the app's language.
 */
class ContextHandler(private val context: Context) {

    /** The ids of the app's notification channels. */
    class ChannelIds internal constructor() {
        fun orderChannelId(): String = ORDER_CHANNEL_ID

        fun rateChannelId(): String = RATE_CHANNEL_ID

        fun dialogChannelId(): String = DIALOG_CHANNEL_ID
    }

    /**
     * Creates the group and the channels, or updates their names if they exist; the user's own
     * channel settings are kept by the system.
     */
    fun createChannels(notificationManager: NotificationManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        notificationManager.createNotificationChannelGroup(
            NotificationChannelGroup(GROUP_ID, context.getString(R.string.notification_channel_group))
        )
        val channels = listOf(
            channel(ORDER_CHANNEL_ID, R.string.notification_channel_order, NotificationManager.IMPORTANCE_HIGH),
            channel(RATE_CHANNEL_ID, R.string.notification_channel_rate, NotificationManager.IMPORTANCE_DEFAULT),
            channel(DIALOG_CHANNEL_ID, R.string.notification_channel_dialog, NotificationManager.IMPORTANCE_HIGH)
        )
        notificationManager.createNotificationChannels(channels)
    }

    /**
     * Creates the channels unless all of them exist already.
     */
    fun ensureChannels(notificationManager: NotificationManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val missing = ALL_CHANNEL_IDS.any { notificationManager.getNotificationChannel(it) == null }
        if (missing) {
            createChannels(notificationManager)
        }
    }

    private fun channel(id: String, nameRes: Int, importance: Int): NotificationChannel =
        NotificationChannel(id, context.getString(nameRes), importance).apply {
            group = GROUP_ID
        }

    companion object {
        private val GROUP_ID: String = ChannelGroupId.create("taxi")
        private val ORDER_CHANNEL_ID: String = ChannelId.create("order")
        private val RATE_CHANNEL_ID: String = ChannelId.create("rate")
        private val DIALOG_CHANNEL_ID: String = ChannelId.create("dialog")
        private val ALL_CHANNEL_IDS = listOf(ORDER_CHANNEL_ID, RATE_CHANNEL_ID, DIALOG_CHANNEL_ID)

        @JvmField
        val channelIds = ChannelIds()
    }
}
