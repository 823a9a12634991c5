package app.splash

import eu.syrelio.features.login.serverblocked.ServerBlockedActivity
import eu.syrelio.features.login.tdmigration.TdMigrationActivity
import eu.syrelio.features.login.welcome.WelcomeActivity
import eu.syrelio.features.maps.MapsActivity
import eu.syrelio.features.maps.UserMapFragment
import eu.syrelio.features.update.UpdateActivity
import eu.syrelio.features.update.UpdateChecker
import app.branding2.BrandingRepository
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import eu.syrelio.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper

/**
 * The launcher runs the splash checks through SplashInitializer; each case ends on its screen.
 * The init call goes to stubs/backend, which the app's server settings point at.
 */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SplashRoutingTest : LauncherTest() {
    @Test
    fun aFreshInstallGoesToWelcome() {
        assertEquals(WelcomeActivity::class.java.name, nextScreen(launch()))
    }

    @Test
    fun dataOfTheFormerAppGoesToTheMigration() {
        File(app.filesDir, "migrate-data.json").writeText(
            """{"user":{"email":"anna@example.org","mobile_phone":"+43 660 1234567","name":"Anna Muster"}}"""
        )
        val next = shadowOf(launch()).nextStartedActivity
        assertEquals(TdMigrationActivity::class.java.name, next.component?.className)
        // The migration screen opens on the migration the splash prepared and greets its user.
        val migration = Robolectric.buildActivity(TdMigrationActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(texts(migration.window.decorView).any { it.startsWith("Hello Anna") })
    }

    @Test
    fun aBlockedAccountGoesToServerBlocked() {
        // The server blocks the account before this start's init call (signing in makes the first).
        val user = signUp()
        val account = user.getMbAccount()
        backend.Backend.blockAccount(account, "Blocked by the dispatch centre")
        try {
            app.userManager.storeUser(user)
            assertEquals(ServerBlockedActivity::class.java.name, nextScreen(launch()))
        } finally {
            backend.Backend.blockAccount(account, null)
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

    /**
     * The version check reads the branding the app has at start (the cached copy, else the shipped
     * one); the server's branding replaces the cache on the way, so a raised minimum sends the next
     * start to the update screen.
     */
    @Test
    fun aVersionBelowTheServersMinimumGoesToUpdateOnTheNextStart() {
        backend.Backend.setMinimumVersion("99.0.0")
        try {
            signIn()
            assertEquals(null, nextScreen(launch()))
            // This run's branding stream ends with the server's branding, cached on the way.
            BrandingRepository.getInstance().brandingStream.blockingLast()
            // The next start, as App.onCreate sets it up: a new branding repository and update check.
            BrandingRepository.init(app.component.getBrandingRepositoryFactory())
            app.unregisterActivityLifecycleCallbacks(app.updateManager)
            app.registerActivityLifecycleCallbacks(UpdateChecker())
            val next = launch()
            val update = shadowOf(next).nextStartedActivity
            assertEquals(UpdateActivity::class.java.name, update.component?.className)
            assertTrue(next.isFinishing)
            // The update screen shows the app's icon (the launcher's package manager hands it out)
            // and the way to the store.
            shadowOf(app.packageManager).setApplicationIcon(app.packageName, app.getDrawable(app.applicationInfo.icon))
            val screen = Robolectric.buildActivity(UpdateActivity::class.java, update).setup().get()
            ShadowLooper.idleMainLooper()
            val content = screen.findViewById<android.widget.ImageView>(eu.syrelio.R.id.app_icon)!!.parent as android.view.View
            assertEquals(android.view.View.VISIBLE, content.visibility)
        } finally {
            backend.Backend.setMinimumVersion(null)
        }
    }
}
