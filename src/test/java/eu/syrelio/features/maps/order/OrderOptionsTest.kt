/*
 * Drives the order screens under Robolectric to check product options end to end: a phone-only
 * product, a wheelchair choice, a business cost centre, and changes to a prepaid pre-order. Each
 * test signs in and gets a map with a fixed route by feeding a result into the address search that
 * the destination button starts. It then clicks through real views and idles between steps. The
 * helpers build on each other: mapWithRoute gives the map, product picks a row by position, and
 * tap and otherAid find rows by their text. Results are checked on screen and again through the
 * API service or Backend's stored order values, where single() requires exactly one order at that
 * point.
 */
package eu.syrelio.features.maps.order

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.activeorder.OrderFilter
import app.payment.process.PaymentInfo
import app.splash.LauncherTest
import backend.Backend
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import eu.syrelio.AppTestRunner
import eu.syrelio.R
import eu.syrelio.api.model.InputFieldValue
import eu.syrelio.api.model.PaymentRequestInput
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.NewOrder
import eu.syrelio.api.model.order.OptionValueAddress
import eu.syrelio.api.model.order.OptionValueLocalDateTime
import eu.syrelio.api.model.order.OptionValueString
import eu.syrelio.api.model.request.PaymentMethodRequest
import eu.syrelio.features.business.CostCenterCreationActivity
import eu.syrelio.features.business.CostCenterSelectionActivity
import eu.syrelio.features.maps.MapsActivity
import eu.syrelio.features.menu.history.preorder.PreOrderDetailActivity
import eu.syrelio.features.order.confirmation.OrderConfirmationActivity
import eu.syrelio.features.payment.methodselection.PaymentMethodSelectionActivity
import eu.syrelio.features.payment.paying.PayingActivity
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Order options that stubs/backend offers on its products, through the order screens. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OrderOptionsTest : LauncherTest() {

    /**
     * Both addresses carry coordinates; they are handed to the map as the route's ends, and in the
     * pre-order test they go straight into the created order.
     */
    private val stephansplatz = Address("1", "Wien", "Wien", "1010", "Österreich", "AT", "Stephansplatz", null, null, null, null, null, null, 48.20849, 16.37308, null)
    private val praterstrasse = Address("42", "Wien", "Wien", "1020", "Österreich", "AT", "Praterstraße", null, null, null, null, null, null, 48.21602, 16.38608, null)

    /**
     * This is a getter, so the user component is looked up on each use rather than once when the
     * test object is built, which lets it be read after signIn.
     */
    private val api get() = app.userManager.getComponent().getApiService()

    /** A map with a route, as the address search hands it back. */
    private fun mapWithRoute(): MapsActivity = launch().also { map ->
        map.requireViewById<View>(R.id.destinationButton).performClick()
        // Taking the intent from the shadow's queue also removes it, so later reads of the queue
        // see only newer launches.
        val search = shadowOf(map).nextStartedActivityForResult.intent
        // The route comes back under the extras "start" and "destination", as the address search
        // would return it.
        shadowOf(map).receiveResult(search, Activity.RESULT_OK, Intent().putExtra("start", stephansplatz).putExtra("destination", praterstrasse))
        idle()
    }

    /**
     * Positions follow the order in which products are listed: 0 is Taxi, 2 is the one whose
     * confirmation reads Großraumtaxi, and 4 is the phone-only one.
     */
    private fun product(map: MapsActivity, position: Int) {
        map.requireViewById<ViewGroup>(R.id.productsList).getChildAt(position).performClick()
        idle()
    }

    /** Taps the row or button that shows the text. */
    private fun tap(root: View, text: String) {
        // Matches by prefix on the first shown TextView in view order, so a short text can also
        // hit a longer label; throws NoSuchElementException when nothing matches.
        var view: View = views(root).filterIsInstance<TextView>().first { it.isShown && it.text.toString().startsWith(text) }
        // Labels are often plain TextViews inside a clickable row, so the loop climbs through
        // parents until one takes clicks; with no clickable ancestor, the cast fails at the root.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        idle()
    }

    /** Picks "Other mobility aid" with its text in the wheelchair choice that [from] opened. */
    private fun otherAid(from: Activity, text: String) {
        // Only the activity in first is driven here; the whole pair is handed to returnResult
        // together with [from].
        val choices = opened(from, SelectOptionWithInputActivity::class.java)
        tap(choices.first.window.decorView, "Other mobility aid")
        // The free text is entered before OK, so it is stored beside the choice, as the assertion
        // on ANDERE with its text checks.
        choices.first.requireViewById<EditText>(R.id.input).setText(text)
        tap(choices.first.window.decorView, choices.first.getString(R.string.ok))
        returnResult(from, choices)
    }

    @Test
    fun aPhoneOnlyProductShowsItsCallCardAndTheOtherProductsStayOnOffer() {
        signIn()
        val map = mapWithRoute()
        product(map, 4)
        val card = map.requireViewById<View>(R.id.callOnlyCard)
        // isShown alone would pass for a card of zero height; height > 0 checks that the card was
        // also laid out.
        assertTrue(card.isShown && card.height > 0)
        assertTrue(texts(card).toString(), texts(card).contains("Dispatch centre"))
        // For this product, the continue button shows the call label instead of naming the
        // product.
        assertEquals(map.getString(R.string.product_picker_call), map.requireViewById<TextView>(R.id.actionContinue).text.toString())
        assertTrue(map.requireViewById<View>(R.id.productsList).isShown)
        // Picking another product must restore the usual continue label, so the call state must
        // not stay behind.
        product(map, 0)
        assertEquals("Continue with Taxi", map.requireViewById<TextView>(R.id.actionContinue).text.toString())
    }

    @Test
    fun aWheelchairIsDescribedInItsStepAndStoredWithTheOrder() {
        signIn()
        val map = mapWithRoute()
        product(map, 2)
        // The first continue moves to the product's option step, where optionCard opens the
        // wheelchair choice.
        map.requireViewById<View>(R.id.actionContinue).performClick()
        idle()
        map.requireViewById<View>(R.id.optionCard).performClick()
        idle()
        otherAid(map, "Electric wheelchair, 70 cm wide")
        assertEquals("Other mobility aid (Electric wheelchair, 70 cm wide)", map.requireViewById<TextView>(R.id.value).text.toString())
        // The second continue leaves the option step and opens the confirmation screen.
        map.requireViewById<View>(R.id.actionContinue).performClick()
        idle()
        val confirmation = opened(map, OrderConfirmationActivity::class.java)
        assertEquals("Order Großraumtaxi", confirmation.first.requireViewById<TextView>(R.id.actionOrder).text.toString())
        confirmation.first.requireViewById<View>(R.id.actionOrder).performClick()
        idle()
        val order = api.getOrdersByState("AKTUELL|VORBESTELLUNG", "FIX|STATUS").blockingGet().single()
        // Backend keeps the option under MOBILITAET as a map of the choice id and its free text.
        assertEquals(mapOf("id" to "ANDERE", "text" to "Electric wheelchair, 70 cm wide"), Backend.orderValues(order.id)!!["MOBILITAET"])
    }

    @Test
    fun aBusinessAccountCreatesItsFirstCostCentre() {
        // signIn returns the account, which Backend then makes a business member so that the
        // cost-centre option is offered.
        Backend.setBusinessMember(signIn(), "B-100")
        val map = mapWithRoute()
        BottomSheetBehavior.from(map.requireViewById<View>(R.id.bottomSheet)).state = BottomSheetBehavior.STATE_EXPANDED
        idle()
        val options = map.requireViewById<RecyclerView>(R.id.productOptions)
        (0 until options.adapter!!.itemCount).firstNotNullOf { row ->
            options.scrollToPosition(row)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            options.findViewHolderForAdapterPosition(row)?.itemView?.takeIf { it.findViewById<TextView>(R.id.sixthViewId)?.text == "Cost center" }
        }.performClick()
        idle()
        val centres = opened(map, CostCenterSelectionActivity::class.java)
        // The search text becomes the new centre's number, which is why the created centre is
        // asserted as 4711.
        centres.first.requireViewById<EditText>(R.id.etSearch).setText("4711")
        idle()
        tap(centres.first.window.decorView, "Create cost center")
        val creation = opened(centres.first, CostCenterCreationActivity::class.java)
        creation.first.requireViewById<EditText>(R.id.description).setText("Marketing")
        creation.first.requireViewById<View>(R.id.actionSave).performClick()
        idle()
        // Handing the creation result back makes the selection screen finish.
        returnResult(centres.first, creation)
        assertTrue(centres.first.isFinishing)
        assertEquals(listOf("4711" to "Marketing"), api.getCostCenters().blockingFirst().map { it.costCenter to it.description })
    }

    @Test
    fun aPreOrderIsPrepaidThenItsWheelchairDateAndPaymentChange() {
        signIn()
        // Registers a customer card with number and PIN inputs; its payment method id becomes the
        // order's ZAHLUNG option.
        val card = api.getPaymentMethodRequest(PaymentMethodRequest("KUNDENKARTE", paymentInput =
            PaymentRequestInput(listOf(InputFieldValue("NUMMER", "87654321"), InputFieldValue("PIN", "4321"))))).blockingFirst().paymentMethod!!
        // Cut to whole minutes so the changed appointment can be compared with equals, e.g.
        // tomorrow at 10:00:00.000, and below, the day after at 10:00.
        val tomorrow = LocalDateTime.now().plusDays(1).withHour(10).withMinute(0).withSecond(0).withNano(0)
        // The order is created straight through the API as a GROSSRAUM order with both addresses,
        // the date and the card as options, so the map starts with it already booked.
        val order = api.createOrder(NewOrder("GROSSRAUM", listOf(OptionValueAddress("A-ADR", stephansplatz), OptionValueAddress("Z-ADR", praterstrasse),
            OptionValueLocalDateTime("A-TERMIN", "Date", tomorrow), OptionValueString("ZAHLUNG", "Payment", card.id)))).blockingFirst()
        // The map asks for the prepayment of the pre-order paid in the app.
        val map = launch()
        // nextStartedActivity returns null once the queue is empty, which ends the sequence; first
        // then throws if no PayingActivity was started.
        val paying = generateSequence { shadowOf(map).nextStartedActivity }.first { it.component?.className == PayingActivity::class.java.name }
        assertEquals(PaymentInfo(order.id, isPrepayment = true), paying.getParcelableExtra<PaymentInfo>("info"))
        // Its checkout pays the pre-order with its card: declined, until the test's own call marks it paid.
        val screen = Robolectric.buildActivity(PayingActivity::class.java, paying).setup().get()
        waitFor("checkout") { screen.requireViewById<View>(R.id.checkoutView).isShown }
        screen.requireViewById<View>(R.id.paymentButton).performClick()
        // The card payment is declined at first; the test waits for the dialog that says so.
        waitFor("decline") { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains("The payment provider declined the payment") } == true }
        // Only marking the payment paid on the backend turns the status to Paid; afterwards the
        // order must no longer ask for prepayment.
        Backend.markPaymentPaid(order.id)
        waitFor("paid") { screen.requireViewById<TextView>(R.id.statusTitle).let { it.isShown && it.text == "Paid" } }
        assertFalse(api.getOrder(order.id, OrderFilter.ALL).blockingGet().showPrepay)

        val detail = Robolectric.buildActivity(PreOrderDetailActivity::class.java, PreOrderDetailActivity.createIntent(app, order.id)).setup().get()
        idle()
        // Scrolling to the last row lays out the rows near the end of the list that the taps below
        // look for.
        detail.requireViewById<RecyclerView>(R.id.recyclerView).run { scrollToPosition(adapter!!.itemCount - 1) }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        tap(detail.window.decorView, "Wheelchair")
        otherAid(detail, "Rollator")
        assertEquals(mapOf("id" to "ANDERE", "text" to "Rollator"), Backend.orderValues(order.id)!!["MOBILITAET"])
        tap(detail.window.decorView, "Pickup time")
        val later = tomorrow.plusDays(1)
        val dates = detail.supportFragmentManager.findFragmentByTag("datePicker") as DatePickerDialog
        // Its buttons read on the dialog's white.
        for (button in listOf(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok, com.wdullaer.materialdatetimepicker.R.id.mdtp_cancel))
            // Both buttons' text colours need a contrast ratio above 4.5 against white.
            assertTrue(ColorUtils.calculateContrast(dates.dialog!!.findViewById<TextView>(button)!!.currentTextColor, Color.WHITE) > 4.5)
        // The month is passed zero-based, so monthValue 1 to 12 becomes 0 to 11.
        dates.onDayOfMonthSelected(later.year, later.monthValue - 1, later.dayOfMonth)
        dates.dialog!!.findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok)!!.performClick()
        // Confirming the date opens the time picker; accepting its preset time unchanged keeps
        // 10:00, so the appointment is expected to equal [later].
        idle()
        (detail.supportFragmentManager.findFragmentByTag("timePicker") as TimePickerDialog).dialog!!
            .findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok)!!.performClick()
        idle()
        assertEquals(later, api.getOrder(order.id, OrderFilter.ALL).blockingGet().appointmentTime)

        tap(detail.window.decorView, "Payment")
        val selection = opened(detail, PaymentMethodSelectionActivity::class.java)
        // Choosing Cash is stored as the ZAHLUNG value BAR.
        tap(selection.first.window.decorView, "Cash")
        returnResult(detail, selection)
        assertEquals("BAR", Backend.orderValues(order.id)!!["ZAHLUNG"])
    }
}
