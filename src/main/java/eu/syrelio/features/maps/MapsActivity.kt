package eu.syrelio.features.maps

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import app.binding.SpinnerPanelBinding
import app.camera.CameraCenterController
import app.deeplink.InstallReferrerTracker
import app.dialog3.DialogLifecycleManager
import app.location2.LocationProvider
import app.map.model.Insets
import app.log.Logger
import app.maps.LocationPermissionRequester
import app.maps.MapFragmentBinder
import app.maps.MapFragmentTracker
import app.maps.MapSingleRelay
import app.maps.MapVisibilityTracker
import app.maps.MenuActionPresenter
import app.maps.UserMapIntentHandler
import app.maps.UserSpinnerPresenter
import app.maps.UserSpinnerPresenterFactory
import app.splash.SplashExitAnimator
import app.splash.SplashInitializer
import app.user.UserManager
import app.validation.ConnectivityObserver
import com.google.android.gms.maps.LocationSource
import com.google.android.material.navigation.NavigationView
import com.jakewharton.rxrelay2.BehaviorRelay
import eu.syrelio.R
import eu.syrelio.common.brandingconfig.BrandingData
import eu.syrelio.features.map.DisplayMapLifecycleListener
import eu.syrelio.features.map.DisplayMapView
import eu.syrelio.features.map.MapContract
import eu.syrelio.features.map.MapUpdatesSource
import eu.syrelio.features.map.OrientedLocationSource
import eu.syrelio.features.map.RxSchedulers
import eu.syrelio.features.maps.camera.CameraUpdate
import eu.syrelio.features.maps.order.OrderSelectionTracker
import eu.syrelio.features.maps.order.ResultObservableProvider
import eu.syrelio.viewmodels.suppliers.getViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import lifecycle.Tracked
import results.BaseActivity

/**
 * The launcher and the map screen. On start it runs the splash checks (sign-in, Play services,
 * the server's init call); each check that fails sends the user to its own screen instead. When
 * all pass, the map shows the active account's content, one [UserMapFragment] per account. The
 * navigation drawer opens the menu's screens for the active account; its header's spinner
 * switches between the signed-in accounts.
 */
class MapsActivity : BaseActivity(), Tracked, DialogLifecycleManager.DialogScreen {

    lateinit var brandingData: BrandingData
    lateinit var internetConnection: ConnectivityObserver
    lateinit var locationSource: OrientedLocationSource
    lateinit var mapCameraManager: CameraCenterController
    lateinit var mapUiHandler: MapFragmentBinder
    lateinit var navigationHeaderPresenterProvider: UserSpinnerPresenterFactory
    lateinit var overlayListener: MapVisibilityTracker
    lateinit var permissionManager: LocationPermissionRequester
    lateinit var referralManager: InstallReferrerTracker
    lateinit var locationProvider: LocationProvider
    lateinit var splashInitialization: SplashInitializer
    lateinit var userIntentHandler: UserMapIntentHandler
    lateinit var userManager: UserManager

    lateinit var mapOverlayLayout: MapOverlayLayout
        private set

    private lateinit var mapView: DisplayMapView
    private lateinit var fragmentCallbacks: MapsFragmentCallbacks
    private lateinit var splash: SplashExitAnimator
    private lateinit var drawer: DrawerLayout
    private lateinit var navigationHeaderPresenter: UserSpinnerPresenter

    /** The active account's drawer menu; none before the first account shows. */
    private var menuActions: MenuActionPresenter? = null

    /** Holds the map once it is ready; see [getMapLoadedState]. */
    private val mapLoadedState = MapSingleRelay()

    /** Whether the splash checks have passed, so the content may show. */
    private val initialized = BehaviorRelay.createDefault(false)

    /** An intent that arrived while the splash checks ran; handled once they pass. */
    private var pendingIntent: Intent? = null

    /** The started fragments that show markers on the map (cars, stations, the rated ride). */
    private val orderSelectionTracker = OrderSelectionTracker()

