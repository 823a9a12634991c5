/*
 * This test follows a push message from delivery to tap. It creates an order on the backend under
 * one account, then calls signIn() again. It starts the messaging service with the message intent
 * and checks the notification's channel and title. It then opens the notification's content intent
 * and checks that the map shows that account and that order. Because of the later sign-in, the
 * account check depends on the message's mbaccount and not on whoever signed in last.
 */
package messaging

import android.app.NotificationManager
import android.content.Intent
import app.phone.format.ContextHandler
import app.splash.LauncherTest
import com.google.firebase.messaging.FirebaseMessagingService
import eu.syrelio.AppTestRunner
import eu.syrelio.R
import eu.syrelio.api.model.order.NewOrder
import eu.syrelio.api.model.order.OptionValueAddress
import eu.syrelio.features.maps.MapsActivity
import eu.syrelio.features.maps.UserMapFragment
import eu.syrelio.features.maps.active.ActiveOrderFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper

/** Push messages reach the app through the platform's messaging service and become notifications. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushMessagingServiceTest : LauncherTest() {

    @Test
    fun anOrderPushIsShownAndOpensTheOrderOfItsAccount() {
        val owner = signIn()
        val api = app.userManager.forUser(owner).apiService
        // The first hit for each search becomes the A-ADR and Z-ADR address options of the new
        // order.
        val from = api.searchAddresses("Stephansplatz", "A").blockingFirst().first()
        val to = api.searchAddresses("Praterstraße", "Z").blockingFirst().first()
        // The order uses the first product offered at the start address.
        val product = api.getProducts(from.latitude, from.longitude, from.zip, from.countryIso, null).blockingGet().first()
        val order = api.createOrder(NewOrder(product.id, listOf(OptionValueAddress("A-ADR", from), OptionValueAddress("Z-ADR", to)))).blockingFirst()
        signIn()

        // The platform starts the messaging service with the message, as the push service would.
        val message = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .putExtra("id", "7").putExtra("action", "UPDATE_ORDER").putExtra("parameter", order.id)
            .putExtra("mbaccount", owner).putExtra("title", "Your taxi is on its way").putExtra("text", "Arriving in 4 minutes")
        // The service is created and then given one start command with flags 0 and start id 1, as
        // for a delivered message.
        Robolectric.buildService(PushMessagingService::class.java, message).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notification may be posted off the test thread. The list is polled up to 100 times
        // at 20 ms, about two seconds, before single() requires exactly one notification.
        repeat(100) { if (notifications.allNotifications.isEmpty()) Thread.sleep(20) }
        val notification = notifications.allNotifications.single()
        // An order push goes to the order channel, and the title extra becomes the content title.
        assertEquals(ContextHandler.channelIds.orderChannelId(), notification.channelId)
        assertEquals("Your taxi is on its way", shadowOf(notification).contentTitle)

        // Tapping it opens the map on the order's account, showing that order.
        val map = Robolectric.buildActivity(MapsActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        // Fifty rounds of a 20 ms sleep followed by a main-looper idle give background loads about
        // a second to answer and let posted work run before the fragments are read.
        repeat(50) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        val content = map.supportFragmentManager.findFragmentById(R.id.user_map_container) as UserMapFragment
        // The map's title names its account, and it must be owner even though another sign-in came
        // later.
        assertEquals(owner, content.getTitle())
        // Exactly one ActiveOrderFragment must be a child fragment, and it must show the order
        // named in the push's parameter.
        val shown = content.childFragmentManager.fragments.filterIsInstance<ActiveOrderFragment>().single()
        assertEquals(order.id, shown.orderId)
    }
}
