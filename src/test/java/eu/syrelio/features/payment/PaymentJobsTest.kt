/*
 * Drives the app's payment screens end to end under Robolectric against stubs/backend, opening
 * each screen the way the drawer or a calling screen does. Each activity is built from the intent
 * its parent started last, and that intent is stored in a map so returnTo can later hand the
 * child's result back to the parent. Lists and dialogs fill in the background, so lookups wait
 * until the text shows before tapping or asserting. Every test first calls registered(), because
 * api and the helpers read the signed-in user's component. For a given parent, next must run
 * before returnTo, since returnTo looks up the stored intent with getValue and throws without it.
 */
package eu.syrelio.features.payment

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.network.PossibleNoContentTag
import app.splash.LauncherTest
import app.ui.CurrencyFormatter
import androidx.test.platform.app.InstrumentationRegistry
import backend.Backend
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.navigation.NavigationView
import eu.syrelio.AppTestRunner
import eu.syrelio.R
import eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListActivity
import eu.syrelio.features.payment.methodselection.PaymentMethodSelectionActivity
import eu.syrelio.features.payment.overview.PaymentActivity
import eu.syrelio.features.profile.overview.ProfileActivity
import eu.syrelio.api.model.InputFieldValue
import eu.syrelio.api.model.PaymentRequestInput
import eu.syrelio.api.model.order.NewOrder
import eu.syrelio.api.model.order.OptionPayment
import eu.syrelio.api.model.order.OptionValueAddress
import eu.syrelio.api.model.order.OptionValueString
import eu.syrelio.api.model.request.PaymentMethodRequest
import eu.syrelio.api.model.signup.SignUpData
import eu.syrelio.api.model.signup.UserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** The payment jobs through their screens as the drawer opens them, against stubs/backend. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp")
open class PaymentJobsTest : LauncherTest() {

    /** A signed-in account with name, e-mail and password, as the sign-up screens leave it. */
    protected fun registered(): String {
        // signIn gives the account; the registration below adds contact data to it, and the
        // account is still returned to the caller.
        val account = signIn()
        val user = app.component.getVendorApi().registerUser(SignUpData().apply {
            // The e-mail carries System.nanoTime(), so each call registers a different address on
            // the same backend.
            setUserData(UserData().apply { setEmail("anna.${System.nanoTime()}@example.org"); setPassword("secret1"); setFirstName("Anna"); setLastName("Muster") })
        }).blockingFirst().userData
        // The backend's answer is stored in the user manager, so the app sees the account with
        // name and e-mail and not as signIn left it.
        app.userManager.storeUser(user)
        return account
    }

    /** Opens a drawer item of the map screen and the screen it starts. */
    protected fun drawer(item: Int): Activity {
        val map = launch()
        // Each read of nextStartedActivity removes one intent from the queue, so the loop ends
        // once it is empty. The next call to next() then gets the drawer's screen and not
        // something the map started earlier.
        while (shadowOf(map).nextStartedActivity != null) Unit // what the map opened on its own
        // The item is fired through the menu with flags 0, as a drawer tap would do, without
        // opening the drawer view.
        map.requireViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(item, 0)
        idle()
        return next(map)
    }

    /** Builds the activity the given one started last. */
    protected fun next(from: Activity): Activity {
        // Fails at once with "nothing started" when the queue is empty, so a missing navigation
        // does not surface later as a null activity.
        val intent = shadowOf(from).nextStartedActivity ?: error("nothing started")
        // Keyed by the parent, so a second start from the same parent replaces the first. returnTo
        // then answers the latest request.
        started[from] = intent
        // The started intent must name its class (component!!): an implicit intent fails here.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup() runs create, start and resume. The idle afterwards lets the new screen's first
        // background load run.
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /**
     * Maps each parent built or passed through next to the intent it started. Only returnTo reads
     * it.
     */
    private val started = HashMap<Activity, Intent>()

    /** Hands a finished screen's result back to the screen that started it. */
    protected fun returnTo(parent: Activity, child: Activity) {
        val result = shadowOf(child)
        // The stored intent lets Robolectric match the answer to the parent's
        // startActivityForResult call. The child's resultCode and resultIntent are passed as the
        // child set them.
        parent.let { shadowOf(it).receiveResult(started.getValue(it), result.resultCode, result.resultIntent) }
        idle()
    }

    /** The shown view with the text, once it shows (lists load in the background). */
    protected fun text(root: View, text: String): TextView {
        // Only shown TextViews whose whole text equals the argument match. Hidden rows and partial
        // matches are ignored.
        val find = { views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text } }
        // waitFor polls until a match appears, and the label it reports is the text searched for.
        waitFor(text) { find() != null }
        return find()!!
    }

