package app.splash

import eu.syrelio.App
import eu.syrelio.api.model.signup.SignUpData
import eu.syrelio.api.model.signup.UserData
import eu.syrelio.features.maps.MapsActivity
import java.io.File
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Tests that start the launcher with the app's server settings pointed at stubs/backend; they run
 * with LazyApplication ON, so the settings are in place before App starts.
 */
abstract class LauncherTest {
    protected val app get() = RuntimeEnvironment.getApplication() as App

    /** App reads its server settings while it starts, so they go into its preferences file before App exists. */
    @Before
    fun pointTheAppAtTheBackend() {
        val prefsDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("eu.syrelio-dataDir").resolve("shared_prefs").toFile()
        prefsDir.mkdirs()
        File(prefsDir, "eu.syrelio_preferences.xml").writeText(
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?><map><string name=\"server_base_url\">${backend.Backend.start()}</string></map>"
        )
    }

    protected fun launch(): MapsActivity {
        val activity = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        // The checks run on background threads and answer on the main thread.
        repeat(50) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return activity
    }

    protected fun nextScreen(activity: android.app.Activity): String? =
        shadowOf(activity).nextStartedActivity?.component?.className

    /** Signs up a device account on the backend, as the welcome screen does. */
    protected fun signUp(): UserData {
        val request = SignUpData().apply { setDeviceInfo(app.deviceInfo()) }
        return app.component.getVendorApi().signUp(request).blockingFirst().getUserData()
    }

    /** Signs up a device account and stores it, as the welcome screen does. */
    protected fun signIn(): String {
        val user = signUp()
        app.userManager.storeUser(user)
        return user.getMbAccount()
    }
}
