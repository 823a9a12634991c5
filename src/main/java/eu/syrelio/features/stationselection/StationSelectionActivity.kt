/*
 * Lets the user pick a station for either the start or the destination address, shows the stations
 * on a map and in a list, and returns the chosen station to the caller as an activity result.
 * onCreate builds everything in a fixed order. readIntentExtras creates the markers, view model,
 * repository, adapter, presenter and view that later steps read through lateinit fields, and
 * setupMap runs last because it needs the restored selection. A station chosen through the
 * presenter's view ends the activity with RESULT_OK and a "station" extra. The user can instead
 * open AddressSelectionActivity, and the free address entered there is passed back to the caller.
 */
package eu.syrelio.features.stationselection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.branding2.BrandingRepository
import app.core.DimenIds
import app.core.DrawableIds
import app.core.Products
import app.core.ResourceIds
import app.core.Strings
import app.delegate.toLatLng
import app.location2.LocationProvider
import app.log.Logger
import app.map.model.CameraUpdate
import app.map.model.LatLngBounds
import app.map.model.PointLatLng
import app.map.model.Zoom
import app.maps.LocationPermissions
import app.maps.LocationRepository
import app.maps.LocationResponse
import app.resource.dataValues
import eu.syrelio.App
import eu.syrelio.api.model.Station
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.AddressType
import eu.syrelio.api.model.order.MapIcons
import eu.syrelio.api.model.order.OptionStation
import eu.syrelio.databinding.ActivityStationSelectionBinding
import eu.syrelio.features.map.GeoUtils
import eu.syrelio.features.map.MapContract
import eu.syrelio.features.map.MarkerIcon
import eu.syrelio.features.maps.address.AddressSelectionActivity
import io.reactivex.Single
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.reflect.KProperty
import lifecycle.Titled
import location.LocationPermission
import permission.CoarseFallbackAction
import permission.LocationPermissionHelper
import results.BaseActivity2
import results.getDestroyDisposablesOf
import stationselection.LocationMapper
import stationselection.MapListMenuController
import stationselection.MapPreferences
import stationselection.MapStationsViewModel
import stationselection.StationListAdapter
import stations.StationRepository
import stationselection.StationSelectionPresenter
import stations.StationSelectionView

class StationSelectionActivity : BaseActivity2(), Titled {

    /* =========================================================
     * View binding / Intent data
     * ========================================================= */
    private val binding: ActivityStationSelectionBinding by BindingDelegate()

    /**
     * Comes from the required "data" extra. Its mAddressType decides whether the start or the
     * destination icons and address are used throughout.
     */
    private lateinit var optionData: OptionStation
    private lateinit var icons: MapIcons

    /**
     * Either address may be null. restoreSelectedStation uses the one that matches the address
     * type, and loadRouteOverlay centres on any that are present.
     */
    private var startAddress: Address? = null
    private var destinationAddress: Address? = null

    private var defaultLocation: PointLatLng? = null
    /**
     * Read with !!, so an intent without "product_id" makes onCreate throw.
     */
    private lateinit var productId: String

    /* =========================================================
     * Core components
     * ========================================================= */
    private lateinit var mapModel: MapStationsViewModel
    private lateinit var repository: StationRepository
    private lateinit var presenter: StationSelectionPresenter
    private lateinit var stationAdapter: StationListAdapter
    private lateinit var menuToggler: MapListMenuController
    private lateinit var rxLocation: LocationProvider

    /* =========================================================
     * Global services / cross-feature dependencies
     * ========================================================= */
    @Inject
    lateinit var preferences: MapPreferences

    @Inject
    lateinit var permissionManager: LocationPermissions

    @Inject
    lateinit var userLocationRepository: LocationRepository

    /**
     * Assigned in setupMap. The GPS button zips with it and loadRouteOverlay combines with it, so
     * it must be set before either of them runs.
     */
    private lateinit var map: Single<MapContract>

    /* =========================================================
     * onCreate
     * ========================================================= */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated with attachToRoot false, so this call is what attaches it to the
        // window.
        setContentView(binding.root)

        // Must come first: it sets optionData and stationAdapter, which the icon choice and
        // setupRecyclerView read next.
        readIntentExtras()

