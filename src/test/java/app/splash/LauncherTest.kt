package app.splash

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import eu.syrelio.App
import eu.syrelio.api.model.signup.SignUpData
import eu.syrelio.api.model.signup.UserData
import eu.syrelio.features.maps.MapsActivity
import java.io.File
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper

/**
 * Tests that start the launcher with the app's server settings pointed at stubs/backend; they run
 * with LazyApplication ON, so the settings are in place before App starts, and on a device without
 * a geocoder ([AbsentGeocoder]).
 */
@Config(shadows = [AbsentGeocoder::class])
abstract class LauncherTest {
    protected val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * App reads its server settings while it starts, so they go into its preferences file before App exists.
     * Each test gets a new stubs/backend: an earlier test's moved clock would start its pre-orders' dispatch.
     */
    @Before
    fun pointTheAppAtTheBackend() {
        backend.Backend.stop()
        val prefsDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("eu.syrelio-dataDir").resolve("shared_prefs").toFile()
        prefsDir.mkdirs()
        File(prefsDir, "eu.syrelio_preferences.xml").writeText(
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?><map><string name=\"server_base_url\">${backend.Backend.start()}</string></map>"
        )
    }

    /** Near Westbahnhof (Europaplatz 2 in stubs/backend's addresses), away from the branding's default location. */
    protected val here = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 48.1966
        longitude = 16.3380
        accuracy = 10f
    }

    protected fun grantLocation() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Answers the activity's permission request as the system does (which also ends the request). */
    protected fun answerPermissionDialog(activity: Activity, granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        if (granted) grantLocation()
        val answer = Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.requestedPermissions.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        Activity::class.java.getDeclaredMethod("dispatchRequestPermissionsResult", Int::class.javaPrimitiveType, Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, request.requestCode, answer)
        idle()
    }

    protected fun simulateLocation() {
        here.time = System.currentTimeMillis()
        here.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(here)
        idle()
    }

    protected fun launch(): MapsActivity {
        val activity = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        // The checks run on background threads and answer on the main thread.
        idle()
        return activity
    }

    /** Lets background work answer and the main thread run what it posted. */
    protected fun idle(times: Int = 50) = repeat(times) {
        Thread.sleep(20)
        ShadowLooper.idleMainLooper()
    }

    /** Idles until the condition holds (screens that poll answer late on a loaded machine). */
    protected fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) { if (condition()) return; idle(1) }
        error("no $what")
    }

    /** The view and every view below it, in tree order. */
    protected fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The texts of the text views in the tree, in tree order. */
    protected fun texts(root: View): List<String> = views(root).filterIsInstance<TextView>().map { it.text.toString() }

    /** The screen [from] started for its result, created from that intent. */
    protected fun <T : Activity> opened(from: Activity, screen: Class<T>): Pair<T, Intent> {
        val intent = shadowOf(from).nextStartedActivityForResult.intent
        assertEquals(screen.name, intent.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().get().also { idle() } to intent
    }

    /** Hands a finished screen's result back to the one that started it. */
    protected fun returnResult(to: Activity, started: Pair<Activity, Intent>) {
        shadowOf(to).receiveResult(started.second, shadowOf(started.first).resultCode, shadowOf(started.first).resultIntent)
        idle()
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

/**
 * Android's Geocoder on a device without a geocoder service: not present, and its lookups fail
 * ("Service not Available") as Android's do, so the app's own fallback (stubs/backend's geocode)
 * serves addresses. Robolectric's own geocoder answers empty lists, present or not.
 */
@Implements(Geocoder::class)
class AbsentGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = throw IOException("Service not Available")

    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int): List<Address> = throw IOException("Service not Available")

    companion object {
        @JvmStatic
        @Implementation
        fun isPresent() = false
    }
}