    /** Taps the row or button that shows the text. */
    protected fun tap(root: View, text: String) {
        var view: View = text(root, text)
        // Climbs from the label to the first ancestor with a click listener. A title inside a list
        // row therefore clicks the row. If no ancestor has one, the cast fails once the parent is
        // no longer a View.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    /** The dialog shown last, once it shows the text. */
    protected fun dialogWith(text: String): View {
        // The condition is false while no dialog exists (the ?.let gives null) or the latest
        // dialog is hidden. It holds only when one of that dialog's shown TextViews has exactly
        // this text.
        waitFor(text) { ShadowDialog.getLatestDialog()?.let { it.isShowing && views(it.window!!.decorView).any { v -> v.isShown && (v as? TextView)?.text?.toString() == text } } == true }
        // The decor view is returned so the caller can pass it to tap as the root to search.
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** Picks an item of the popup menu shown last. */
    protected fun popupItem(title: String) {
        // The popup's content must hold exactly one ListView, or single() throws.
        val list = views(shadowOf(app).latestPopupWindow.contentView).filterIsInstance<ListView>().single()
        // Items are compared by toString() with the title. first() throws when no item matches.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(null, position, 0)
        idle()
    }

    protected fun type(field: EditText, text: String) {
        // setText fires the field's text watchers, which enable buttons such as the voucher's
        // redeem item.
        field.setText(text)
        idle(2)
    }

    /** On first run the overview opens the add-method list once; turning the phone opens no second one. */
    @Test
    fun aFirstRunOverviewOpensTheAddMethodListOnceAcrossARotation() {
        registered()
        // The second argument of createIntent is true here and false in the next test. Only with
        // true does the overview start the add-method list.
        val controller = Robolectric.buildActivity(PaymentActivity::class.java, PaymentActivity.createIntent(app, true)).setup()
        idle()
        // This read removes the list's intent from the queue, so the null checked after the
        // rotation means nothing new was started.
        assertEquals(NewPaymentMethodListActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity?.component?.className)
        // recreate() tears the activity down and builds it again, as a rotation does.
        // controller.get() then returns the new instance.
        controller.recreate()
        idle()
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    /** The overview turned: the turned screen still shows the methods, and a method made default is made so. */
    @Test
    fun theOverviewShowsItsMethodsAfterARotation() {
        registered()
        val card = customerCard()
        val controller = Robolectric.buildActivity(PaymentActivity::class.java, PaymentActivity.createIntent(app, false)).setup()
        // Waits for the card row before rotating, so the recreated screen has loaded methods to
        // show.
        text(controller.get().window.decorView, "Customer card")
        controller.recreate()
        idle()
        val overview = controller.get()
        tap(overview.window.decorView, "Customer card")
        popupItem(overview.getString(R.string.payment_method_set_default))
        // Polls the backend until the one selected method is the card added above.
        waitFor("default") { api.getPaymentMethods().blockingFirst().paymentMethods.single { it.isSelected }.id == card.id }
    }

    @Test
    fun twoMethodsAddedOneMadeDefaultOneDeletedAndTheBalanceShown() {
        registered()
        val overview = drawer(R.id.menuPayment)
        val root = overview.window.decorView

        // Customer card goes through the add list, its two-field form and the success dialog, back
        // to the overview.
        addThroughForm(overview, "Customer card", "12345678", "1234")

        shadowOf(overview).clickMenuItem(R.id.action_add_payment_method)
        val list = next(overview)
        // Invoice opens no form: a dialog asks for the billing type, then confirms the addition.
        tap(list.window.decorView, "Invoice")
        tap(dialogWith("Private"), "Private") // the billing type
        tap(dialogWith("Invoice added"), "OK")
        // Handing the list's result to the overview brings the new Invoice row into it.
        returnTo(overview, list)

        tap(root, "Invoice")
        popupItem(overview.getString(R.string.payment_method_set_default))
        tap(root, "Customer card")
        popupItem(overview.getString(R.string.payment_method_show_balance))
        // With a zero balance, the balance action shows the error text formatted with 0.0 EUR.
        tap(dialogWith(overview.getString(R.string.payment_method_balance_error, CurrencyFormatter.formatAmount(0.0, "EUR"))), "OK")
        tap(root, "Customer card")
        popupItem(overview.getString(R.string.payment_method_delete))
        tap(dialogWith(overview.getString(R.string.payment_method_delete_title)), overview.getString(R.string.payment_method_delete_confirm))

        val stored = app.userManager.getUserComponent().getApiService().getPaymentMethods().blockingFirst()
        // Cash is present though no test step added it. The deleted Customer card is gone, and
        // Invoice stays as the one selected.
        assertEquals(listOf("Cash", "Invoice"), stored.paymentMethods.map { it.title })
        assertEquals("Invoice", stored.paymentMethods.single { it.isSelected }.title)
    }

    /** Adds a method of the kind through its input form's two fields, from the overview's add list. */
    private fun addThroughForm(overview: Activity, kind: String, first: String, second: String) {
        shadowOf(overview).clickMenuItem(R.id.action_add_payment_method)
        val list = next(overview)
        tap(list.window.decorView, kind)
        val form = next(list)
        type(form.requireViewById(R.id.manualFieldFirstEditText), first)
        type(form.requireViewById(R.id.manualFieldSecondEditText), second)
        form.requireViewById<View>(R.id.manualActionSubmit).performClick()
        tap(dialogWith("$kind added"), "OK")
        // Results go back child-first: form to list, then list to overview, each using the intent
        // next stored.
        returnTo(list, form)
        returnTo(overview, list)
    }

    /**
     * Read again at each access, so it follows the current user's component instead of one
     * captured early.
     */
    protected val api get() = app.userManager.getUserComponent().getApiService()

    /** A customer card added on the backend, as its input screen adds it. */
    protected fun customerCard() = api.getPaymentMethodRequest(PaymentMethodRequest("KUNDENKARTE", paymentInput =
        PaymentRequestInput(listOf(InputFieldValue("NUMMER", "87654321"), InputFieldValue("PIN", "4321"))))).blockingFirst().paymentMethod!!

    @Test
    fun anIssuedVoucherIsRedeemedAndAWrongCodeRefused() {
        registered()
        // Only SPRING24 exists on the backend. The first code typed below differs in its last two
        // digits, so it is refused.
        Backend.issueVoucher("SPRING24", 15.0)
        val coupon = drawer(R.id.menuNewCoupon)
        val code = views(coupon.window.decorView).filterIsInstance<EditText>().single()
        val redeem = shadowOf(coupon).optionsMenu.findItem(R.id.actionSubmit)
        assertFalse(redeem.isEnabled) // no code typed yet
        type(code, "SPRING42")
        assertTrue(redeem.isEnabled)
        shadowOf(coupon).clickMenuItem(R.id.actionSubmit)
        idle()
        text(coupon.window.decorView, "This voucher code is not valid")
        // A refused code leaves the account with no voucher on the backend.
        assertTrue(api.getPaymentMethods().blockingFirst().vouchers.isEmpty())
        type(code, "SPRING24")
        shadowOf(coupon).clickMenuItem(R.id.actionSubmit)
        tap(dialogWith("Voucher added"), "OK")
        assertTrue(coupon.isFinishing)
        // The backend's voucher text carries the code and the amount formatted in euros, next to
        // the raw amount 15.0.
        assertEquals(listOf("SPRING24: 15,00 €" to 15.0), api.getPaymentMethods().blockingFirst().vouchers.map { it.text to it.amount })
    }

    @Test
    fun aStandardMethodIsAddedThroughItsFieldsAndAMerchantMethodThroughTheReturnLink() {
        registered()
        val overview = drawer(R.id.menuPayment)
        addThroughForm(overview, "Company account", "4001234", "Anna Muster")

        shadowOf(overview).clickMenuItem(R.id.action_add_payment_method)
        val list = next(overview)
        tap(list.window.decorView, "Direct debit")
        // The browser opens the merchant's page, which answers with the app's return link.
        val page = URL(shadowOf(list).nextStartedActivity.dataString).openConnection() as HttpURLConnection
        // Redirects are not followed, so the page's Location header can be read as the return
        // link.
        page.instanceFollowRedirects = false
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))).addCategory(Intent.CATEGORY_BROWSABLE)
        // Android hands the link to the activity the manifest names; single-top: to the list on top.
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        // The manifest must send the link to the list's own class with single-top launch mode.
        // Only then does the running list receive it instead of a new instance.
        assertEquals(listOf(list.javaClass.name, ActivityInfo.LAUNCH_SINGLE_TOP), listOf(target.name, target.launchMode))
        // Delivers the link to the existing list, as the system would for a single-top activity on
        // top.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(list, link)
        tap(dialogWith("Direct debit added"), "OK")
        assertTrue(list.isFinishing)

        val stored = api.getPaymentMethods().blockingFirst().paymentMethods
        assertEquals(listOf("Cash", "Company account", "Direct debit"), stored.map { it.title })
        // The company account's text joins its two typed fields with a comma and a space.
        assertEquals("4001234, Anna Muster", stored[1].text)
    }

