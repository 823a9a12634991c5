package app.network

import android.content.Context
import android.net.Uri
import app.activeorder.OrderFilter
import app.di.NoContentInterceptor
import app.di.ScoreInterceptor
import app.network2.ApiInterceptor
import app.network2.RequestHeaders
import app.network2.UserAgentInterceptor
import app.network2.UserAgentParamsInterceptor
import app.network2.UserInterceptor
import app.prefs.Preferences
import app.prefs.ServerConfig
import backend.Backend
import com.squareup.moshi.Moshi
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
import routing.TravelMode

/**
 * One call of each family of the app's backend interfaces against the backend stand-in
 * (stubs/backend): the app's Moshi (MoshiFactory/MoshiBuilder), its interceptors and headers
 * (RequestHeaders through UserInterceptor), Retrofit with the converters and call adapters of
 * injection.AppModule.provideApiService, and the maps service from routing's ApiComponent; the base
 * URL is the app's own server setting (ServerConfig) pointed at the stand-in. The providers
 * themselves (app.di.AppModule, injection.AppModule) wait on the start-up loop; when they compile,
 * AppNetwork builds through them.
 */
@RunWith(AppTestRunner::class)
class BackendApiTest {
    private val net = AppNetwork()

    @Test
    fun signUpRegistrationAndSignIn() {
        val device = net.signUpApi.signUp(SignUpData().apply { setDeviceInfo(DeviceInfo("imei-1", "installation-1")) })
            .blockingFirst().userData
        assertNotNull(device.mbAccount)

        val email = "anna.${System.nanoTime()}@example.org"
        val registered = net.signUpApi.registerUser(SignUpData().apply {
            setUserData(UserData().apply { setEmail(email); setPassword("secret1"); setFirstName("Anna") })
        }).blockingFirst().userData
        assertEquals(email, registered.email)
        assertTrue(registered.isPasswordAvailable)

        val signedIn = net.signUpApi.loginWithFms(true, AuthRequest(email, "secret1")).blockingFirst().userData
        assertEquals(registered.mbAccount, signedIn.mbAccount)

        val refused = net.signUpApi.loginWithFms(true, AuthRequest(email, "secret2")).test().errors().single()
        val error = BackendErrorMapper.toBackendError(refused)!!
        assertEquals(401, error.httpCode)
        assertEquals("Wrong e-mail address or password", error.errorText)
    }

    @Test
    fun orderCreatedReadBackAndAdvancing() {
        val api = net.userApi(net.newAccount())
        val from = api.searchAddresses("Stephansplatz", "A").blockingFirst().first()
        val to = api.searchAddresses("Praterstraße", "Z").blockingFirst().first()
        val product = api.getProducts(from.latitude, from.longitude, from.zip, from.countryIso, null).blockingGet().first()

        val created = api.createOrder(NewOrder(product.id, listOf(
            OptionValueAddress("A-ADR", from), OptionValueAddress("Z-ADR", to)))).blockingFirst()
        assertEquals(OrderStatus.PROCESSING, created.orderStatus)

        val read = api.getOrderByView(created.id, OrderFilter.ALL).blockingGet()
        assertEquals("Stephansplatz", read.startAddress.streetName)
        assertEquals("Praterstraße", read.destinationAddress!!.streetName)
        assertEquals(listOf(created.id), api.getOrdersByState("AKTUELL|VORBESTELLUNG", OrderFilter.ALL.toString())
            .blockingGet().map { it.id })

        Backend.advanceClock(15)
        val approaching = api.getOrder(created.id, OrderFilter.IN_PROGRESS).blockingGet()
        assertEquals(OrderStatus.APPROACHING, approaching.orderStatus)
        assertNotNull(approaching.driverName)

        Backend.advanceClock(60 + 30 + 120)
        val finished = api.getOrder(created.id, OrderFilter.ALL).blockingGet()
        assertEquals(OrderStatus.FINISHED, finished.orderStatus)
        assertTrue(finished.priceTotal!! > 0.0)
    }

    @Test
    fun bookmarkStoredAndListed() {
        val api = net.userApi(net.newAccount())
        val bookmark = Bookmark().apply {
            streetName = "Währinger Straße"; streetNumber = "61"; zip = "1090"; locality = "Wien"
            latitude = 48.2221; longitude = 16.3526; categoryId = Bookmark.WORK
        }
        val stored = api.createBookmark(bookmark).blockingGet()
        assertNotNull(stored.id)

        val listed = api.fetchOrders(PossibleNoContentTag).blockingFirst()
        assertEquals(listOf(stored.id), listed.map { it.id })
        assertEquals("Währinger Straße 61", listed[0].streetWithNumber)
        assertTrue(api.fetchPendingOrders(PossibleNoContentTag).blockingFirst().any { it.id == Bookmark.WORK })
    }

    @Test
    fun paymentMethodStoredAndPaymentDeclined() {
        val api = net.userApi(net.newAccount())
        val added = api.postPaymentMethod(PaymentMethodRequest("KREDITKARTE", authCode = "provider-nonce"), SkipLocationTag)
            .blockingFirst().paymentMethod
        assertTrue(api.getPaymentMethods().blockingFirst().paymentMethods.any { it.id == added.id })

        // A ride paid with the card, finished on the stand-in's clock, then paid in the app.
        val from = api.searchAddresses("Kärntner Straße", "A").blockingFirst().first()
        val to = api.searchAddresses("Riesenrad", "Z").blockingFirst().first()
        val order = api.createOrder(NewOrder("TAXI", listOf(OptionValueAddress("A-ADR", from),
            OptionValueAddress("Z-ADR", to), OptionValueString("ZAHLUNG", "Payment", added.id)))).blockingFirst()
        Backend.advanceClock(10 + 60 + 30 + 120)
        assertTrue(api.getOrder(order.id, OrderFilter.ALL).blockingGet().showCheckout)

        val process = api.createPaymentProcess().blockingFirst()
        val amount = api.getPaymentProcess(process.paymentProcessId).blockingFirst().fullAmount
        api.createPayment(PaymentRequest(process.paymentProcessId, 0.0, amount,
            listOf(PaymentRequestPaymentMethod(added.id, amount)))).blockingAwait()

        val state = api.getPaymentProcessState(process.paymentProcessId).blockingFirst()
        assertEquals(PaymentProcessStatus.PAYMENT_TRANSACTION_FAILED, state.status)
        assertTrue(api.getOrder(order.id, OrderFilter.ALL).blockingGet().showCheckout)
    }

