package eu.syrelio.features.maps

import android.widget.Spinner
import app.splash.LauncherTest
import com.google.android.material.navigation.NavigationView
import eu.syrelio.AppTestRunner
import eu.syrelio.R
import eu.syrelio.features.login.signin.RegisterSignInActivity
import eu.syrelio.features.menu.history.list.HistoryListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper

/** The map screen's drawer: its menu opens the active account's screens, its header adds and switches accounts. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MapDrawerTest : LauncherTest() {

    private fun content(activity: MapsActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.user_map_container) as UserMapFragment).getTitle()

    @Test
    fun theMenuOpensTheAccountsHistory() {
        signIn()
        val activity = launch()
        activity.requireViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.menuHistory, 0)
        val history = shadowOf(activity).nextStartedActivity
        assertEquals(HistoryListActivity::class.java.name, history.component?.className)
        // The history screen gets its injector and stays open.
        val screen = Robolectric.buildActivity(HistoryListActivity::class.java, history).setup().get()
        ShadowLooper.idleMainLooper()
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theHeaderAddsAnAccountAndSwitchesBack() {
        val first = signIn()
        val activity = launch()
        val spinner = activity.requireViewById<NavigationView>(R.id.navigation_view).getHeaderView(0).requireViewById<Spinner>(R.id.panelSpinner)
        // The row after the accounts opens the sign-in screen for a result.
        spinner.setSelection(1)
        repeat(20) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RegisterSignInActivity::class.java.name, signIn.intent.component?.className)
        assertEquals(2184, signIn.requestCode)
        // Signing in there adds the account as the active one; the header's own selection keeps it.
        val second = signIn()
        repeat(20) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        assertEquals(second, content(activity))
        assertEquals(second, app.userManager.observeUserId().blockingFirst())
        spinner.setSelection(0)
        repeat(20) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        assertEquals(first, content(activity))
    }

    @Test
    fun aRecreateKeepsTheAccountSwitchedToAfterANotificationOpenedTheMap() {
        val first = signIn()
        val second = signIn()
        // A notification for the first account opens the map for it.
        val push = MapsActivity.createIntent(app).putExtra("user_id", first)
        val controller = Robolectric.buildActivity(MapsActivity::class.java, push).setup()
        idle()
        assertEquals(first, content(controller.get()))
        // The header switches to the second account, then the screen is recreated (a rotation).
        controller.get().requireViewById<NavigationView>(R.id.navigation_view).getHeaderView(0).requireViewById<Spinner>(R.id.panelSpinner).setSelection(1)
        idle()
        assertEquals(second, content(controller.get()))
        controller.recreate()
        idle()
        assertEquals(second, app.userManager.observeUserId().blockingFirst())
        assertEquals(second, content(controller.get()))
    }
}
