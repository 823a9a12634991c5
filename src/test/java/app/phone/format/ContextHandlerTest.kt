/*
 * Checks, on Robolectric's NotificationManager, that ContextHandler creates the order, rate and
 * dialog channels in one channel group, with the order channel at high importance. It also checks
 * that ensureChannels restores a channel deleted after creation.
 */
package app.phone.format

import android.app.NotificationManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import eu.syrelio.AppTestRunner

@RunWith(AppTestRunner::class)
class ContextHandlerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * !! fails when the test class is built if the service is missing.
     */
    private val notificationManager = context.getSystemService(NotificationManager::class.java)!!

    @Test
    fun createsTheOrderRateAndDialogChannelsInOneGroup() {
        ContextHandler(context).createChannels(notificationManager)

        val ids = ContextHandler.channelIds
        for (id in listOf(ids.orderChannelId(), ids.rateChannelId(), ids.dialogChannelId())) {
            val channel = notificationManager.getNotificationChannel(id)
            // The id is the assertion message, so a failure names the missing channel.
            assertNotNull(id, channel)
            // single() also fails unless exactly one group exists.
            assertEquals(notificationManager.notificationChannelGroups.single().id, channel.group)
        }
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notificationManager.getNotificationChannel(ids.orderChannelId()).importance)
    }

    @Test
    fun ensureChannelsRecreatesADeletedChannel() {
        val handler = ContextHandler(context)
        handler.createChannels(notificationManager)
        notificationManager.deleteNotificationChannel(ContextHandler.channelIds.rateChannelId())

        handler.ensureChannels(notificationManager)

        assertNotNull(notificationManager.getNotificationChannel(ContextHandler.channelIds.rateChannelId()))
    }
}