        setupToolbar()

        setupRecyclerView()

        // icon depends on address type
        val currentAddressIcon =
            if (optionData.mAddressType == AddressType.START) {
                DrawableIds.iconStartAddress
            } else {
                DrawableIds.iconDestinationAddress
            }

        binding.bottomSheet.addressRow.addressTypeIcon.setImageResource(currentAddressIcon)

        setupOptionButton()

        /* ----------------------------------------------------
         * Location tracking
         * ---------------------------------------------------- */
        getDestroyDisposablesOf() += userLocationRepository.locationObservable()
            .subscribe {
                // Each location emission updates the distances the adapter uses. Any response
                // other than a fix resets them to PointLatLng.ZERO.
                when (it) {
                    is LocationResponse.LocationFix ->
                        stationAdapter.setUserLocation(it.point)

                    else ->
                        stationAdapter.setUserLocation(PointLatLng.ZERO)
                }
            }

        /* ----------------------------------------------------
         * GPS button (camera only)
         * ---------------------------------------------------- */
        binding.centerButton.setOnClickListener {
            (LocationPermissionHelper.requestLocation(
                this,
                CoarseFallbackAction.DO_NOTHING,
                true
            ) as Single<LocationPermission>)
                .filter {
                    // Only FINE or COARSE permission passes. Any other outcome leaves the Maybe
                    // empty, so the camera does not move.
                    it == LocationPermission.FINE ||
                            it == LocationPermission.COARSE
                }
                .flatMapSingle {
                    // Takes the first location and fails if none arrives within 2 seconds. The
                    // result is then zipped with the map, the camera moves with zoom between 13
                    // and 15, and errors go to Logger.
                    rxLocation.getCurrentLocation().firstOrError()
                        .timeout(2, TimeUnit.SECONDS)
                }
                .zipWith(map)
                .flatMapCompletable { (location, mapContract) ->
                    mapContract.moveCamera(
                        CameraUpdate.Position(
                            latLng = location.toLatLng(),
                            zoom = Zoom.InRange(13f, 15f)
                        )
                    )
                }
                .subscribe({}, Logger::logThrowable)
        }

        /* ----------------------------------------------------
         * Confirm button
         * ---------------------------------------------------- */
        binding.actionButton.setOnClickListener {
            // The presenter decides what confirming means; a selected station comes back through
            // the view's onStationSelected callback.
            presenter.confirmSelection()
        }

        /* ----------------------------------------------------
         * Lifecycle & presenter binding
         * ---------------------------------------------------- */
        lifecycleDelegate.addListener(binding.map.lifecycleListener)

        // Runs after attachView in readIntentExtras, so data can reach the view from the first
        // emission.
        presenter.observeData()

        // The cast yields null when there is no saved state or the key is absent, and
        // restoreSelectedStation then falls back to the address.
        restoreSelectedStation(savedInstanceState?.getSerializable(STATE_STATION) as Station?)

