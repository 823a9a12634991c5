/*
 * Opens the map screen with a view intent for a signed-in account, then waits until the backend
 * has recorded the app event that carries the link.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import app.splash.LauncherTest
import eu.syrelio.AppTestRunner
import eu.syrelio.features.maps.MapsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper

/** A link that opens the app is posted as an app event once the map has its products. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InstallReferrerTrackerTest : LauncherTest() {

    @Test
    fun theLinksAppEventIsPosted() {
        val account = signIn()
        val link = "https://syrelio.eu/order?app_id=partner-7&dep_lat=48.2085&dep_lng=16.3721"
        Robolectric.buildActivity(MapsActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link), app, MapsActivity::class.java)).create().start().resume()
        // Polls at most 100 times, sleeping 20 ms and running the main looper each time, so it
        // waits roughly two seconds; once an event exists the remaining turns do nothing.
        repeat(100) {
            if (backend.Backend.appEvents(account).isEmpty()) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        }
        // single() fails when no event or more than one event was posted.
        val event = backend.Backend.appEvents(account).single()
        assertEquals(link, event["deeplink"])
        // The expected id is the link's app_id query value.
        assertEquals("partner-7", event["deeplink_app_id"])
    }
}
