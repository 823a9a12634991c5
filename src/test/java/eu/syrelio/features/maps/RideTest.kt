/*
 * Drives the ride screens end to end under Robolectric against the stub backend. Each test first
 * creates an order for a signed-in account with order(). It then opens the screen it needs through
 * launch, menu, history or open, taps views, and polls with until, which sleeps and idles the main
 * looper, until the UI or the backend's copy of the order reaches the expected state.
 * Backend.advanceClock moves an existing order through its statuses, so it only has an effect
 * after order() has run. Started activities and dialogs are reached through Robolectric shadows,
 * and popup windows through the window manager's root views.
 */
package eu.syrelio.features.maps

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.activeorder.OrderFilter
import app.network.BackendApi
import app.network.observeOrderUpdates
import app.resource.Resource
import app.splash.LauncherTest
import backend.Backend
import com.google.android.material.navigation.NavigationView
import eu.syrelio.AppTestRunner
import eu.syrelio.R
import eu.syrelio.api.model.InputFieldValue
import eu.syrelio.api.model.PaymentRequestInput
import eu.syrelio.api.model.SyvaNo
import eu.syrelio.api.model.order.NewOrder
import eu.syrelio.api.model.order.OptionRating
import eu.syrelio.api.model.order.OptionTextField
import eu.syrelio.api.model.order.OptionValueAddress
import eu.syrelio.api.model.order.OptionValueLocalDateTime
import eu.syrelio.api.model.order.Order
import eu.syrelio.api.model.order.OrderStatus
import eu.syrelio.api.model.order.OptionValueString
import eu.syrelio.api.model.request.PaymentMethodRequest
import eu.syrelio.api.model.signup.SignUpData
import eu.syrelio.api.model.signup.UserData
import eu.syrelio.features.maps.rating.RateOrderFragment
import eu.syrelio.features.menu.history.list.HistoryListFragment
import eu.syrelio.features.payment.paying.PayingActivity
import java.time.LocalDateTime
import tips.TipButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * During and after the ride, through the screens as the app opens them: the orders are placed for
 * the signed-in account through the app's own BackendApi, stubs/backend's clock moves them on.
 */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RideTest : LauncherTest() {
    /**
     * Set only by order(). Every helper and assertion that reads it needs order() to have run
     * earlier in the same test, or lateinit throws.
     */
    private lateinit var api: BackendApi

    @Test
    fun aRideIsFollowedFromLookingForATaxiToItsRating() {
        val order = order()
        val map = launch()
        // The seconds are increments, not times: 0, 20, 55 and 30 add up to 105 seconds in total.
        // Each step waits for its status text before checking the driver. The first step, at 0
        // seconds, skips the driver and car checks.
        for ((seconds, status) in listOf(0 to "Looking for a taxi", 20 to "Your taxi is on its way",
                55 to "Your taxi is waiting", 30 to "On the way")) {
            Backend.advanceClock(seconds.toLong())
            until { map.findViewById<TextView>(R.id.activeOrderStatus)?.text == status }
            if (seconds > 0) {
                assertEquals("Mehmet Yilmaz", map.requireViewById<TextView>(R.id.trailingText).text)
                assertEquals("Mercedes E 220 - black", map.requireViewById<TextView>(R.id.carDescription).text)
                assertEquals("W-2345 TX", map.requireViewById<TextView>(R.id.licensePlate).text)
            }
        }
        // Another 150 seconds brings the total to 255. The rating fragment is searched for one
        // level down, among each top-level fragment's children, and the backend must then report
        // FINISHED.
        Backend.advanceClock(150)
        until { map.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is RateOrderFragment } }
        assertEquals(OrderStatus.FINISHED, api.getOrder(order.id, OrderFilter.ALL).blockingGet().orderStatus)
    }

    @Test
    fun anOrderIsCancelledWithAReason() {
        // Booked for tomorrow, so the order is listed on history page 1, where its row carries the
        // cancel button.
        val order = order(preOrder = true)
        val history = history(page = 1)
        until { history.findViewById<View>(R.id.cancelButton)?.isShown == true }
        history.requireViewById<View>(R.id.cancelButton).performClick()
        // Reason at position 1, whose text the backend then stores as statusDescription.
        pickReason(1)
        // Cancelling is asynchronous, so the backend is polled before its description is read.
        until { api.getOrder(order.id, OrderFilter.ALL).blockingGet().orderStatus == OrderStatus.CANCELLED }
        assertEquals("My plans have changed", api.getOrder(order.id, OrderFilter.ALL).blockingGet().statusDescription)
    }

    @Test
    fun aRideIsRatedWithTwoCriteriaAndAReason() {
        val order = order(finished = true)
        // Opens the map on the finished order. The destructuring below assumes exactly two rating
        // bars, driver first and car second, in view-tree order.
        val map = open(MapsActivity.newIntent(app, order.id, false))
        until { views(map.window.decorView).filterIsInstance<RatingBar>().size == 2 }
        val (driver, car) = views(map.window.decorView).filterIsInstance<RatingBar>()
        // The listener is called directly with fromUser true instead of through touch events. A
        // rating of 2 makes the map start the reason picker for a result.
        driver.onRatingBarChangeListener.onRatingChanged(driver, 2f, true)
        // A low rating asks for its reason.
        val pickerIntent = shadowOf(map).nextStartedActivityForResult.intent
        // Robolectric does not route results between separately built activities, so the picker is
        // opened here and its result intent is handed back to the map with receiveResult.
        val picker = open(pickerIntent)
        views(picker.window.decorView).filterIsInstance<CheckBox>().first { it.text == "Unfriendly" }.performClick()
        picker.requireViewById<Button>(R.id.actionButton).performClick()
        ShadowLooper.idleMainLooper()
        shadowOf(map).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        car.onRatingBarChangeListener.onRatingChanged(car, 5f, true)
        map.requireViewById<Button>(R.id.rateButton).performClick()
        // showRating turns false once the backend holds the rating. The criteria then keep the
        // driver-then-car order, 2 and 5, with the reason on the driver's entry.
        until { !api.getOrder(order.id, OrderFilter.ALL).blockingGet().showRating }
        val criteria = api.getOrder(order.id, OrderFilter.ALL).blockingGet().options.filterIsInstance<OptionRating>()
            .single().ratingCriteriaList
        assertEquals(listOf(2, 5), criteria.map { it.value })
        assertEquals("Unfriendly", criteria[0].reason)
    }

    @Test
    fun aFavouriteThatCannotBeSavedOnTheRatingScreenShowsAnError() {
        val order = order(finished = true)
        val map = open(MapsActivity.newIntent(app, order.id, false))
        until { map.findViewById<View>(R.id.actionAddFavorite)?.isShown == true }
        map.requireViewById<View>(R.id.actionAddFavorite).performClick()
        // The reference to the naming dialog is kept so that the wait below can tell when another
        // dialog replaces it.
        val naming = ShadowDialog.getLatestDialog()
        // The connection is lost before the name is sent.
        Backend.stop()
        // With the backend stopped, this submit fails, and a new dialog replaces the naming one.
        // The add-favourite action must still be showing afterwards.
        submitText(naming, "Mehmet")
        until { ShadowDialog.getLatestDialog() !== naming }
        assertTrue(map.requireViewById<View>(R.id.actionAddFavorite).isShown)
    }

    @Test
    fun aFavouriteIsAddedFromTheHistoryDetailAndRemovedFromTheList() {
        order(finished = true)
        // A finished order is listed on history page 0.
        val history = history(page = 0)
        until { history.findViewById<View>(R.id.orderRow) != null }
        history.requireViewById<View>(R.id.orderRow).performClick()
        // The row starts the detail screen for a result, which is built here separately.
        val detail = open(shadowOf(history).nextStartedActivityForResult.intent)
        until { detail.findViewById<View>(R.id.favoriteButton)?.isShown == true }
        detail.requireViewById<View>(R.id.favoriteButton).performClick()
        submitText(ShadowDialog.getLatestDialog(), "Mehmet from the airport")
        // The button turns selected once the favourite is saved. The backend's list then holds
        // exactly the label that was typed.
        until { detail.requireViewById<View>(R.id.favoriteButton).isSelected }
        assertEquals(listOf("Mehmet from the airport"), favourites().map { it.label })

        // A fresh map screen is launched, and its favourites menu item starts the favourites
        // screen.
        val map = menu(R.id.menuSyvaNo)
        val favouritesScreen = open(shadowOf(map).nextStartedActivity)
        until { favouritesScreen.findViewById<View>(R.id.name)?.isShown == true }
        // The row's click target is the name view's grandparent, and a click on it opens a popup
        // menu.
        favouritesScreen.requireViewById<View>(R.id.name).let { (it.parent.parent as View).performClick() }
        ShadowLooper.idleMainLooper()
        // The popup lives in its own window, outside the activity's decor view, which is why
        // popupItem looks it up through the window manager.
        popupItem("Remove")
        until { favouritesScreen.requireViewById<ViewGroup>(R.id.recyclerView).childCount == 0 }
        assertTrue(favourites().isEmpty())
    }

    @Test
    fun aHistoryPulledToRefreshWhileItsOlderMonthsLoadKeepsItsOrder() {
        order(finished = true)
        val history = history(page = 0)
        until { history.findViewById<View>(R.id.orderRow) != null }
        // history() waits for two list fragments, one per page; the one showing a row is the
        // finished orders' list.
        val list = (history as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<HistoryListFragment>().first { it.view?.findViewById<View>(R.id.orderRow) != null }
        // The list's end asks for the older months; the pull to refresh comes before they answer.
        ReflectionHelpers.getField<app.history.presenter.OrderListPresenter>(list, "presenter").loadOrders()
        ReflectionHelpers.callInstanceMethod<Unit>(list, "reloadOrders")
        idle()
        // The wait also ends on the empty view. A list wrongly emptied by the overlap then fails
        // the assertion below instead of timing out.
        until { list.requireView().findViewById<View>(R.id.orderRow)?.isShown == true || list.requireView().requireViewById<View>(R.id.emptyView).isShown }
        assertTrue(list.requireView().findViewById<View>(R.id.orderRow)?.isShown == true)
    }

    @Test
    fun aPreOrdersMessageIsChangedAndThePreOrderCancelled() {
        val order = order(preOrder = true)
        val history = history(page = 1)
        until { history.findViewById<View>(R.id.preOrderButton)?.isShown == true }
        history.requireViewById<View>(R.id.preOrderButton).performClick()
        val detail = open(shadowOf(history).nextStartedActivityForResult.intent)
        val options = detail.requireViewById<RecyclerView>(R.id.recyclerView)
        // The scroll is repeated on each poll so that the message row gets bound before the text
        // is searched.
        until { options.scrollToPosition(1); views(options).filterIsInstance<TextView>().any { it.text == "Message to the driver" } }
        (views(detail.window.decorView).filterIsInstance<TextView>().first { it.text == "Message to the driver" }.parent.parent as View).performClick()
        // Its field spans the dialog.
        ShadowLooper.idleMainLooper()
        // The dialog's field width must equal its parent's width minus horizontal padding, and
        // must be non-zero.
        val field = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().first()
        assertTrue(field.width > 0 && field.width == (field.parent as View).let { it.width - it.paddingLeft - it.paddingRight })
        submitText(ShadowDialog.getLatestDialog(), "Ring at the back door")
        // The message is stored as the order's first text-field option, which message() reads.
        until { message(order.id) == "Ring at the back door" }

        detail.requireViewById<View>(R.id.actionCancel).performClick()
        // After reason 3 is picked, the dialog in front has a customMessage field and a confirm
        // button, which are used below.
        pickReason(3)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<EditText>(R.id.customMessage).setText("Going by train")
        dialog.requireViewById<View>(R.id.confirmButton).performClick()
        // The detail screen finishes once the cancel goes through. The order must then be
        // CANCELLED and gone from the VORBESTELLUNG list.
        until { detail.isFinishing }
        assertEquals(OrderStatus.CANCELLED, api.getOrder(order.id, OrderFilter.ALL).blockingGet().orderStatus)
        assertFalse(api.getOrdersByState("VORBESTELLUNG", OrderFilter.ALL.toString()).blockingGet().any { it.id == order.id })
    }

    @Test
    fun aMessageTypedOnTheActiveSheetReachesTheBackend() {
        val order = order()
        val map = launch()
        // A lambda, so that the view tree is searched again on each poll rather than once.
        val row = { views(map.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text == "Message to the driver" } }
        until { row() != null }
        (row()!!.parent.parent as View).performClick()
        // Its Cancel and OK read on the dialog's white.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        for (button in listOf(AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE))
            // Each button's default text colour needs a contrast ratio above 3 against white.
            assertTrue(ColorUtils.calculateContrast(dialog.getButton(button).textColors.defaultColor, Color.WHITE) > 3)
        submitText(dialog, "Grüne Jacke, Haupteingang")
        until { message(order.id) == "Grüne Jacke, Haupteingang" }
    }

    /** Paying in the taxi: the tip chosen shows in its own colour; declined, then paid by the test, the paid screen moves on to the rating. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRideIsPaidWithATipAfterADeclineAndMovesOnToItsRating() {
        // byCard signs up a new account and pays by customer card; finished moves the order to its
        // end.
        val order = order(finished = true, byCard = true)
        val map = menu(R.id.menuPaying)
        // Started intents are drained until the PayingActivity one, skipping any started before
        // it. first throws if none is found.
        val paying = open(generateSequence { shadowOf(map).nextStartedActivity }.first { it.component?.className == PayingActivity::class.java.name })
        until { paying.findViewById<View>(R.id.checkoutView)?.isShown == true }
        val tips = views(paying.window.decorView).filterIsInstance<TipButton>()
        val ten = tips.first { it.text == "10 %" }.apply { performClick() }
        // Draws the view into a bitmap, which the native graphics mode makes real, and samples the
        // pixel an eighth of the way across and halfway down. The chosen tip must differ in colour
        // from every other tip.
        val colour = { b: View -> Bitmap.createBitmap(b.width, b.height, Bitmap.Config.ARGB_8888).also { b.draw(Canvas(it)) }.getPixel(b.width / 8, b.height / 2) }
        (tips - ten).forEach { assertNotEquals(colour(ten), colour(it)) }

        paying.requireViewById<View>(R.id.paymentButton).performClick()
        // The first payment attempt ends in the provider's decline dialog, and the test waits
        // until that dialog is showing.
        until { ShadowDialog.getLatestDialog()?.let { it.isShowing && "The payment provider declined the payment" in texts(it.window!!.decorView) } == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The backend then marks the order paid. The paying screen shows "Paid", finishes, and
        // starts the map, which must open the rating.
        Backend.markPaymentPaid(order.id)
        until { paying.requireViewById<TextView>(R.id.statusTitle).text == "Paid" }
        until { paying.isFinishing }
        val after = open(shadowOf(paying).nextStartedActivity) as MapsActivity
        until { after.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is RateOrderFragment } }
    }

    @Test
    fun theAccountsActiveOrdersHandOutATrackerPerOrder() {
        val order = order()
        // The tracker hands out a detail object for the order id, and its orderId must match.
        assertEquals(order.id, app.userManager.getSession().activeOrderTracker.getOrderDetail(order.id).orderId)
    }

    @Test
    fun aFinishedOrderLeavesTheAccountsActiveOrders() {
        val order = order()
        val orders = app.userManager.getSession().activeOrderTracker
        var shown = emptyList<String?>()
        // Each emission is a Resource wrapping a list of orders, which is turned into their ids;
        // null data counts as an empty list.
        val shared = orders.sharedActiveOrders.subscribe { shown = ((it as Resource<*>).data as List<*>?).orEmpty().map { o -> (o as Order).id } }
        until { order.id in shown }
        // 300 seconds is past the 255 that the first test needs to reach FINISHED.
        Backend.advanceClock(300)
        // The order's own tracker sees it finished and takes it out of the list the map shows.
        val status = orders.getOrderDetail(order.id).statusStream.subscribe()
        until { order.id !in shown }
        // Both subscriptions are disposed so that nothing keeps running after the test.
        status.dispose()
        shared.dispose()
    }

    /**
     * An order of the signed-in account from Stephansplatz to Praterstraße, booked for tomorrow or finished;
     * byCard: the account registered (name, e-mail, password) and the order paid by a customer card.
     */
    private fun order(preOrder: Boolean = false, finished: Boolean = false, byCard: Boolean = false): Order {
        // Always signs in first. byCard then replaces api with that of a newly registered user,
        // whose e-mail is made unique with nanoTime and who is stored in the user manager.
        api = app.userManager.forUser(signIn()).apiService
        if (byCard) api = app.component.getVendorApi().registerUser(SignUpData().apply {
            setUserData(UserData().apply { setEmail("anna.${System.nanoTime()}@example.org"); setPassword("secret1"); setFirstName("Anna") })
        }).blockingFirst().userData.let { app.userManager.storeUser(it); app.userManager.forUser(it.getMbAccount()).apiService }
        // The first search result is taken for each address. The second argument pairs with the
        // A-ADR and Z-ADR option keys below.
        val from = api.searchAddresses("Stephansplatz", "A").blockingFirst().first()
        val to = api.searchAddresses("Praterstraße", "Z").blockingFirst().first()
        // The two addresses are always sent. A date one day ahead is added only for preOrder, and
        // a payment option only for byCard. Its value is the id of a method requested for
        // KUNDENKARTE with number and PIN fields.
        val values = listOf(OptionValueAddress("A-ADR", from), OptionValueAddress("Z-ADR", to)) +
            (if (preOrder) listOf(OptionValueLocalDateTime("A-TERMIN", "Date", LocalDateTime.now().plusDays(1))) else emptyList()) +
            if (byCard) listOf(OptionValueString("ZAHLUNG", "Payment", api.getPaymentMethodRequest(PaymentMethodRequest("KUNDENKARTE",
                paymentInput = PaymentRequestInput(listOf(InputFieldValue("NUMMER", "87654321"), InputFieldValue("PIN", "4321"))))).blockingFirst().paymentMethod!!.id))
            else emptyList()
        // finished advances the clock 300 seconds after creation, which is enough for the order to
        // reach its end.
        return api.createOrder(NewOrder("TAXI", values)).blockingFirst().also {
            if (finished) Backend.advanceClock(300)
        }
    }

    /** The map screen's drawer item, as the user taps it. */
    private fun menu(item: Int): MapsActivity = launch().also {
        // performIdentifierAction runs the item as a tap on it would.
        it.requireViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(item, 0)
    }

    private fun history(page: Int): Activity {
        val map = menu(R.id.menuHistory)
        // The page is set before waiting, and the wait ends once both list fragments are attached.
        return open(shadowOf(map).nextStartedActivity).also {
            it.requireViewById<ViewPager>(R.id.viewPager).currentItem = page
            until { (it as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HistoryListFragment>().size == 2 }
        }
    }

    private fun open(intent: Intent): Activity {
        // The class comes from the intent's component, and the !! throws for intents that have
        // none.
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup takes the activity to resumed, then the idle runs whatever it posted.
        return Robolectric.buildActivity(type, intent).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    /** Picks a reason in the cancel dialog. */
    private fun pickReason(position: Int) {
        // The idle lets the dialog show before its list is read. The view is built from the
        // adapter, and the position doubles as the item id.
        ShadowLooper.idleMainLooper()
        val reasons = ShadowDialog.getLatestDialog().requireViewById<ListView>(R.id.reasonList)
        reasons.performItemClick(reasons.adapter.getView(position, null, reasons), position, position.toLong())
        ShadowLooper.idleMainLooper()
    }

    /** Taps an item of the popup menu on top, in its window. */
    private fun popupItem(title: String) {
        // The last registered root view is taken as the popup's window. Its single ListView's
        // items are MenuItems, matched by title, and first throws if none matches.
        val windows = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        val names = ReflectionHelpers.callInstanceMethod<Array<String>>(windows, "getViewRootNames")
        val top = ReflectionHelpers.callInstanceMethod<View>(windows, "getRootView", ClassParameter.from(String::class.java, names.last()))
        val list = views(top).filterIsInstance<ListView>().single()
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == title }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    }

    private fun submitText(dialog: Dialog, text: String) {
        // Types into the dialog's first EditText and presses OK. The dialog must be an
        // AlertDialog, or the cast throws.
        views(dialog.window!!.decorView).filterIsInstance<EditText>().first().setText(text)
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * Only the first emission is taken, cast to a list of favourites.
     */
    private fun favourites(): List<SyvaNo> = api.observeOrderUpdates().blockingFirst() as List<SyvaNo>

    /**
     * Returns the value of the order's first text-field option, or null when it has none.
     */
    private fun message(orderId: String): String? =
        api.getOrder(orderId, OrderFilter.ALL).blockingGet().options.filterIsInstance<OptionTextField>().firstOrNull()?.value

    /** Lets the background work answer and the main thread run what it posted, until [done] holds. */
    private fun until(done: () -> Boolean) {
        // Gives up with "timed out" after 20 seconds. Each failed check sleeps 20 ms, so
        // background replies can arrive, then runs the main looper's posted work.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }
}
