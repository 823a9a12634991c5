/*
 * Exercises the app's backend interfaces end to end against backend.Backend, through the clients
 * App's component builds, so interceptors, Moshi adapters and per-user headers are the app's own.
 * AppNetwork starts the backend and writes its URL into App's default preferences file before the
 * lazily created application is first read. It then exposes the sign-up API, a maps service and a
 * per-account BackendApi. Most tests create their own account with newAccount and then work only
 * through that account's API. The order and payment tests move an order through its states with
 * Backend.advanceClock.
 */
package app.network

import android.net.Uri
import app.activeorder.OrderFilter
import app.di.NoContentInterceptor
import app.network2.ApiInterceptor
import app.network2.UserAgentInterceptor
import app.network2.UserAgentParamsInterceptor
import app.di.AppModule
import app.di.MoshiBuilder
import app.di.MoshiFactory
import backend.Backend
import eu.syrelio.App
import java.io.File
import eu.syrelio.api.model.Bookmark
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.AddressType
import eu.syrelio.api.model.order.NewOrder
import eu.syrelio.api.model.order.OptionValueAddress
import eu.syrelio.api.model.order.OptionValueString
import eu.syrelio.api.model.order.OrderStatus
import eu.syrelio.api.model.payment.process.PaymentProcessStatus
import eu.syrelio.api.model.payment.process.PaymentRequest
import eu.syrelio.api.model.payment.process.PaymentRequestPaymentMethod
import eu.syrelio.api.model.request.PaymentMethodRequest
import eu.syrelio.api.model.signup.DeviceInfo
import eu.syrelio.api.model.signup.SignUpData
import eu.syrelio.api.model.signup.UserData
import eu.syrelio.api.model.signup.password.AuthRequest
import eu.syrelio.maps.api.GoogleRoute
import java.time.LocalDate
import location.Waypoint
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import eu.syrelio.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import routing.TravelMode

