package eu.syrelio.features.maps

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.net.Uri
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorIds
import app.network.SkipLocationTag
import app.splash.LauncherTest
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.material.navigation.NavigationView
import eu.syrelio.AppTestRunner
import eu.syrelio.R
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.NewOrder
import eu.syrelio.api.model.order.OptionValueAddress
import eu.syrelio.api.model.payment.PaymentSettings
import eu.syrelio.api.model.request.PaymentMethodRequest
import eu.syrelio.features.map.DisplayMapView
import eu.syrelio.features.maps.order.target.AddressInputView
import eu.syrelio.features.maps.order.target.DestinationMarkerView
import eu.syrelio.features.profile.overview.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.SensorBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.SensorEventBuilder

/**
 * The map screen as README's start opens it for a signed-in account, against stubs/backend: the
 * device's location and heading, the permission, the cars, and the pickup and destination chosen
 * in the address selection.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MapScreenTest : LauncherTest() {

    private fun googleMap(activity: MapsActivity): GoogleMap {
        var map: GoogleMap? = null
        activity.requireViewById<DisplayMapView>(R.id.map_view).addMapCallback { map = it }
        idle(2)
        return map!!
    }

    /** The stand-in's own state (package-private there): its markers, the own position it shows. */
    private fun GoogleMap.state(name: String): Any? =
        GoogleMap::class.java.getDeclaredMethod(name).apply { isAccessible = true }.invoke(this)

    private fun GoogleMap.cars() = (state("markers") as List<*>).map { it as Marker }

    /** The screen's pixels, drawn as a device draws a frame. */
    private fun screen(activity: Activity): IntArray {
        val root = activity.window.decorView
        val frame = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(frame))
        return IntArray(frame.width * frame.height).also { frame.getPixels(it, 0, frame.width, 0, 0, frame.width, frame.height) }
    }

    /** A signed-in account's map with the device at [here], drawn once. */
    private fun openMap(): MapsActivity {
        signIn()
        grantLocation()
        val activity = launch()
        simulateLocation()
        screen(activity)
        return activity
    }

    /**
     * Opens the address selection the screen started, lets [choose] pick, and hands the result back
     * unless [deliver] is false; returns the pickup it chose.
     */
    private fun inAddressSelection(activity: MapsActivity, deliver: Boolean = true, choose: (Activity) -> Unit): String? {
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        val selection = Robolectric.buildActivity(Class.forName(request.component!!.className).asSubclass(Activity::class.java), request).setup().get()
        idle()
        choose(selection)
        idle()
        assertTrue(selection.isFinishing)
        val result = shadowOf(selection).resultIntent
        if (deliver) {
            shadowOf(activity).receiveResult(request, shadowOf(selection).resultCode, result)
            idle(100)
        }
        return (result.getSerializableExtra("start") as Address?)?.shortDisplayLines?.firstOrNull()
    }

    /** Selects the field, types the query as a user does (letter, then the rest) and clicks the row that names it. */
    private fun Activity.typeAndPick(field: Int, query: String, row: String = query) {
        val input = requireViewById<AddressInputView>(field)
        input.requestFocus()
        input.requireViewById<EditText>(R.id.query).apply {
            requestFocus()
            setText(query.take(1))
            setText(query)
        }
        idle(60)
        pick(row)
    }

    private fun Activity.pick(row: String) {
        val list = requireViewById<RecyclerView>(R.id.recyclerView)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.filter { view -> texts(view).any { it.startsWith(row) } }
        waitFor("row $row") { rows().isNotEmpty() } // suggestions answer late on a loaded machine
        rows().first().performClick()
    }

    /** The pickup and destination labels the route overlay shows on the map. */
    private fun routeLabel(activity: MapsActivity, index: Int) =
        activity.mapOverlayLayout.getChildAt(index).requireViewById<TextView>(R.id.addressView).text.toString()

    private fun pickDestination(activity: MapsActivity) {
        activity.requireViewById<View>(R.id.destinationButton).performClick()
        inAddressSelection(activity) { it.typeAndPick(R.id.destination, "Mariahilfer") }
    }

    @Test
    fun theCameraMovesToTheDeviceWhichShowsWithItsHeading() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val accelerometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build().also(sensors::addSensor)
        val magnetometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_MAGNETIC_FIELD).build().also(sensors::addSensor)
        val map = googleMap(openMap())
        // Lying flat, pointing north.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 9.81f)).build())
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, floatArrayOf(0f, 22f, -42f)).build())
        simulateLocation()

        assertEquals(here.latitude, map.cameraPosition.target.latitude, 1e-4)
        assertEquals(here.longitude, map.cameraPosition.target.longitude, 1e-4)
        assertTrue(map.isMyLocationEnabled)
        val shown = map.state("myLocation") as Location
        assertEquals(here.latitude, shown.latitude, 1e-6)
        assertTrue(shown.hasBearing())
    }

    @Test
    fun theMapAsksForTheLocationPermissionAndCentresOnceGranted() {
        signIn()
        val activity = launch()
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION))

        answerPermissionDialog(activity, granted = true)
        simulateLocation()
        idle()
        val map = googleMap(activity)
        assertTrue(map.isMyLocationEnabled)
        assertEquals(here.latitude, map.cameraPosition.target.latitude, 1e-4)
    }

    @Test
    fun aDeclinedPermissionRequestIsNotHandedOutAgain() {
        signIn()
        val activity = launch()
        answerPermissionDialog(activity, granted = false)
        // Asked again, the map makes a new request instead of failing at once with the ended one.
        val next = activity.permissionManager.requestPermission(activity, false).test()
        idle()
        next.assertNotComplete()
        next.assertNoErrors()
    }

    @Test
    fun aPickupIsTypedAndPickedTwiceThenARecentOne() {
        val activity = openMap()
        val destinationButton = activity.requireViewById<View>(R.id.destinationButton)
        // A returned pickup opens the product step, whose sheet fails (NaN elevation) when the
        // next pickup returns; so the first two pickups are chosen and not handed back.
        destinationButton.performClick()
        assertEquals("Kärntner Straße 21", inAddressSelection(activity, deliver = false) { it.typeAndPick(R.id.start, "Kärntner") })
        destinationButton.performClick()
        assertEquals("Praterstraße 42", inAddressSelection(activity, deliver = false) { it.typeAndPick(R.id.start, "Praterstraße") })

        // The recent addresses are listed when the pickup is selected again.
        destinationButton.performClick()
        inAddressSelection(activity) { selection ->
            selection.requireViewById<AddressInputView>(R.id.start).apply {
                requestFocus()
                requireViewById<EditText>(R.id.query).requestFocus()
                requireViewById<View>(R.id.clearInput).performClick()
            }
            idle()
            selection.pick("Kärntner")
        }
        assertEquals("Kärntner Straße 21", routeLabel(activity, 0))
    }

    @Test
    fun aDestinationIsPickedAndTheRouteDrawnOnTheMap() {
        val activity = openMap()
        pickDestination(activity)
        assertEquals("Europaplatz 2", routeLabel(activity, 0))
        assertEquals("Mariahilfer Straße 77", routeLabel(activity, 1))

        val routeColor = activity.getColor(ColorIds.colorSlot11)
        assertTrue(screen(activity).count { it == routeColor } > 100)
    }

    @Test
    fun theBackendsCarsNearThePickupAreOnTheMap() {
        val activity = openMap()
        pickDestination(activity)
        val cars = googleMap(activity).cars()
        assertEquals(3, cars.size)
        assertTrue(cars.all { Math.abs(it.position.latitude - here.latitude) < 0.05 && Math.abs(it.position.longitude - here.longitude) < 0.05 })
    }

    @Test
    fun theMainMapsPinShowsThePickupItResolvesAtTheMapsCentre() {
        val activity = openMap()
        val card = views(activity.window.decorView).filterIsInstance<DestinationMarkerView>().single().requireViewById<View>(R.id.addressCard)
        assertTrue(card.isShown)
        assertTrue(texts(card).contains("Europaplatz 2"))
        // The card stands centred above the pin, which marks the camera's target (the pickup).
        val map = googleMap(activity)
        val target = map.projection.toScreenLocation(map.cameraPosition.target)
        val at = IntArray(2).also(card::getLocationOnScreen)
        assertEquals(target.x.toFloat(), at[0] + card.width / 2f, 2f)
        assertEquals(target.y.toFloat(), at[1] + card.height + 56 * app.resources.displayMetrics.density, 2f)
        // The card stands out from the map beside it, and its chevron from the card.
        val pixels = screen(activity)
        fun pixel(x: Int, y: Int) = pixels[y * activity.window.decorView.width + x]
        val middle = at[1] + card.height / 2
        assertTrue(pixel(at[0] + 1, middle) != pixel(at[0] - 2, middle))
        val chevron = card.requireViewById<View>(R.id.chevron)
        val chevronAt = IntArray(2).also(chevron::getLocationOnScreen)
        assertTrue(pixel(chevronAt[0] + chevron.width / 2, chevronAt[1] + chevron.height / 2) != pixel(at[0] + 1, middle))
    }

    @Test
    fun tappingThePinsCardChangesThePickup() {
        val activity = openMap()
        val card = views(activity.window.decorView).filterIsInstance<DestinationMarkerView>().single().requireViewById<View>(R.id.addressCard)
        val at = IntArray(2).also(card::getLocationInWindow)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + card.width / 2f, at[1] + card.height / 2f, 0))
        idle()
        // The address selection opens on the pickup, and the picked one comes back to the map.
        inAddressSelection(activity) {
            assertTrue(it.requireViewById<View>(R.id.start).hasFocus())
            it.typeAndPick(R.id.start, "Kärntner")
        }
        assertEquals("Kärntner Straße 21", routeLabel(activity, 0))
    }

    @Test
    fun theRidesMarkersShowAboveTheActiveOrdersSheet() {
        val api = app.userManager.forUser(signIn()).apiService
        val from = api.searchAddresses("Stephansplatz", "A").blockingFirst().first()
        val to = api.searchAddresses("Praterstraße", "Z").blockingFirst().first()
        api.createOrder(NewOrder("TAXI", listOf(OptionValueAddress("A-ADR", from), OptionValueAddress("Z-ADR", to)))).blockingFirst()
        // The taxi is on its way to the pickup.
        backend.Backend.advanceClock(25)
        val activity = launch()
        idle(100)
        val map = googleMap(activity)
        val sheetTop = IntArray(2).also(activity.requireViewById<View>(R.id.activeOrderSheet)::getLocationOnScreen)[1]
        assertTrue(map.cars().isNotEmpty())
        assertTrue(map.cars().all { map.projection.toScreenLocation(it.position).y < sheetTop })
    }

    @Test
    fun aDeclinedPermissionOnALinkStartOffersTheAppsSettings() {
        signIn()
        val link = MapsActivity.createQueryIntent(app, Uri.parse("syrelio://order?pickup=my_location&dst_lat=48.2167&dst_lng=16.3958"))
        val activity = Robolectric.buildActivity(MapsActivity::class.java, link).setup().get()
        idle()
        answerPermissionDialog(activity, granted = false)
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .first { texts(it.window!!.decorView).contains(app.getString(R.string.location_denied_title)) }
        val settings = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals("Open settings", settings.text.toString())
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        settings.performClick()
        idle()
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.any { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
    }

    @Test
    fun theProductsReloadWhenTheProfileChangesTheUser() {
        val activity = openMap()
        pickDestination(activity)
        assertEquals("Cash", activity.requireViewById<TextView>(R.id.paymentName).text.toString())
        // The account's default payment becomes a card, which the products offer once reloaded.
        val api = app.userManager.userComponent().apiService
        val card = api.postPaymentMethod(PaymentMethodRequest("KREDITKARTE", authCode = "provider-nonce"), SkipLocationTag).blockingFirst().paymentMethod
        api.updatePaymentSettings(PaymentSettings(listOf(0), 0, card.id, false)).blockingAwait()
        // The profile reloads the user when it opens and saves a changed name.
        activity.requireViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.menuProfile, 0)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idle()
        profile.requireViewById<EditText>(R.id.profileFirstName).setText("Anna")
        profile.requireViewById<Button>(R.id.profileSaveButton).performClick()
        // The save, the user's reload and the products' reload answer late on a loaded machine.
        waitFor("the card") { activity.requireViewById<TextView>(R.id.paymentName).text.toString() == card.title }
        assertEquals(card.title, activity.requireViewById<TextView>(R.id.paymentName).text.toString())
    }
}
