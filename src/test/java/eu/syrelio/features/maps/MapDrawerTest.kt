package eu.syrelio.features.maps

import android.widget.Spinner
import app.splash.LauncherTest
import com.google.android.material.navigation.NavigationView
import eu.syrelio.AppTestRunner
import eu.syrelio.R
import eu.syrelio.features.menu.history.list.HistoryListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper

/** The map screen's drawer: its menu opens the active account's screens, its header switches accounts. */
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
    fun theHeaderSpinnerSwitchesBetweenTheSignedInAccounts() {
        val first = signIn()
        val second = signIn()
        val activity = launch()
        assertEquals(second, content(activity))
        val spinner = activity.requireViewById<NavigationView>(R.id.navigation_view).getHeaderView(0).requireViewById<Spinner>(R.id.panelSpinner)
        spinner.setSelection(0)
        repeat(20) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        assertEquals(first, content(activity))
    }
}