/**
 * One call of each family of the app's backend interfaces against the backend stand-in
 * (stubs/backend), through the clients App's component builds (AppNetwork); the base URL is the
 * app's own server setting (ServerConfig) pointed at the stand-in.
 */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BackendApiTest {
    /**
     * A field initializer, so AppNetwork's setup runs when the test instance is built, before any
     * test body touches App.
     */
    private val net = AppNetwork()

    @Test
    fun signUpRegistrationAndSignIn() {
        // Device sign-up sends only device info and gets an account back.
        val device = net.signUpApi.signUp(SignUpData().apply { setDeviceInfo(DeviceInfo("imei-1", "installation-1")) })
            .blockingFirst().userData
        assertNotNull(device.mbAccount)

        // nanoTime gives each run a new address.
        val email = "anna.${System.nanoTime()}@example.org"
        val registered = net.signUpApi.registerUser(SignUpData().apply {
            setUserData(UserData().apply { setEmail(email); setPassword("secret1"); setFirstName("Anna") })
        }).blockingFirst().userData
        assertEquals(email, registered.email)
        assertTrue(registered.isPasswordAvailable)

        val signedIn = net.signUpApi.loginWithFms(true, AuthRequest(email, "secret1")).blockingFirst().userData
        assertEquals(registered.mbAccount, signedIn.mbAccount)

        // test().await() waits for the call to end and collects its error instead of throwing, so
        // the refused sign-in can be inspected.
        val refused = net.signUpApi.loginWithFms(true, AuthRequest(email, "secret2")).test().await().errors().single()
        // The mapper reads the HTTP status and the backend's error text out of the exception, and
        // !! fails the test if it finds none.
        val error = BackendErrorMapper.toBackendError(refused)!!
        assertEquals(401, error.httpCode)
        assertEquals("Wrong e-mail address or password", error.errorText)
    }

    @Test
    fun orderCreatedReadBackAndAdvancing() {
        val api = net.userApi(net.newAccount())
        val from = api.searchAddresses("Stephansplatz", "A").blockingFirst().first()
        val to = api.searchAddresses("Praterstraße", "Z").blockingFirst().first()
        // The first product offered at the start address, looked up by its coordinates, zip and
        // country.
        val product = api.getProducts(from.latitude, from.longitude, from.zip, from.countryIso, null).blockingGet().first()

        // The start and destination go in as address options under the codes A-ADR and Z-ADR.
        val created = api.createOrder(NewOrder(product.id, listOf(
            OptionValueAddress("A-ADR", from), OptionValueAddress("Z-ADR", to)))).blockingFirst()
        assertEquals(OrderStatus.PROCESSING, created.orderStatus)

        val read = api.getOrderByView(created.id, OrderFilter.ALL).blockingGet()
        assertEquals("Stephansplatz", read.startAddress.streetName)
        assertEquals("Praterstraße", read.destinationAddress!!.streetName)
        // The new account's only order is the one listed for this state string.
        assertEquals(listOf(created.id), api.getOrdersByState("AKTUELL|VORBESTELLUNG", OrderFilter.ALL.toString())
            .blockingGet().map { it.id })

        // Advancing the backend clock by 15 moves the order to APPROACHING with a driver named.
        Backend.advanceClock(15)
        val approaching = api.getOrder(created.id, OrderFilter.IN_PROGRESS).blockingGet()
        assertEquals(OrderStatus.APPROACHING, approaching.orderStatus)
        assertNotNull(approaching.driverName)

        // A further 60 + 30 + 120 brings the total to 225, by which point the order is FINISHED
        // with a price above zero.
        Backend.advanceClock(60 + 30 + 120)
        val finished = api.getOrder(created.id, OrderFilter.ALL).blockingGet()
        assertEquals(OrderStatus.FINISHED, finished.orderStatus)
        assertTrue(finished.priceTotal!! > 0.0)
    }

    @Test
    fun bookmarkStoredAndListed() {
        val api = net.userApi(net.newAccount())
        // Stored under the WORK category, which the category list below must contain.
        val bookmark = Bookmark().apply {
            streetName = "Währinger Straße"; streetNumber = "61"; zip = "1090"; locality = "Wien"
            latitude = 48.2221; longitude = 16.3526; categoryId = Bookmark.WORK
        }
        val stored = api.createBookmark(bookmark).blockingGet()
        assertNotNull(stored.id)

        // fetchOrders answers here with the account's bookmarks, and the stored one is the only
        // entry.
        val listed = api.fetchOrders(PossibleNoContentTag).blockingFirst()
        assertEquals(listOf(stored.id), listed.map { it.id })
        assertEquals("Währinger Straße 61", listed[0].streetWithNumber)
        // fetchPendingOrders includes an entry whose id is Bookmark.WORK.
        assertTrue(api.fetchPendingOrders(PossibleNoContentTag).blockingFirst().any { it.id == Bookmark.WORK })
    }

    @Test
    fun paymentMethodStoredAndPaymentDeclined() {
        val api = net.userApi(net.newAccount())
        // The returned method's id is reused below, both in the order and in the payment.
        val added = api.postPaymentMethod(PaymentMethodRequest("KREDITKARTE", authCode = "provider-nonce"), SkipLocationTag)
            .blockingFirst().paymentMethod
        assertTrue(api.getPaymentMethods().blockingFirst().paymentMethods.any { it.id == added.id })

        // A ride paid with the card, finished on the stand-in's clock, then paid in the app.
        val from = api.searchAddresses("Kärntner Straße", "A").blockingFirst().first()
        val to = api.searchAddresses("Riesenrad", "Z").blockingFirst().first()
        // The ZAHLUNG option carries the payment method's id, tying the order to that card.
        val order = api.createOrder(NewOrder("TAXI", listOf(OptionValueAddress("A-ADR", from),
            OptionValueAddress("Z-ADR", to), OptionValueString("ZAHLUNG", "Payment", added.id)))).blockingFirst()
        // 10 + 60 + 30 + 120 = 220 on the backend clock ends the ride, after which the order asks
        // for checkout.
        Backend.advanceClock(10 + 60 + 30 + 120)
        assertTrue(api.getOrder(order.id, OrderFilter.ALL).blockingGet().showCheckout)

        val process = api.createPaymentProcess().blockingFirst()
        val amount = api.getPaymentProcess(process.paymentProcessId).blockingFirst().fullAmount
        // The full amount read from the process is assigned to the card, the only payment method
        // in the request.
        api.createPayment(PaymentRequest(process.paymentProcessId, 0.0, amount,
            listOf(PaymentRequestPaymentMethod(added.id, amount)))).blockingAwait()

        // Charging first, then its result.
        assertEquals(PaymentProcessStatus.PAYMENT_TRANSACTION_PROCESSING, api.getPaymentProcessState(process.paymentProcessId).blockingFirst().status)
        // The next poll of the same process gives the outcome, here a failed charge, and the order
        // still shows checkout.
        val state = api.getPaymentProcessState(process.paymentProcessId).blockingFirst()
        assertEquals(PaymentProcessStatus.PAYMENT_TRANSACTION_FAILED, state.status)
        assertTrue(api.getOrder(order.id, OrderFilter.ALL).blockingGet().showCheckout)
    }

    @Test
    fun stationSchedules() {
        val api = net.userApi(net.newAccount())
        val station = api.searchAddresses("Hauptbahnhof", "A").blockingFirst().first()
        val destination = api.searchAddresses("Westbahnhof", "Z").blockingFirst().first()
        // Schedules are asked for tomorrow, with the station as the START address.
        val schedules = api.getSchedules("TAXI", AddressType.START, station, destination, LocalDate.now().plusDays(1))
            .blockingGet()
        assertTrue(schedules.isNotEmpty())
        assertTrue(schedules[0].name.contains("Hauptbahnhof"))
    }

    @Test
    fun helpEntriesByFilter() {
        val api = net.userApi(net.newAccount())
        // A null filter returns the general help entries, while a filter returns only that topic's
        // entry.
        val general = api.getHelps(null).blockingGet()
        assertTrue(general.map { it.title }.contains("Ordering a taxi"))
        val payment = api.getHelps("ZAHLUNG").blockingGet().single()
        assertEquals("Paying for a ride", payment.title)
        // Each sub-item is cast to Help to read its URL template, which must point into the paying
        // pages.
        assertTrue(payment.subItems!!.all { (it as eu.syrelio.api.model.Help).urlTemplate!!.contains("help/pages/paying") })
    }

    @Test
    fun geocodeAndDirections() {
        // Reverse geocoding of the Stephansplatz coordinates through the maps service built below.
        val address = net.maps.geocoder().geocode(Waypoint(48.2085, 16.3731)).blockingGet() as android.location.Address
        assertEquals("Stephansplatz", address.thoroughfare)
        // A two-waypoint driving route comes back as a GoogleRoute of 11 points.
        val route = net.maps.routeFinder().route(listOf(Waypoint(48.2085, 16.3731), Waypoint(48.2166, 16.3959)),
            TravelMode.DRIVING, false).blockingGet() as GoogleRoute
        assertEquals(11, route.points.size)
        val end = route.points.last() as Waypoint
        // A tolerance of 1e-5 absorbs rounding in the returned coordinates.
        assertEquals(48.2166, end.latitude, 1e-5)
        assertEquals(16.3959, end.longitude, 1e-5)
    }
}