    @Test
    fun stationSchedules() {
        val api = net.userApi(net.newAccount())
        val station = api.searchAddresses("Hauptbahnhof", "A").blockingFirst().first()
        val destination = api.searchAddresses("Westbahnhof", "Z").blockingFirst().first()
        val schedules = api.getSchedules("TAXI", AddressType.START, station, destination, LocalDate.now().plusDays(1))
            .blockingGet()
        assertTrue(schedules.isNotEmpty())
        assertTrue(schedules[0].name.contains("Hauptbahnhof"))
    }

    @Test
    fun helpEntriesByFilter() {
        val api = net.userApi(net.newAccount())
        val general = api.getHelps(null).blockingGet()
        assertTrue(general.map { it.title }.contains("Ordering a taxi"))
        val payment = api.getHelps("ZAHLUNG").blockingGet().single()
        assertEquals("Paying for a ride", payment.title)
        assertTrue(payment.subItems!!.all { (it as eu.syrelio.api.model.Help).urlTemplate!!.contains("help/pages/paying") })
    }

    @Test
    fun geocodeAndDirections() {
        val address = net.maps.geocoder().geocode(Waypoint(48.2085, 16.3731)).blockingGet() as android.location.Address
        assertEquals("Stephansplatz", address.thoroughfare)
        val route = net.maps.routeFinder().route(listOf(Waypoint(48.2085, 16.3731), Waypoint(48.2166, 16.3959)),
            TravelMode.DRIVING, false).blockingGet() as GoogleRoute
        assertEquals(11, route.points.size)
        val end = route.points.last() as Waypoint
        assertEquals(48.2166, end.latitude, 1e-5)
        assertEquals(16.3959, end.longitude, 1e-5)
    }
}

/**
 * The app's network graph, put together from the app's own parts that are in the build, as
 * app.di.AppModule and injection.AppModule join them.
 */
class AppNetwork {
    private val context: Context = RuntimeEnvironment.getApplication()
    val serverConfig = ServerConfig(context, context.getSharedPreferences("backend_api_test", Context.MODE_PRIVATE)).apply {
        baseUrl = Uri.parse(Backend.start())
        centralId = "1001"
    }
    private val moshi: Moshi = app.di.MoshiFactory.provideMoshi(app.di.MoshiBuilder())

    /** The app's client (interceptors of app.di.AppModule.provideOkHttpClient). */
    private val okHttp: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(UserAgentInterceptor(context))
        .addInterceptor(ScoreInterceptor(serverConfig))
        .addInterceptor(NoContentInterceptor())
        .build()

    /** The client without a user (app.di.AppModule.provideOkHttpClientWithInterceptor). */
    private val appClient: OkHttpClient = okHttp.newBuilder().addInterceptor(app.network2.BodyHashInterceptor())
        .addInterceptor(ApiInterceptor(UserAgentParamsInterceptor(serverConfig))).build()

    /** Retrofit as injection.AppModule.provideApiService builds it. */
    private fun retrofit(client: OkHttpClient, moshi: Moshi): retrofit2.Retrofit =
        retrofit2.Retrofit.Builder().baseUrl(serverConfig.baseUrl.toString()).client(client)
            .addConverterFactory(app.branetec.JsonQueryConverterFactory(moshi))
            .addConverterFactory(adapters.LocalDateConverterFactory())
            .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(moshi))
            .addConverterFactory(app.converter.UseJsonNameConverterFactory.Factory.create())
            .addConverterFactory(app.converter.AsJsonConverterFactory.Factory.create(moshi))
            .addCallAdapterFactory(RetrofitErrorHandlerFactory.create())
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .build()

    val signUpApi: SignUpApi = retrofit(appClient, moshi).create(SignUpApi::class.java)

    val maps = routing.ApiComponentFactory.newBuilder().baseUrl(serverConfig.baseUrl.toString()).moshi(moshi)
        .okHttpClient(appClient).build()

    /** A new account on the stand-in (device sign-up), as the app signs up on first start. */
    fun newAccount(): String =
        signUpApi.signUp(SignUpData().apply { setDeviceInfo(DeviceInfo(null, "installation-${System.nanoTime()}")) })
            .blockingFirst().userData.mbAccount

    /** The per-user BackendApi: the user's headers (RequestHeaders) and the user's Moshi. */
    fun userApi(userId: String): BackendApi {
        val preferences = Preferences(context.getSharedPreferences("user-$userId", Context.MODE_PRIVATE), moshi, serverConfig)
        val client = okHttp.newBuilder().addInterceptor(app.network2.BodyHashInterceptor())
            .addInterceptor(UserInterceptor(RequestHeaders(userId, preferences, preferences))).build()
        val userMoshi = moshi.newBuilder().add(adapters.AddressAdapterProvider.createAdapter { moshi }).build()
        return retrofit(client, userMoshi).create(BackendApi::class.java)
    }
}
