package app.splash

import android.content.Context
import app.prefs.ServerConfig
import eu.syrelio.api.model.signup.SignUpData
import eu.syrelio.App
import eu.syrelio.features.login.serverblocked.ServerBlockedActivity
import eu.syrelio.features.login.tdmigration.TdMigrationActivity
import eu.syrelio.features.login.welcome.WelcomeActivity
import eu.syrelio.features.maps.MapsActivity
import eu.syrelio.features.maps.UserMapFragment
import eu.syrelio.features.update.UpdateActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The launcher runs the splash checks through SplashInitializer; each case ends on its screen.
 * The init call goes to stubs/backend, which the app's server settings point at.
 */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun pointTheAppAtTheBackend() {
        val prefs = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
        ServerConfig(app, prefs).baseUrl = android.net.Uri.parse(backend.Backend.start())
    }

    private fun launch(): MapsActivity {
        val activity = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        // The checks run on background threads and answer on the main thread.
        repeat(50) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return activity
    }

    private fun nextScreen(activity: MapsActivity): String? =
        shadowOf(activity).nextStartedActivity?.component?.className

    /** Signs up a device account on the backend, as the welcome screen does, and stores it. */
    private fun signIn(): String {
        val request = SignUpData().apply { setDeviceInfo(app.deviceInfo()) }
        val user = app.component.getVendorApi().signUp(request).blockingFirst().getUserData()
        app.userManager.storeUser(user)
        return user.getMbAccount()
    }

    @Test
    fun aFreshInstallGoesToWelcome() {
        assertEquals(WelcomeActivity::class.java.name, nextScreen(launch()))
    }

    @Test
    fun dataOfTheFormerAppGoesToTheMigration() {
        File(app.filesDir, "migrate-data.json").writeText(
            """{"user":{"email":"anna@example.org","mobile_phone":"+43 660 1234567","name":"Anna Muster"}}"""
        )
        assertEquals(TdMigrationActivity::class.java.name, nextScreen(launch()))
    }

    @Test
    fun aBlockedAccountGoesToServerBlocked() {
        val account = signIn()
        backend.Backend.blockAccount(account, "Blocked by the dispatch centre")
        try {
            assertEquals(ServerBlockedActivity::class.java.name, nextScreen(launch()))
        } finally {
            backend.Backend.blockAccount(account, null)
        }
    }

    @Test
    fun aVersionBelowTheBrandingMinimumGoesToUpdate() {
        backend.Backend.setMinimumVersion("99.0.0")
        try {
            signIn()
            assertEquals(UpdateActivity::class.java.name, nextScreen(launch()))
        } finally {
            backend.Backend.setMinimumVersion(null)
        }
    }

    @Test
    fun aSignedInAccountSeesItsMap() {
        val account = signIn()
        val activity = launch()
        val content = activity.supportFragmentManager.findFragmentById(eu.syrelio.R.id.user_map_container)
        assertTrue(content is UserMapFragment)
        assertEquals(account, (content as UserMapFragment).getTitle())
    }
}
