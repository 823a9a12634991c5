/*
 * Places orders from the map under Robolectric and checks what the backend then holds: immediate
 * orders and pre-orders, payment and cost-centre choices, saved product defaults, deep links,
 * shuttle stations and a refused order. Routes are set by answering the address search that the
 * map starts, opened from the destination button, a route marker or the swap button, with
 * addresses built by address. The file's own idle sleeps on the test thread and advances the main
 * looper in turns, so replies coming in on other threads can land; click wraps every tap in it.
 * orders reads back the current orders and pre-orders, and several tests expect exactly one, the
 * order just placed.
 */
package eu.syrelio.features.maps.order

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.activeorder.OrderFilter
import app.map.model.PointLatLng
import app.splash.LauncherTest
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import eu.syrelio.AppTestRunner
import eu.syrelio.R
import eu.syrelio.api.model.InputFieldValue
import eu.syrelio.api.model.PaymentRequestInput
import eu.syrelio.api.model.business.CreateCostCenter
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.Order
import eu.syrelio.api.model.order.OrderStatus
import eu.syrelio.api.model.request.PaymentMethodRequest
import eu.syrelio.api.model.signup.SignUpData
import eu.syrelio.api.model.signup.UserData
import eu.syrelio.api.model.user.User
import eu.syrelio.features.business.CostCenterSelectionActivity
import eu.syrelio.features.map.DisplayMapView
import eu.syrelio.features.maps.MapsActivity
import eu.syrelio.features.maps.UserMapFragment
import eu.syrelio.features.maps.active.ActiveOrderFragment
import eu.syrelio.features.maps.order.mandatory.SchedulePickerView
import eu.syrelio.features.maps.order.target.DestinationSelectionFragment
import eu.syrelio.features.order.confirmation.OrderConfirmationActivity
import eu.syrelio.features.payment.methodselection.PaymentMethodSelectionActivity
import eu.syrelio.features.payment.paying.PayingActivity
import eu.syrelio.features.stationselection.StationSelectionActivity
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Placing orders from the map as a signed-in user does, against stubs/backend. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OrderPlacingTest : LauncherTest() {

    /**
     * Three fixed addresses; the airport lies further out, so a route to it must be priced
     * differently.
     */
    private val stephansplatz = address("Stephansplatz", "1", "1010", 48.20849, 16.37308)
    private val praterstrasse = address("Praterstraße", "42", "1020", 48.21602, 16.38608)
    private val airport = address("Flughafenstraße", "1", "1300", 48.11920, 16.56310)

    /**
     * Only street, number, postcode and coordinates vary; town, region and country stay the same,
     * and the other fields are null.
     */
    private fun address(street: String, number: String, zip: String, lat: Double, lng: Double) =
        Address(number, "Wien", "Wien", zip, "Österreich", "AT", street, null, null, null, null, null, null, lat, lng, null)

    /** Lets the backend answer and the main thread run what it posted, frames included. */
    private fun idle() = repeat(100) { Thread.sleep(20); ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }

    private fun orders(): List<Order> =
        app.userManager.getComponent().getApiService().getOrdersByState("AKTUELL|VORBESTELLUNG", "FIX|STATUS").blockingGet()

    private fun text(activity: Activity, id: Int) = activity.requireViewById<TextView>(id).text.toString()

    private fun click(activity: Activity, id: Int) {
        activity.requireViewById<View>(id).performClick()
        idle()
    }

    /** Answers the address search the map opens with a route, as the user picks one there. */
    private fun route(map: MapsActivity, from: Address, to: Address, open: View) {
        open.performClick()
        val search = shadowOf(map).nextStartedActivityForResult.intent
        shadowOf(map).receiveResult(search, Activity.RESULT_OK, Intent().putExtra("start", from).putExtra("destination", to))
        idle()
    }

    private fun mapWithRoute(): MapsActivity =
        launch().also { route(it, stephansplatz, praterstrasse, it.requireViewById(R.id.destinationButton)) }

    /** The row of the product sheet's options (the sheet pulled up) that shows [text]. */
    private fun optionRow(map: MapsActivity, text: String): View {
        // Expanding first gives the list room to lay out its rows; each row is then bound by
        // scrolling to it and advancing the looper 100 ms, and firstNotNullOf throws if no row
        // holds [text].
        BottomSheetBehavior.from(map.requireViewById<View>(R.id.bottomSheet)).state = BottomSheetBehavior.STATE_EXPANDED
        idle()
        val options = map.requireViewById<RecyclerView>(R.id.productOptions)
        return (0 until options.adapter!!.itemCount).firstNotNullOf { row ->
            options.scrollToPosition(row)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // A row matches when one of its texts equals [text].
            options.findViewHolderForAdapterPosition(row)?.itemView?.takeIf { texts(it).contains(text) }
        }
    }

    /**
     * The step shown below the map is a child fragment of UserMapFragment; the tests call single()
     * on this list, so exactly one step may be present.
     */
    private fun stepFragments(map: MapsActivity) =
        (map.supportFragmentManager.findFragmentById(R.id.user_map_container) as UserMapFragment).childFragmentManager.fragments

    @Test
    fun productsShowTheirPriceAndPickupTimeForEachRoute() {
        signIn()
        val map = mapWithRoute()
        val near = text(map, R.id.priceText)
        // The pickup estimate must be digits only.
        assertTrue(text(map, R.id.minutes).matches(Regex("\\d+")))
        // The route's other end, changed from its marker on the map.
        val overlay = map.requireViewById<ViewGroup>(R.id.map_overlay)
        // The route's markers are views in map_overlay; the destination marker is found by its
        // address label.
        val marker = (0 until overlay.childCount).map { overlay.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.addressView)?.text == "Praterstraße 42" }
        // Tapping the marker opens the search again, which is answered with the airport as the new
        // destination.
        route(map, stephansplatz, airport, marker)
        val far = text(map, R.id.priceText)
        // The short route's price must contain 6.95, and the longer route must show a different
        // price.
        assertTrue(near, near.contains("6.95"))
        assertNotEquals(near, far)
        assertTrue(text(map, R.id.minutes).matches(Regex("\\d+")))
    }

    /** A map with a route for a registered account with a customer card besides cash, picked in the payment row. */
    private fun mapWithCardPicked(): MapsActivity {
        signIn()
        // Registered (a device account is asked to register first), with a customer card besides cash.
        app.userManager.storeUser(app.component.getVendorApi().registerUser(SignUpData().apply {
            setUserData(UserData().apply { setEmail("anna.${System.nanoTime()}@example.org"); setPassword("secret1"); setFirstName("Anna"); setLastName("Muster") })
        }).blockingFirst().userData)
        // Adds the customer card through a payment method request with its number and PIN.
        app.userManager.getComponent().getApiService().getPaymentMethodRequest(PaymentMethodRequest("KUNDENKARTE", paymentInput =
            PaymentRequestInput(listOf(InputFieldValue("NUMMER", "87654321"), InputFieldValue("PIN", "4321"))))).blockingFirst()
        val map = mapWithRoute()
        click(map, R.id.selectButton)
        val selection = opened(map, PaymentMethodSelectionActivity::class.java)
        // Climbs from the Customer card label to its first ancestor with a click listener; as?
        // View ends the sequence at the root, and first then throws if none was found.
        generateSequence(views(selection.first.window.decorView).first { it is TextView && it.text == "Customer card" }) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        // Handing the selection back to the map fills its payment row, which the tests then read.
        returnResult(map, selection)
        return map
    }

    @Test
    fun thePaymentRowOpensTheMethodsAndThePickReachesTheOrder() {
        val map = mapWithCardPicked()
        val api = app.userManager.getComponent().getApiService()
        assertEquals("Customer card", text(map, R.id.paymentName))
        click(map, R.id.actionContinue)
        // The ride ends on the server's clock, paid with the card picked.
        val placed = orders().single()
        // The server's clock is moved on so that the ride is over before its payment list is read.
        backend.Backend.advanceClock(10 + 60 + 30 + 120)
        // The order must list exactly one payment method, the card that was picked.
        assertEquals("Customer card", api.getOrder(placed.id, OrderFilter.ALL).blockingGet().zahlungsmittelliste!!.single().title)
    }

    @Test
    fun aPreOrderShowsThePickedCardOnItsConfirmation() {
        val map = mapWithCardPicked()
        click(map, R.id.actionPreOrder)
        click(map, R.id.secondButton) // in an hour
        click(map, R.id.actionContinue)
        val confirmation = opened(map, OrderConfirmationActivity::class.java)
        // The row is found through its label; its value sits in seventhViewId of the label's
        // parent.
        val payment = views(confirmation.first.window.decorView).first { it is TextView && it.text == "Payment" }.parent as View
        assertEquals("Customer card", payment.requireViewById<TextView>(R.id.seventhViewId).text.toString())
    }

    @Test
    fun eachProductShowsItsOwnPriceAndItsSavedDefaultsComeBack() {
        signIn()
        var map = mapWithRoute()
        val products = map.requireViewById<ViewGroup>(R.id.productsList)
        // Taxi's price is read before Kombi, at position 1, is selected, and is then compared with
        // Kombi's price.
        val taxi = products.getChildAt(0).requireViewById<TextView>(R.id.priceText).text.toString()
        products.getChildAt(1).performClick()
        idle()
        assertNotEquals(taxi, products.getChildAt(1).requireViewById<TextView>(R.id.priceText).text.toString())
        // Kombi with a child seat, saved as its default: the next route's Kombi has it again, also after an order.
        optionRow(map, "Child seat").requireViewById<CheckBox>(R.id.secondViewId).performClick()
        idle()
        // Saving the default comes after the child seat is checked, so the saved default includes
        // it.
        optionRow(map, "Save as default for Wien").requireViewById<View>(R.id.button).performClick()
        idle()
        // A Kombi ordered (and cancelled) in between keeps them.
        click(map, R.id.actionContinue)
        app.userManager.getComponent().getApiService().cancelOrder(orders().single().id).blockingAwait()
        // A new route rebuilds the product list, and Kombi must come back with the child seat
        // checked.
        map = mapWithRoute()
        map.requireViewById<ViewGroup>(R.id.productsList).getChildAt(1).performClick()
        idle()
        assertTrue(optionRow(map, "Child seat").requireViewById<CheckBox>(R.id.secondViewId).isChecked)
    }

    @Test
    fun theProductRowStartsNearTheScreensEdge() {
        signIn()
        val taxi = mapWithRoute().requireViewById<ViewGroup>(R.id.productsList).getChildAt(0)
        // x is in pixels, and dividing it by density gives dp. Worked: 16 + 2 × 8 = 32 dp; a tenth
        // more is 35.2, half of that is 17.6, which is within 0.5 of 17.5.
        val at = IntArray(2).also(taxi::getLocationOnScreen)
        // The row's side room is half the selected product's extra width and spacing (16 dp + 2 × 8 dp, a tenth more).
        assertEquals(17.5f, at[0] / taxi.resources.displayMetrics.density, 0.5f)
    }

    @Test
    fun anImmediateOrderIsPlacedAndShownActive() {
        signIn()
        // A business account: its cost-centre option stays without value, before the pickup.
        app.userManager.getComponent().getApiService().createCostCenter(CreateCostCenter("4711", "Marketing")).blockingFirst()
        val map = mapWithRoute()
        click(map, R.id.actionContinue)
        assertEquals(OrderStatus.PROCESSING, orders().single().orderStatus)
        // The active order replaces the order steps as the only child fragment.
        assertTrue(stepFragments(map).single() is ActiveOrderFragment)
    }

    @Test
    fun aDraftLeftForGoodLoadsNoProductsWhenTheUserChanges() {
        signIn()
        val map = mapWithRoute()
        val user = app.userManager.getComponent()
        // The selected draft is taken before ordering, so it can still be watched after its screen
        // is gone.
        val draft = user.locationProvider.selected!!
        // The order placed, the active order replaces the order screen and its draft for good.
        click(map, R.id.actionContinue)
        assertTrue(stepFragments(map).single() is ActiveOrderFragment)
        var loads = 0
        // skip(1) drops the first emission received, so only the later product loads are counted.
        val watch = draft.productResults.skip(1).subscribe { loads++ }
        // The user's name changes, as saving the profile does.
        user.logger.onUserLoaded((user.logger.value.data as User).copy(firstName = "Berta"))
        idle()
        watch.dispose()
        // A draft left behind must not fetch products again for the changed user.
        assertEquals(0, loads)
    }

    @Test
    fun aPreOrderIsBookedForItsDate() {
        signIn()
        // A business account: the cost-centre row ends the confirmation.
        app.userManager.getComponent().getApiService().createCostCenter(CreateCostCenter("4711", "Marketing")).blockingFirst()
        val map = mapWithRoute()
        // The request time cut to the minute serves as the lower bound for the booked time.
        val asked = LocalDateTime.now().withSecond(0).withNano(0)
        click(map, R.id.actionPreOrder)
        click(map, R.id.secondButton) // in an hour
        click(map, R.id.actionContinue)
        val confirmation = opened(map, OrderConfirmationActivity::class.java)
        // The pickup time shows its date and time ("12/16/2026, 4:05 PM", or "Today, 4:05 PM").
        val pickup = views(confirmation.first.window.decorView).first { it is TextView && it.text == "Pickup time" }.parent as View
        val shown = pickup.requireViewById<TextView>(R.id.seventhViewId).text.toString()
        // Accepts Today, Tomorrow or a date with slashes, followed by a time such as 4:05,
        // ignoring case.
        assertTrue(shown, Regex("(?i)(today|tomorrow|\\d+/\\d+/\\d+)\\D*\\d{1,2}:\\d{2}").containsMatchIn(shown))
        // Scrolled to its end (the map collapsed), the last row stands above the order button.
        confirmation.first.requireViewById<AppBarLayout>(R.id.appBar).setExpanded(false, false)
        val list = confirmation.first.requireViewById<RecyclerView>(R.id.optionsList).apply { scrollToPosition(adapter!!.itemCount - 1) }
        idle()
        // The last child's bottom is relative to the list, so list.top is added before comparing
        // it with the order button's top.
        assertTrue(list.top + list.getChildAt(list.childCount - 1).bottom <= confirmation.first.requireViewById<View>(R.id.actionOrder).top)
        click(confirmation.first, R.id.actionOrder)
        // The confirmation's result goes back to the map, which must then start over at
        // destination selection.
        returnResult(map, confirmation)
        val order = orders().single()
        assertEquals(OrderStatus.PRE_ORDERED, order.orderStatus)
        // An hour after the earliest time (now, up to the next 5 minutes).
        val time = order.appointmentTime!!
        // The earliest pickup is now rounded up to the next 5 minutes; the button adds an hour.
        // E.g. asked at 16:02, the earliest time is 16:05 and the booking is 17:05, which is at
        // least 17:02 and before 17:07 while the clock still reads 16:02.
        assertTrue(time.toString(), !time.isBefore(asked.plusHours(1)) && time.isBefore(LocalDateTime.now().plusMinutes(65)))
        // No prepay asked for; the map starts over with a new order.
        assertTrue(generateSequence { shadowOf(map).nextStartedActivity }.none { it.component?.className == PayingActivity::class.java.name })
        assertTrue(stepFragments(map).single().childFragmentManager.fragments.single() is DestinationSelectionFragment)
    }

    @Test
    fun aLinkOrdersItsProductBetweenItsAddresses() {
        signIn()
        // The link carries the departure and destination coordinates, the destination's address
        // parts and the product id.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("syrelio://order?dep_lat=48.20849&dep_lng=16.37308&dst_lat=48.21602"
            + "&dst_lng=16.38608&dst_street=Praterstra%C3%9Fe&dst_streetnumber=42&dst_zip=1020&dst_town=Wien&product_id=KOMBI"))
        // The manifest must route this link to MapsActivity; the test then starts that activity
        // directly with the link.
        assertEquals(MapsActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        val map = Robolectric.buildActivity(MapsActivity::class.java, link.setClassName(app, MapsActivity::class.java.name)).setup().get()
        idle()
        // The product named by the link is preselected.
        assertEquals("Continue with Kombi", text(map, R.id.actionContinue))
        click(map, R.id.actionContinue)
        val order = orders().single()
        assertEquals("Kombi", order.orderName)
        assertEquals("Stephansplatz", order.startAddress.streetName)
        assertEquals("Praterstraße", order.destinationAddress?.streetName)
    }

    @Test
    fun aLinkWithoutPickupKeepsItsProductOnceItsCardHasThePickup() {
        signIn()
        // Only the destination and the product: the pickup comes from the search opened through
        // the swap button.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("syrelio://order?dst_lat=48.21602&dst_lng=16.38608&product_id=KOMBI"))
        val map = Robolectric.buildActivity(MapsActivity::class.java, link.setClassName(app, MapsActivity::class.java.name)).setup().get()
        idle()
        route(map, stephansplatz, praterstrasse, map.requireViewById(R.id.swapButton))
        click(map, R.id.button)
        // Once the pickup is known, the continue label must still name the linked product.
        assertEquals("Continue with Kombi", text(map, R.id.actionContinue))
        click(map, R.id.actionContinue)
        assertEquals("Kombi", orders().single().orderName)
    }

    @Test
    fun theShuttleRunsToTheStationPicked() {
        signIn()
        val map = mapWithRoute()
        // A fresh install: the user grants the map's own location request, at Westbahnhof.
        answerPermissionDialog(map, granted = true)
        simulateLocation()
        // Position 3 is the shuttle product, whose continue step opens the station selection.
        map.requireViewById<ViewGroup>(R.id.productsList).getChildAt(3).performClick()
        idle()
        click(map, R.id.actionContinue) // enter the destination
        val stations = opened(map, StationSelectionActivity::class.java)
        val list = stations.first.requireViewById<RecyclerView>(R.id.list)
        // childCount covers only rows that are laid out, so the station must be among the visible
        // rows.
        val station = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.pairSecond)?.text == "Hauptbahnhof" }
        // The row shows its distance from the device.
        val distance = station.requireViewById<TextView>(R.id.pairFirst)
        // Text and visibility are compared as one pair, so a failure shows both.
        assertEquals("3.1 km" to View.VISIBLE, distance.text.toString() to distance.visibility)
        station.performClick()
        idle()
        // Selecting the row and then pressing the action button confirms the station.
        click(stations.first, R.id.actionButton)
        returnResult(map, stations)
        // The departure step: tomorrow's first departure.
        map.requireViewById<SchedulePickerView>(R.id.scheduleView).setDateOrToday(LocalDate.now().plusDays(1))
        idle()
        click(map, R.id.actionContinue)
        val confirmation = opened(map, OrderConfirmationActivity::class.java)
        assertEquals("Hauptbahnhof", confirmation.first.requireViewById<View>(R.id.destinationPreview).requireViewById<TextView>(R.id.title).text.toString())
        click(confirmation.first, R.id.actionOrder)
        val order = orders().single()
        assertEquals("Hauptbahnhof", order.destinationAddress?.stationName)
        assertEquals(LocalDate.now().plusDays(1).atTime(6, 0), order.appointmentTime)
    }

    @Test
    fun theStationMapCentresOnTheDeviceWhenTheUserTakesTimeToAllowLocation() {
        signIn()
        val map = mapWithRoute()
        map.requireViewById<ViewGroup>(R.id.productsList).getChildAt(3).performClick()
        idle()
        click(map, R.id.actionContinue) // enter the destination
        val stations = opened(map, StationSelectionActivity::class.java).first
        click(stations, R.id.centerButton)
        // The user reads the system's location prompt for a few seconds before allowing it.
        Thread.sleep(2500)
        answerPermissionDialog(stations, granted = true)
        // The camera starts at ZERO, so the loop runs at least once; it ends when the summed
        // offsets from here fall to 1e-4 or after 10 s of wall-clock time.
        var camera = PointLatLng.ZERO
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && abs(camera.lat - here.latitude) + abs(camera.lng - here.longitude) > 1e-4) {
            simulateLocation()
            idle()
            // The camera target is read again through the map's subscription on each round.
            stations.requireViewById<DisplayMapView>(R.id.map).getDisplayMap().subscribe { m -> camera = m.bounds.target }
        }
        // After the loop, each axis is checked on its own to 1e-4.
        assertEquals(here.latitude, camera.lat, 1e-4)
        assertEquals(here.longitude, camera.lng, 1e-4)
    }

    @Test
    fun anOrderChargedToACostCentreAwaitsApproval() {
        signIn()
        app.userManager.getComponent().getApiService().createCostCenter(CreateCostCenter("4711", "Marketing")).blockingFirst()
        val map = mapWithRoute()
        optionRow(map, "Cost center").performClick()
        idle()
        val centres = opened(map, CostCenterSelectionActivity::class.java)
        centres.first.requireViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        returnResult(map, centres)
        click(map, R.id.actionContinue)
        assertEquals(OrderStatus.WAITING_APPROVAL, orders().single().orderStatus)
    }

    @Test
    fun aRefusedOrderShowsTheBackendsMessage() {
        val account = signIn()
        val map = mapWithRoute()
        // The block carries the message that the app must show.
        backend.Backend.blockAccount(account, "Your account is blocked, please call us")
        // finally lifts the block even if the click throws, so the account does not stay blocked.
        try {
            click(map, R.id.actionContinue)
        } finally {
            backend.Backend.blockAccount(account, null)
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your account is blocked, please call us", dialog.requireViewById<TextView>(android.R.id.message).text.toString())
        // The refusal must leave no order behind.
        assertTrue(orders().isEmpty())
    }
}