/**
 * The app's own clients, as App's component builds them (app.di.AppModule, injection.AppModule and
 * the per-user component): App reads its server setting while it starts, so the setting points at
 * the stand-in before App exists. The component keeps its maps client to itself, so the maps
 * service is built by the component's AppModule.provideApiComponent over a client with the same
 * interceptors.
 */
class AppNetwork {
    /**
     * Property initializers run in declaration order, so the preferences file holding the URL from
     * Backend.start is written before the app property below is read.
     */
    private val baseUrl: String = Backend.start().also { url ->
        val prefsDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("eu.syrelio-dataDir").resolve("shared_prefs").toFile()
        prefsDir.mkdirs()
        File(prefsDir, "eu.syrelio_preferences.xml").writeText(
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?><map><string name=\"server_base_url\">$url</string></map>"
        )
    }
    /**
     * With LazyApplication ON, this first read creates App, which then reads the file written
     * above.
     */
    private val app = RuntimeEnvironment.getApplication() as App

    val signUpApi: SignUpApi = app.component.getVendorApi()

    /**
     * The maps service gets the backend URL, a client with the same interceptors as the app's and
     * the app's Moshi.
     */
    val maps = AppModule().provideApiComponent(
        Uri.parse(baseUrl),
        OkHttpClient.Builder().addInterceptor(UserAgentInterceptor(app)).addInterceptor(NoContentInterceptor())
            .addInterceptor(ApiInterceptor(UserAgentParamsInterceptor(app.component.getPreferences()))).build(),
        MoshiFactory.provideMoshi(MoshiBuilder())
    )

    /** A new account on the stand-in (device sign-up), as the app signs up on first start. */
    fun newAccount(): String =
        signUpApi.signUp(SignUpData().apply { setDeviceInfo(DeviceInfo(null, "installation-${System.nanoTime()}")) })
            .blockingFirst().userData.mbAccount

    /** The per-user BackendApi of the account's component: the user's headers and the user's Moshi. */
    fun userApi(userId: String): BackendApi = app.userManager.forUser(userId).apiService
}