        // Runs after the restore so that loadRouteOverlay can read the selected station for
        // centring.
        setupMap()
    }

    /**
     * Selects the restored station or, if there is none, the station of the current address.
     */
    private fun restoreSelectedStation(restored: Station?) {
        // A saved station wins. Otherwise, for type START with a startAddress that has a station
        // id, a Station is built from that address's id, name and coordinates. With no address or
        // no station id the method returns without selecting anything. stationId and stationName
        // are read with !!, so either being null throws here.
        val station: Station = restored
            ?: run {
                val address =
                    if (optionData.mAddressType == AddressType.START) startAddress else destinationAddress
                if (address == null || !address.hasStationId) return
                Station(
                    address.stationId!!,
                    address.stationName!!,
                    address.latitude,
                    address.longitude
                )
            }
        // The selection is animated, whether it was restored or derived from the address.
        presenter.selectStation(station = station, animate = true)
    }

    /* =========================================================
     * Intent & Initialization
     * ========================================================= */

    private fun readIntentExtras() {
        // The keys match those written by createIntent.
        productId = intent.getStringExtra("product_id")!!
        defaultLocation = intent.getParcelableExtra("default_location")
        startAddress = intent.getSerializableExtra("start_address") as Address?
        destinationAddress = intent.getSerializableExtra("destination_address") as Address?
        optionData = intent.getSerializableExtra("data") as OptionStation
        // With no "icons" extra every URL is null, so createMarker falls back to the bundled
        // drawables.
        icons = (intent.getSerializableExtra("icons") as MapIcons?)
            ?: MapIcons(null, null, null, null, null)

        /* ----------------------------------------------------
         * Location & map models
         * ---------------------------------------------------- */

        rxLocation = LocationProvider(this)
        // The application's tracking service becomes the repository's backend.
        val api = (application as App).trackingService

        // The unselected marker for the current address type: "default_s" with the start drawable,
        // or "default_d" with the destination drawable.
        val startIcon =
            if (optionData.mAddressType == AddressType.START)
                createMarker(
                    "default_s",
                    icons.startStation,
                    DrawableIds.markerStartDefault
                )
            else
                createMarker(
                    "default_d",
                    icons.targetStation,
                    DrawableIds.markerDestinationDefault
                )

        // The selected-state marker, chosen the same way: "selected_s" or "selected_d".
        val endIcon =
            if (optionData.mAddressType == AddressType.START)
                createMarker(
                    "selected_s",
                    icons.startStationSelected,
                    DrawableIds.markerStartSelected
                )
            else
                createMarker(
                    "selected_d",
                    icons.targetStationSelected,
                    DrawableIds.markerDestinationSelected
                )

        // This local Single is passed to the view model. setupMap later fetches its own into the
        // field.
        val map: Single<MapContract> = binding.map.getDisplayMap()

        mapModel = MapStationsViewModel(
            map,
            startIcon,
            endIcon
        )

        repository = StationRepository(productId = productId, backendApi = api)

        // The click lambda reads presenter, which is assigned further down; it is only invoked on
        // click, and by then the field is initialised.
        stationAdapter = StationListAdapter {
            presenter.selectStation(
                station = it
            )
        }

        // Each emission of mapShownSubject sets emptyText's visibility, and listShownSubject below
        // sets progress's. Both subscriptions are disposed when the activity is destroyed.
        getDestroyDisposablesOf() += mapModel.mapShownSubject
            .subscribe { binding.emptyText.isVisible = it }

        getDestroyDisposablesOf() += mapModel.listShownSubject
            .subscribe { binding.progress.isVisible = it }

        menuToggler = MapListMenuController()

        // The presenter receives both addresses, the address type and the location stream, and
        // keeps the adapter, map model and menu controller in sync.
        presenter = StationSelectionPresenter(
            repository = repository,
            mapModel = mapModel,
            adapter = stationAdapter,
            location = userLocationRepository.locationObservable() as Observable<LocationResponse>,
            type = optionData.mAddressType,
            pickupAddress = startAddress,
            destinationAddress = destinationAddress,
            menuToggler = menuToggler,
            preferences = preferences
        )

        // The view calls onStationSelected with the final station, which ends the activity through
        // returnStationResult.
        val view = StationSelectionView(
            binding = binding,
            presenter = presenter,
            onStationSelected = { returnStationResult(it) }
        )

        // Attached before onCreate calls observeData and selectStation, so the presenter has a
        // view to render into.
        presenter.attachView(view)
    }

    // -------------------------------------------------------------------------
    // EXIT (FINAL)
    // -------------------------------------------------------------------------

    private fun returnStationResult(station: Station) {
        // The caller reads the choice from the "station" extra.
        val data = Intent()
            .putExtra("station", station)

        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /* =========================================================
     * UI setup
     * ========================================================= */

    private fun setupRecyclerView() {
        binding.list.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        // stationAdapter must already exist, which readIntentExtras guarantees.
        binding.list.setLayoutManager(LinearLayoutManager(this))
        binding.list.setAdapter(stationAdapter)
    }

    private fun setupOptionButton() {
        // When address input is disabled the button is hidden and gets no listener.
        if (!optionData.addressInputOptions.enabled) {
            binding.bottomSheet.addressRow.addressInputButton.visibility =
                View.GONE
            return
        }

        binding.bottomSheet.addressRow.addressInputButton.visibility =
            View.VISIBLE
        // A configured button text wins; otherwise the default string resource is shown.
        binding.bottomSheet.addressRow.addressInputButton.text =
            optionData.addressInputOptions.buttonText
                ?: getString(Strings.addressInputButton)

        binding.bottomSheet.addressRow.addressInputButton.setOnClickListener {
            // The result comes back in onActivityResult under REQUEST_ADDRESS; startAddress seeds
            // the address screen.
            startActivityForResult(
                AddressSelectionActivity
                    .newStartIntent(
                        this,
                        startAddress,
                        true,
                        true
                    ),
                REQUEST_ADDRESS
            )
        }
    }

    /* =========================================================
     * Map logic
     * ========================================================= */

    private fun createMarker(
        name: String,
        url: String?,
        @DrawableRes drawableResId: Int
    ): MarkerIcon {
        // With a URL the remote icon carries the bundled drawable as its placeholder, under the
        // same iconId; without one only the drawable is used.
        return if (url != null) {
            MarkerIcon.Url(
                url = url,
                placeholder = MarkerIcon.Resource(
                    iconId = name,
                    drawableResId = drawableResId
                )
            )
        } else {
            MarkerIcon.Resource(
                iconId = name,
                drawableResId = drawableResId
            )
        }
    }

    private fun loadRouteOverlay() {

        // Null when nothing is selected. In that case the station is left out of the centre and
        // the bounds fall back to the first 30 stations.
        val station = presenter.getSelectedStation()?.let { LocationMapper.fromStation(it) }
        // The branding default location is required; error throws IllegalStateException when it is
        // null.
        val currentLocation = BrandingRepository.getInstance().currentBranding
            .defaultLocation?.let { LocationMapper.fromBranding(it) }
            ?: error(
                "BrandingData.defaultLocation is null"
            )

        // All known points, meaning the branding location, the addresses and the station, are
        // boxed together. The first camera move goes to the centre of that box at exact zoom 10.
        val centerUpdate =
            listOfNotNull(
                currentLocation,
                startAddress?.toLatLng(),
                destinationAddress?.toLatLng(),
                station
            )
                .let {
                    if (it.isNotEmpty()) {
                        val center =
                            LatLngBounds
                                .boundsOf(it)
                                .center
                        CameraUpdate.Position(
                            center,
                            Zoom.Exact(10f),
                            false
                        )
                    } else {
                        CameraUpdate.Stop
                    }

                }

        // This padding keeps station markers away from the map edges when fitting bounds.
        val defaultPadding =
            resources.getDimensionPixelSize(DimenIds.mapPadding)

        // Only the first data value counts, and an empty list is dropped. With 50 stations and a
        // selection, the bounds cover the 10 nearest to it; with no selection they cover the first
        // 30 in list order. Errors end the stream, so only the centre update applies.
        val cameraUpdates = repository
            .data
            .dataValues()
            .take(1)
            .filter { it.isNotEmpty() }
            .map<CameraUpdate> { data ->
                val coordinates =
                    data.map { LocationMapper.fromStation(it) }

                // Nearest 10 stations around the selected one, otherwise the first 30
                val firstStations =
                    station
                        ?.let { location ->
                            coordinates
                                .sortedBy { GeoUtils.INSTANCE.distanceKm(location, it) }
                                .take(10)
                        }
                        ?: coordinates.take(30)

                CameraUpdate.Bounds(
                    LatLngBounds.boundsOf(firstStations),
                    defaultPadding,
                    zoom = Zoom.InRange(max = 14f)
                )
            }
            .startWith(centerUpdate)
            .onErrorResumeNext(Observable.empty())

        // combineLatest waits until the map Single succeeds. The centre update is applied first,
        // then the station bounds once data arrives, both on the main thread.
        getDestroyDisposablesOf() += Observables
            .combineLatest(cameraUpdates, map.toObservable())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it.second.moveCamera(
                    it.first
                )
            }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // On RESULT_OK with data, the "start" address is copied into "address", "freeInput" is
        // set, and the same intent is returned to the caller. A cancel leaves this screen open.
        // The cast throws if "start" is missing.
        when (requestCode) {
            REQUEST_ADDRESS ->
                if (resultCode == Activity.RESULT_OK &&
                    data != null
                ) {
                    data.putExtra("freeInput", true)
                    data.putExtra(
                        "address",
                        (data.getSerializableExtra(
                            "start"
                        )
                                as Address)
                    )
                    setResult(
                        Activity.RESULT_OK,
                        data
                    )
                    finish()
                }
            else -> super.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    /**
     * Sets up the map view, its dodge behavior and the initial camera position.
     */
    private fun setupMap() {
        // Fetched here rather than reusing the Single from readIntentExtras; the GPS button and
        // loadRouteOverlay read this field.
        map = binding.map.getDisplayMap()

        val params =
            binding.map.layoutParams as CoordinatorLayout.LayoutParams

        // The behaviour is given the position of each newly selected station.
        val behavior = DodgeMapViewBehavior()
        params.behavior = behavior

        destroyDisposables += mapModel.selectedStation.subscribe { station ->
            behavior.setStation(PointLatLng(station.latitude, station.longitude))
        }

        // Once the map is ready, compass and rotation are turned off, zoom gestures on, and zoom
        // is set to 18. loadRouteOverlay then moves the camera again.
        destroyDisposables += map.subscribeBy {
            it.cameraState.setCompassEnabled(false)
            it.cameraState.setZoomEnabled(true)
            it.cameraState.setRotateEnabled(false)
            it.setZoom(18f)
        }

        loadRouteOverlay()
    }

    /* =========================================================
     * Menu handling
     * ========================================================= */

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(
            Products.stationSelectionMenu,
            menu
        )
        // The controller gets the inflated menu so it can switch between the open and close
        // actions.
        menuToggler.bindMenu(menu)

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the base class has run its own destroy handling.
        presenter.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both menu actions go to the presenter, and the item counts as handled.
        return when (item.itemId) {
            ResourceIds.actionOpenMenu -> {
                presenter.openMenu(); true
            }

            ResourceIds.actionCloseMenu -> {
                presenter.closeMenu(); true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The selection may be null. It is read back in onCreate under the same key.
        outState.putSerializable(STATE_STATION, presenter.getSelectedStation())
    }

    override fun onStart() {
        super.onStart()

        // Each start with any location permission turns the compass on. The subscription is held
        // in stopDisposables.
        if (permissionManager.hasAnyLocation()) {
            stopDisposables += binding.map.getDisplayMap().subscribe { it.setCompassEnabled(true) }
        }
    }

    /**
     * The first inflation is cached. android.R.id.content is passed only as the parent for layout
     * parameters, because attachToRoot is false.
     */
    private class BindingDelegate {
        private var binding: ActivityStationSelectionBinding? = null

        operator fun getValue(
            thisRef: Activity,
            property: KProperty<*>
        ): ActivityStationSelectionBinding {
            binding?.let { return it }
            val container =
                thisRef.findViewById<ViewGroup>(android.R.id.content)
            val inflater = thisRef.layoutInflater
            return ActivityStationSelectionBinding.inflate(
                inflater,
                container,
                false
            ).also {
                binding = it
            }
        }
    }

    companion object {
        /**
         * The request code is matched in onActivityResult, and the key is shared by
         * onSaveInstanceState and onCreate.
         */
        private const val REQUEST_ADDRESS = 3257
        private const val STATE_STATION = "station"

        /**
         * Writes the extras that readIntentExtras reads. optionData and productID are required
         * there; the others may be null.
         */
        fun createIntent(
            context: Context,
            icons: MapIcons?,
            optionData: OptionStation,
            defaultLocation: PointLatLng?,
            startAddress: Address?,
            destinationAddress: Address?,
            productID: String
        ): Intent {
            return Intent(
                context,
                StationSelectionActivity::class.java
            )
                .putExtra("icons", icons)
                .putExtra("data", optionData)
                .putExtra("default_location", defaultLocation)
                .putExtra("start_address", startAddress)
                .putExtra("destination_address", destinationAddress)
                .putExtra("product_id", productID)
        }
    }
}