    override fun onCreate(bundle: Bundle?) {
        // The splash screen has to be installed before the activity's own content.
        splash = SplashExitAnimator.createFor(this)
        super.onCreate(bundle)
        setContentView(R.layout.activity_maps)
        mapView = requireViewById(R.id.map_view)
        mapOverlayLayout = requireViewById(R.id.map_overlay)
        drawer = requireViewById(R.id.drawer_layout)
        val toggle = ActionBarDrawerToggle(this, drawer, requireViewById<Toolbar>(R.id.top_bar), R.string.drawer_open, R.string.drawer_close)
        drawer.addDrawerListener(toggle)
        toggle.syncState()
        val navigationView = requireViewById<NavigationView>(R.id.navigation_view)
        navigationView.setNavigationItemSelectedListener { item ->
            menuActions?.onMenuItemSelected(item)
            drawer.closeDrawers()
            true
        }
        navigationHeaderPresenter = navigationHeaderPresenterProvider.create(SpinnerPanelBinding.bind(navigationView.getHeaderView(0)))
        lifecycleDelegate.addListener(DisplayMapLifecycleListener(mapView))
        // The relay hands the map on only to a subscribed Single, so the map binding subscribes first.
        destroyDisposables.add(mapLoadedState.getCached().subscribe({ mapUiHandler.bindMap(it as MapContract) }) { Logger.logThrowable(it as Throwable) })
        // Once the map is loaded the camera follows the handler of the latest moveCamera target, the
        // screens' centring requests go to that handler, and the overlay (the route) follows the camera.
        @Suppress("UNCHECKED_CAST")
        val loadedMap = mapLoadedState.getCached() as Single<MapContract>
        destroyDisposables.add(loadedMap.flatMapObservable { mapCameraManager.observeCentering(it) }.subscribe({}) { Logger.logThrowable(it) })
        destroyDisposables.add(
            viewModelsFactory.getViewModel<MapCenteringViewModel>().getRequestStream()
                .subscribe { mapCameraManager.requestCenter(it.force, it.shouldRequestPermission) }
        )
        destroyDisposables.add(loadedMap.flatMapObservable { it.observeCameraIdle() }.subscribe(mapOverlayLayout::onProjectionChanged) { Logger.logThrowable(it) })
        mapLoadedState.relay(mapView.displayMap)
        // The own position shows with the device heading as its bearing.
        mapView.addMapCallback { map ->
            map.setLocationSource(object : LocationSource {
                override fun activate(listener: LocationSource.OnLocationChangedListener) = locationSource.activate(listener::onLocationChanged)

                override fun deactivate() = locationSource.deactivate()
            })
        }
        // The markers of the started fragments that show results on the map, as one list.
        supportFragmentManager.registerFragmentLifecycleCallbacks(orderSelectionTracker, true)
        val markers = MapUpdatesSource(loadedMap, RxSchedulers())
        @Suppress("UNCHECKED_CAST")
        val providers = orderSelectionTracker.getObservable() as Observable<Set<ResultObservableProvider>>
        destroyDisposables.add(
            providers.switchMap { fragments ->
                val results = fragments.map { it.getResultObservable() as Observable<List<*>> }
                if (results.isEmpty()) Observable.just(emptyList()) else Observable.combineLatest(results) { lists -> lists.flatMap { it as List<*> } }
            }.subscribe(markers::submitDetails) { Logger.logThrowable(it) }
        )
        // The room the fragments' sheets and cards take is the map's padding, so its centre and
        // markers stay in the part of the map left in sight.
        val mapFragments = MapFragmentTracker()
        supportFragmentManager.registerFragmentLifecycleCallbacks(mapFragments, true)
        @Suppress("UNCHECKED_CAST")
        val insets = mapFragments.fragments as Observable<Insets>
        destroyDisposables.add(loadedMap.flatMapObservable { map -> insets.doOnNext(map::setMarkers) }.subscribe({}) { Logger.logThrowable(it) })

        fragmentCallbacks = MapsFragmentCallbacks(this)
        supportFragmentManager.registerFragmentLifecycleCallbacks(overlayListener, true)
        supportFragmentManager.registerFragmentLifecycleCallbacks(userIntentHandler, true)
        referralManager.captureInstallIntent(this)
        // The account a notification was sent to becomes the active one before the first resume,
        // when the server's dialogs of the active account load. A recreated activity has handled it.
        if (bundle == null) userIntentHandler.handleIntent(intent)

        // A recreated activity has passed the checks before; only a fresh start shows the splash
        // overlay while they run.
        destroyDisposables.add(
            splashInitialization.initialize(this, bundle == null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The splash leaves with its exit animation while the content comes in.
                    splash.releaseSplash()
                    onInitialized()
                }) { error ->
                    Logger.errorWithThrowable(error, "Initialization failed")
                    splash.releaseSplash()
                }
        )
    }

    private fun onInitialized() {
        // A failed check has already sent the user to its own screen and finished this one.
        if (isFinishing) {
            return
        }
        initialized.accept(true)
        pendingIntent?.let { userIntentHandler.handleIntent(it) }
        pendingIntent = null
        // The content follows the active account: switching accounts replaces it.
        destroyDisposables.add(
            userManager.observeUserId()
                .filter { it.isNotEmpty() }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showUser) { Logger.logThrowable(it) }
        )
        destroyDisposables.add(
            Observable.combineLatest(userManager.observeUserIds(), userManager.observeUserId()) { userIds, userId -> userIds to userId }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (userIds, userId) -> navigationHeaderPresenter.showUsers(userIds, userId) }) { Logger.logThrowable(it) }
        )
        // The map asks for the location permission (unless the user has declined it before); once it
        // is granted the own position shows and the camera centres on it.
        destroyDisposables.add(
            permissionManager.requestPermission(this, true)
                .andThen(mapLoadedState.getCached())
                .subscribe({ map ->
                    mapUiHandler.bindMap(map as MapContract)
                    mapCameraManager.requestCenter(true, true)
                }) { Logger.logThrowable(it) }
        )
    }

    private fun showUser(userId: String) {
        menuActions = userManager.forUser(userId).getMapFeature().create(this).getMapController()
        val current = supportFragmentManager.findFragmentById(R.id.user_map_container) as? UserMapFragment
        if (current?.getScreenTitle() == userId) {
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.user_map_container, UserMapFragment.newInstance(userId))
            .commitAllowingStateLoss()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (initialized.value == true) {
            userIntentHandler.handleIntent(intent)
        } else {
            pendingIntent = intent
        }
    }

    /** Moves the map's camera. */
    fun moveCamera(update: CameraUpdate) {
        mapCameraManager.centerOn(update)
    }

    /** Whether the content shows, so the server's pending dialogs may show over it when the user comes back. */
    override fun getDialogs(): Observable<Boolean> = initialized

    /** Emits the map once it is ready, to every subscriber. */
    fun getMapLoadedState(): MapSingleRelay = mapLoadedState

    /** Whether the fragments drawing on the map are ready, now and on every change. */
    fun getMapReadyRelay(): BehaviorRelay<Boolean> = fragmentCallbacks.primarySubject

    /** The intents that open this screen. */
    class IntentFactory {

        /** The screen for the active account. */
        fun createBaseIntent(context: Context): Intent = Intent(context, MapsActivity::class.java)

        /** An order of the active account. */
        fun createOrderIntent(context: Context, orderId: String): Intent =
            createBaseIntent(context).putExtra(EXTRA_SHOW_ORDER, orderId)

        /** The payment of the active account's order. */
        fun createPaymentIntent(context: Context): Intent =
            createBaseIntent(context).putExtra(EXTRA_SHOW_PAYMENT, true)

        /** An order in the order history. */
        fun createOrderHistoryIntent(context: Context, orderId: String): Intent =
            createBaseIntent(context).putExtra(EXTRA_ORDER_HISTORY, orderId)

        /** The rating of an order; after rating, its details may follow. */
        @JvmOverloads
        fun createRatingIntent(context: Context, orderId: String, showOrderDetailsWhenDone: Boolean = false): Intent =
            createBaseIntent(context)
                .putExtra(EXTRA_SHOW_RATING, orderId)
                .putExtra(EXTRA_SHOW_ORDER_DETAILS_WHEN_DONE, showOrderDetailsWhenDone)

        companion object {
            /**
             * [createRatingIntent] for callers that pass the parameters they leave out as a bit
             * mask: bit 4 leaves out showOrderDetailsWhenDone.
             */
            @JvmStatic
            fun createRatingIntentDefaults(
                factory: IntentFactory,
                context: Context,
                orderId: String,
                showOrderDetailsWhenDone: Boolean,
                mask: Int,
                unused: Any?
            ): Intent = factory.createRatingIntent(context, orderId, if (mask and 4 != 0) false else showOrderDetailsWhenDone)

            /** The details of an order, shown from the order history. */
            @JvmStatic
            fun createOrderDetailsIntent(context: Context, orderId: String): Intent =
                INTENT_FACTORY.createOrderHistoryIntent(context, orderId)
        }
    }

    companion object {
        private const val EXTRA_SHOW_ORDER = "show_order"
        private const val EXTRA_SHOW_PAYMENT = "show_payment"
        private const val EXTRA_ORDER_HISTORY = "order_history"
        private const val EXTRA_SHOW_RATING = "show_rating"
        private const val EXTRA_SHOW_ORDER_DETAILS_WHEN_DONE = "show_order_details_when_done"

        @JvmField
        val intentFactory = IntentFactory()

        @JvmField
        val INTENT_FACTORY = intentFactory

        @JvmStatic
        fun createIntent(context: Context): Intent = intentFactory.createBaseIntent(context)

        @JvmStatic
        fun newIntent(context: Context): Intent = intentFactory.createBaseIntent(context)

        /** The rating of an order, with its details after rating when [showOrderDetailsWhenDone]. */
        @JvmStatic
        fun newIntent(context: Context, orderId: String, showOrderDetailsWhenDone: Boolean): Intent =
            intentFactory.createRatingIntent(context, orderId, showOrderDetailsWhenDone)

        @JvmStatic
        fun newOrderIntent(context: Context, orderId: String): Intent = intentFactory.createOrderIntent(context, orderId)

        /** The screen with a deep link, e.g. an address to order to. */
        @JvmStatic
        fun createQueryIntent(context: Context, uri: Uri): Intent = intentFactory.createBaseIntent(context).setData(uri)

        @JvmStatic
        fun createOrderIntent(context: Context, orderId: String): Intent = intentFactory.createOrderIntent(context, orderId)

        @JvmStatic
        fun createRateOrderIntent(context: Context, orderId: String): Intent = intentFactory.createRatingIntent(context, orderId)
    }
}