    @Test
    fun aMethodIsChosenForAnOrder() {
        registered()
        val card = customerCard()
        val from = api.searchAddresses("Stephansplatz", "A").blockingFirst().first()
        val product = api.getProducts(from.latitude, from.longitude, from.zip, from.countryIso, null).blockingGet().first()
        // The product's first payment option lists the methods the selection screen will offer.
        val methods = product.allOptions!!.filterIsInstance<OptionPayment>().first().paymentMethodList
        // As the product strip opens it for the product's payment option.
        val map = launch()
        while (shadowOf(map).nextStartedActivity != null) Unit // what the map opened on its own
        // Started for a result with request code 1, so next() stores the intent and the
        // selection's answer reaches the map.
        map.startActivityForResult(PaymentMethodSelectionActivity.createIntentWithDetails(map, methods, null, false, product.id), 1)
        val selection = next(map)
        assertNull(shadowOf(selection).nextStartedActivity) // the add screen is for an empty list only
        tap(selection.window.decorView, "Customer card")
        assertTrue(selection.isFinishing)
        // The selection answers with the picked method's id in the "id" extra.
        assertEquals(card.id, shadowOf(selection).resultIntent.getStringExtra("id"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // its window is visible here (legacy graphics: gone), so showing it again reaches the checkout
    fun aMethodPickedAtCheckoutPaysDeclinedThenMarkedPaidAndShownPaid() {
        registered()
        val card = customerCard()
        val invoice = api.getPaymentMethodRequest(PaymentMethodRequest("RECHNUNG")).blockingFirst().paymentMethod!!
        val from = api.searchAddresses("Kärntner Straße", "A").blockingFirst().first()
        val to = api.searchAddresses("Riesenrad", "Z").blockingFirst().first()
        // The order is created paying with the card.
        val order = api.createOrder(NewOrder("TAXI", listOf(OptionValueAddress("A-ADR", from), OptionValueAddress("Z-ADR", to),
            OptionValueString("ZAHLUNG", "Payment", card.id)))).blockingFirst()
        // The backend clock moves on by 220 before the screen opens, and the test then waits for
        // the checkout view to show.
        Backend.advanceClock(10 + 60 + 30 + 120)

        val paying = drawer(R.id.menuPaying)
        val root = paying.window.decorView
        waitFor("checkout") { paying.requireViewById<View>(R.id.checkoutView).isShown }
        tap(root, "Customer card") // the method line opens the selection
        // The selection started by the method line is built and Invoice is tapped there.
        tap(next(paying).window.decorView, "Invoice")
        root.visibility = View.INVISIBLE; root.visibility = View.VISIBLE // Android hides a covered screen and shows it again
        text(root, "Invoice")
        paying.requireViewById<View>(R.id.paymentButton).performClick()
        tap(dialogWith("The payment provider declined the payment"), "OK")
        // The backend's payment record for the order lists exactly the method that was charged,
        // here the invoice.
        assertEquals(listOf(invoice.id), (Backend.payment(order.id)["zahlungsmittelliste"] as List<*>).map { (it as Map<*, *>)["id"] })
        // The checkout is back on the card: paid with it, declined again, and told again.
        text(root, "Customer card")
        paying.requireViewById<View>(R.id.paymentButton).performClick()
        tap(dialogWith("The payment provider declined the payment"), "OK")
        assertEquals(listOf(card.id), (Backend.payment(order.id)["zahlungsmittelliste"] as List<*>).map { (it as Map<*, *>)["id"] })

        // Once the backend marks the payment paid, the screen must turn to "Paid" and thank the
        // user without any tap.
        Backend.markPaymentPaid(order.id)
        waitFor("paid") { paying.requireViewById<TextView>(R.id.statusTitle).let { it.isShown && it.text == "Paid" } }
        text(root, "Thank you!")
    }

    @Test
    fun aCashRidePairedByItsCodeShowsOnlyItsCheckout() {
        registered()
        customerCard()
        val from = api.searchAddresses("Kärntner Straße", "A").blockingFirst().first()
        val to = api.searchAddresses("Riesenrad", "Z").blockingFirst().first()
        val order = api.createOrder(NewOrder("TAXI", listOf(OptionValueAddress("A-ADR", from), OptionValueAddress("Z-ADR", to),
            OptionValueString("ZAHLUNG", "Payment", "BAR")))).blockingFirst()
        Backend.advanceClock(10 + 60 + 30 + 120)

        val paying = drawer(R.id.menuPaying)
        val root = paying.window.decorView
        // Collects the text of all shown TextViews, so the checks below can ask that a message is
        // gone.
        val shown = { views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } }
        text(root, "Looking for your ride") // a cash ride is not looked for
        // Another 121 on the backend clock leads to "No ride found", and the search message must
        // then be hidden.
        Backend.advanceClock(121)
        text(root, "No ride found")
        assertFalse(shown().contains("Looking for your ride"))
        // The code is the last four digits found in the order id. For an id "ord-5-123456" the
        // digits are "5123456" and the code typed is "3456".
        type(paying.requireViewById(R.id.pinEntry), order.id.filter(Char::isDigit).takeLast(4)) // the code the taxi shows
        waitFor("checkout") { paying.requireViewById<View>(R.id.checkoutView).isShown }
        assertFalse(shown().contains("Looking for your ride"))
    }

    @Test
    fun aBillingAddressIsSavedTwiceWithItsCountry() {
        registered()
        // The profile screen, which opens the billing address (the drawer sends a registered user to sign-in).
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.createIntent(app)).setup().get()
        // Each call opens a new address form from the profile and saves it. The wait on
        // isFinishing makes the second call start only after the first save ended.
        fun edit(zip: String, country: String?) {
            profile.requireViewById<View>(R.id.profilePaymentAddressButton).performClick()
            val form = next(profile)
            type(form.requireViewById(R.id.streetInput), "Praterstraße")
            type(form.requireViewById(R.id.zipInput), zip)
            type(form.requireViewById(R.id.cityInput), "Wien")
            if (country != null) {
                val dropdown = form.requireViewById<TextInputLayout>(R.id.countryDropdown).editText as AutoCompleteTextView
                val position = (0 until dropdown.adapter.count).first { dropdown.adapter.getItem(it).toString() == country }
                // The listener is called directly with the adapter position, as picking the
                // dropdown row would do.
                dropdown.onItemClickListener.onItemClick(null, null, position, 0)
            }
            shadowOf(form).clickMenuItem(R.id.saveAction)
            waitFor("saved") { form.isFinishing }
        }
        edit("1020", "Austria")
        // The second save picks no country. The assertion below expects the zip from this save and
        // the "AT" from the first, so the stored country is kept.
        edit("1010", null)
        val address = api.fetchPaymentMethods(PossibleNoContentTag).blockingFirst().paymentAddress!! // GET user
        assertEquals(listOf("Praterstraße", "1010", "Wien", "AT"), listOf(address.street, address.zip, address.city, address.country))
    }
}
