/*
 * Lets the user pick a start address, and optionally a destination, from search suggestions,
 * recent places, bookmarks, POIs, the current location or a pin on a map, then returns them to the
 * caller as START and DESTINATION result extras. The companion builds the launch intents, and
 * readIntentExtras in onCreate picks one of three setups from which extras are present. Two
 * injected AddressInputPresenters stand for the start and destination inputs. activeInput, a
 * replayed stream of whichever input last gained focus, decides what the list shows, what the map
 * shows and where a picked address goes. The chosen start lives in selectedAddressSubject and the
 * destination in selectedDestinationAddress; finishWithResult reads both, stores them as recent
 * locations and finishes.
 */
package eu.syrelio.features.maps.address

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.SuggestionText
import app.analytics.Analytics
import app.analytics.AnalyticsCategory
import app.binding.AddressSelectionBinding
import app.branding2.BrandingRepository
import app.core.ColorIds
import app.core.DrawableIds
import app.core.Plurals
import app.core.Strings
import app.dao.LocationDao
import app.delegate.createDisposable
import app.delegate.toLatLng
import app.location.model.RecentLocation
import app.location2.LocationProvider
import app.map.model.CameraPosition
import app.map.model.PointLatLng
import app.maps.LocationPermissions
import app.maps.UserLocationCameraSource
import app.resource.withLoadingAndError
import app.ui.RecyclerViewUtils
import app.ui.intentBooleanExtra
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import eu.syrelio.api.model.order.Address
import eu.syrelio.features.map.DisplayMapLifecycleListener
import eu.syrelio.features.map.MapContract
import eu.syrelio.features.maps.order.RouteEndpoint
import eu.syrelio.features.maps.order.target.AddressInputView
import eu.syrelio.features.maps.order.target.AddressText
import eu.syrelio.features.maps.order.target.PinState
import eu.syrelio.features.menu.bookmarks.BookmarksActivity
import eu.syrelio.features.poi.PoiActivity
import eu.syrelio.features.poi.PoiSuggestionsViewModel
import app.keys.BundleKeys
import geocoding.ReactiveGeocoder
import drawables.PlacesIcons
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import app.keyboard.KeyboardUtils as KeyboardHelper
import lifecycle.Titled
import map.insets.observeBoundsInset
import map.insets.observeInsets
import permissions.LocationAccess
import results.BaseActivity
import com.jakewharton.rxbinding3.view.focusChanges
import java.util.Optional
import kotlin.jvm.internal.Ref.FloatRef
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AddressSelectionActivity : BaseActivity(), Titled {

    companion object {
        /**
         * Public so callers can launch this screen for a result and match the code. It is also
         * used when starting PoiActivity, so onActivityResult handles a caller-style result and a
         * POI pick in the same branch.
         */
        const val PICK_ADDRESS_REQUEST_CODE = 45
        /**
         * Bookmark results carry the API Address type and need AddressMapper.fromApiAddress, so
         * they get a request code of their own.
         */
        private const val PICK_BOOKMARK_REQUEST_CODE = 44

        private const val SELECT_SINGLE_ADDRESS = "select_single_address"
        private const val SHOW_LIST_FOR_START = "show_list_for_start"

        private const val EDIT_START = "edit_start"
        private const val EDIT_DESTINATION = "edit_destination"
        /**
         * Holds 1 to focus the start input, and any other value (only 2 is written) for the
         * destination. The start-only setup reads it with a default of 2 and the route setup with
         * a default of 1.
         */
        private const val EDIT_TARGET = "edit_target"
        private const val ADDRESS = "address"
        private const val START = "start"
        private const val DESTINATION = "destination"
        private const val SHOW_OPTIONS = "show_options"
        /**
         * Unlike the plain string keys above, this one goes through BundleKeys.key. The
         * canSkipDestination delegate reads it, and only when it is true does onCreate wire up the
         * skip-destination button.
         */
        private val CAN_SKIP_DESTINATION_KEY = BundleKeys.key("can_skip_destination")

        @JvmStatic
        fun newIntent(context: Context): Intent {
            // With no preset address the ADDRESS key is still written (with a null value), so
            // readIntentExtras still takes the single-address branch: the start input is focused
            // and the destination row is hidden.
            return newSingleAddressIntent(context)
        }

        @JvmStatic
        fun newIntentForAddress(context: Context, address: Address): Intent {
            return newSingleAddressIntent(context, address)
        }

        // Intent for editing both ends of a route; [editStart] puts the focus on the start input.
        fun newRouteIntent(
                context: Context,
                start: RouteEndpoint,
                destination: RouteEndpoint,
                editStart: Boolean,
                canRemoveDestination: Boolean = true
        ): Intent {
            // Reuses newStartIntent for START and CAN_SKIP_DESTINATION_KEY. Its editStart = false
            // writes EDIT_TARGET 2, but the last putExtra replaces that with the caller's choice.
            // Because DESTINATION is present, readIntentExtras takes the route branch before the
            // START branch, and a FixedEndpoint side gets a disabled input there.
            return newStartIntent(
                    context = context,
                    start = start.address,
                    canRemoveDestination = canRemoveDestination,
                    editStart = false
            )
                    .putExtra(EDIT_START, start !is RouteEndpoint.FixedEndpoint)
                    .putExtra(DESTINATION, destination.address)
                    .putExtra(EDIT_DESTINATION, destination !is RouteEndpoint.FixedEndpoint)
                    .putExtra(EDIT_TARGET, if (editStart) 1 else 2)
        }

        fun newSingleAddressIntent(
                context: Context,
                address: Address? = null,
                showOptions: Boolean = false,
                showListForStart: Boolean = false
        ): Intent {
            // SELECT_SINGLE_ADDRESS = true lets finishWithResult return without a destination and
            // is also handed to AddressController. CAN_SKIP_DESTINATION_KEY = false keeps the skip
            // button hidden.
            return Intent(context, AddressSelectionActivity::class.java)
                    .putExtra(ADDRESS, address)
                    .putExtra(SHOW_OPTIONS, showOptions)
                    .putExtra(SHOW_LIST_FOR_START, showListForStart)
                    .putExtra(SELECT_SINGLE_ADDRESS, true)
                    .putExtra(CAN_SKIP_DESTINATION_KEY, false)
        }

        /** For the handlers of this package: shows the map around the address. */
        internal fun showAddressOnMap(activity: AddressSelectionActivity, address: Address) =
                activity.showMapForAddress(address)

        /** For the handlers of this package: the input (start or destination) last focused. */
        internal fun getActiveInput(activity: AddressSelectionActivity): Observable<AddressInputPresenter> =
                activity.activeInput

        /** For the handlers of this package: the screen's views. */
        internal fun getViewBindingFor(activity: AddressSelectionActivity): AddressSelectionBinding =
                activity.binding

        /**
         * Carries neither ADDRESS nor DESTINATION, so readIntentExtras runs setupForStartExtra. A
         * null start reaches applyAddress as null and leaves the start unselected.
         */
        fun newStartIntent(
                context: Context,
                start: Address?,
                canRemoveDestination: Boolean,
                editStart: Boolean = false
        ): Intent =
                Intent(context, AddressSelectionActivity::class.java)
                        .putExtra(CAN_SKIP_DESTINATION_KEY, canRemoveDestination)
                        .putExtra(START, start)
                        .putExtra(EDIT_TARGET, if (editStart) 1 else 2)
    }

    @Inject lateinit var geoCodingService: ReactiveGeocoder
    @Inject lateinit var recentLocationDao: LocationDao
    @Inject lateinit var saveRecentLocationUseCase: RecentLocationStore
    @Inject lateinit var updateFavoritesUseCase: BookmarkLocationHandler
    @Inject lateinit var poiRepository: PoiSuggestionsViewModel
    @Inject lateinit var locationPermissionManager: LocationPermissions
    /**
     * Assigned in onCreate from mapView.getDisplayMap(). It is lateinit, so it must not be read
     * before then. Several subscriptions below flatMap or zip on it rather than holding a map
     * instance.
     */
    lateinit var map: Single<MapContract>

    private lateinit var controller: AddressController
    /**
     * Both presenters have the same injected type. onCreate binds them to the start and
     * destination views, and the activeInput handlers tell them apart by equality, so they must be
     * two distinct instances.
     */
    @Inject lateinit var startAddressPresenter: AddressInputPresenter
    @Inject lateinit var destinationAddressPresenter: AddressInputPresenter
    @Inject lateinit var rxLocation: LocationProvider
    @Inject lateinit var currentLocationAddressResolver: LocationResolver

    /**
     * Read lazily from the launching intent through the delegate.
     */
    private val canSkipDestination by intentBooleanExtra(CAN_SKIP_DESTINATION_KEY)

    /**
     * Built in onCreate with replay(1).refCount(), so it replays the last focused presenter while
     * anything is subscribed. The blockingFirst() calls below wait until one of the inputs has
     * gained focus.
     */
    private lateinit var activeInput: Observable<AddressInputPresenter>
    /**
     * Set only by the route setup. It lets finishWithResult return without demanding a
     * destination.
     */
    private var initializedFromDestination: Boolean = false

    private var selectSingleAddress: Boolean = false
    private var showListForStart: Boolean = false

    /**
     * Stays null when Address.empty is passed to updateDestination, so an "empty" destination
     * counts as none selected.
     */
    private var selectedDestinationAddress: Address? = null

    /**
     * Holds the pin-tracking subscription started in showMapForAddress. showRecyclerList and
     * onDestroy dispose it so pin moves stop writing into the active input.
     */
    private var mapCenterDisposable by createDisposable()

    /**
     * Emits each time the result list is shown. trackLocationUpdates stops at its first emission,
     * so once the user starts typing, GPS no longer overwrites the start.
     */
    private val pickAddressSubject = PublishRelay.create<Unit>()

    private val addressControllerCallbacks = object : AddressController.AddressListener {
        // Holds only the latest current-location lookup; each click assigns a new subscription
        // here.
        var disposable by createDisposable()

        override fun onPoisClicked() {
            Analytics.trackEvent(AnalyticsCategory.ADDRESS_SELECTION, "POI_SELECTED")
            // POI search needs a selected start address; without one the click does nothing.
            val address = selectedAddressValue ?: return
            val intent = PoiActivity.createIntent(this@AddressSelectionActivity, address)
            startActivityForResult(intent, PICK_ADDRESS_REQUEST_CODE)
        }

        override fun onMapClicked() {
            // For the start input the map centres on the selected start, for any other input on
            // the destination. A null address makes showMapForAddress fall back to the user's
            // location.
            val address = when (activeInput.blockingFirst()) {
                startAddressPresenter -> selectedAddressValue
                else -> selectedDestinationAddress
            }
            showMapForAddress(address)
        }

        override fun onFavoritesClicked() {
            Analytics.trackEvent(AnalyticsCategory.ADDRESS_SELECTION, "FAVORITE_PLACE_SELECTED")

            val isStart = activeInput.blockingFirst() == startAddressPresenter
            val intent = BookmarksActivity.createIntent(this@AddressSelectionActivity, null, false, isStart)
            startActivityForResult(intent!!, PICK_BOOKMARK_REQUEST_CODE)
        }

        override fun onCurrentLocationClicked() {
            // The location lookup gives up after 5 seconds, and onErrorComplete turns a timeout or
            // other error into an empty result, so no address is shown instead of an error from
            // this stage.
            val observable = currentLocationAddressResolver
                    .observeLocation()
                    .timeout(5, TimeUnit.SECONDS)
                    .onErrorComplete()
                    .toObservable()
            val addressInput = LocationAddressSearchKt.observeAddresses(observable, geoCodingService)
            val showSelected = ShowSelectedAddressHandler(this@AddressSelectionActivity)
            val showError = ErrorToastHandler(this@AddressSelectionActivity)
            disposable = addressInput.subscribe({ showSelected(it) }, {
                showError(it)
            })
        }

        override fun onRecentClicked(location: RecentLocation) {
            Analytics.trackEvent(AnalyticsCategory.ADDRESS_SELECTION, "LAST_ADDRESS_SELECTED")

            // Puts the recent place into whichever input is focused and tries to finish.
            // finishWithResult may instead move focus to a still-missing destination.
            activeInput.blockingFirst().selectAddress(AddressMapper.toAddress(location))
            finishWithResult()
        }

        override fun onSuggestionClicked(prediction: SuggestionText) {
            val ds = destroyDisposables
            val mapper = SubmitAddressMapper(prediction)
            // Takes the currently focused presenter once and lets SubmitAddressMapper turn the
            // suggestion into a Completable for it. On completion the screen tries to finish, and
            // errors go to ResolveErrorHandler. The subscription sits in destroyDisposables, so it
            // is cancelled if the activity is destroyed first.
            val submitted = activeInput.firstElement().flatMapCompletable { mapper(it) }
            val errorHandler = ResolveErrorHandler(this@AddressSelectionActivity)
            ds += submitted.subscribe({ finishWithResult() }) {
                errorHandler(it)
            }
        }
    }

    private val bindingProperty = ActivityBindingDelegate()
    private val binding: AddressSelectionBinding by bindingProperty

    /**
     * Starts with an empty Optional, so value is never null (the checkNotNull below holds) and
     * combineLatest in onCreate gets a first value right away.
     */
    private val selectedAddressSubject = BehaviorRelay.createDefault(Optional.empty<Address>())

    private val selectedAddressValue: Address?
        get() =
            checkNotNull(selectedAddressSubject.value).orElse(null)

    /**
     * Method injection: the controller is lateinit, so this must have run before onCreate reads
     * controller.adapter. The trailing lambda saves a location as a bookmark when its flag is true
     * and deletes the bookmark otherwise.
     */
    @Inject
    fun setupController(iconResolver: PlacesIcons) {
        val selectSingle = intent.getBooleanExtra(SELECT_SINGLE_ADDRESS, false)
        controller = AddressController(iconResolver, addressControllerCallbacks, selectSingle) { favorite, location ->
            if (favorite) {
                updateFavoritesUseCase.saveLocationAsBookmark(location)
            } else {
                updateFavoritesUseCase.deleteBookmark(location)
            }
        }
    }

    /**
     * First emits Pinned(null, null, !position.following) so the pin shows an unresolved state at
     * once. Then it emits the reverse-geocoded target, or Done when geocoding yields nothing or
     * fails. Each state is passed through NeedleFlatMapper with switchMap, so a newer state drops
     * the older one's work.
     */
    private fun getAddressForPosition(position: CameraPosition, map: MapContract): Observable<PinState> {
        val mapTarget = geoCodingService.geocode(position.target)
                .onErrorComplete()
                .map {
                    val mapper = TargetFromAddressMapper(position)
                    mapper(it)
                }

        return mapTarget.defaultIfEmpty(PinState.Done)
                .onErrorReturnItem(PinState.Done)
                .toObservable()
                .startWith(PinState.Pinned(null, null, !position.following))
                .switchMap {
                    NeedleFlatMapper(map)(it)
                }
    }

    /**
     * Starts with map.bounds so the current view is resolved before the camera moves. Positions
     * are folded by ImprovedAccuracyChooser(15) through scan, and repeats are dropped. switchMap
     * cancels a pending geocode when the camera moves again. The outer startWith(Pinned()) gives
     * the pin an initial state.
     */
    private fun createMapTargetObservable(map: MapContract): Observable<PinState> {
        val mapPositions: Observable<CameraPosition> = map
                .observeLocation()
                .startWith(map.bounds)
        val accuracyChooser = ImprovedAccuracyChooser(15)
        return mapPositions
                .scan(accuracyChooser)
                .distinctUntilChanged()
                .switchMap {
                    getAddressForPosition(it, map)
                }
                .startWith(PinState.Pinned())
                .distinctUntilChanged()
    }

    private fun subscribeToPreviousLocations() {
        val ds = destroyDisposables
        // Loads at most 10 recent locations on the io scheduler and hands them to the controller
        // on the main thread, wrapped by withLoadingAndError.
        val observable = recentLocationDao.recentLocations(10)
                .map { list -> list.map { RecentLocation(it, null) } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .withLoadingAndError()

        ds += observable.subscribe {
            controller.setPreviousLocations(it)
        }
    }

    /**
     * Start-only setup: the title uses the plural for 2 because both inputs are visible.
     * EDIT_TARGET 1 focuses the start and activates its query with false; otherwise only the
     * destination query is activated.
     */
    private fun setupForStartExtra() {
        supportActionBar?.setTitle(resources.getQuantityString(Plurals.addressCount, 2))

        val intent = intent
        applyAddress(intent.getSerializableExtra(START) as Address?)

        val target = intent.getIntExtra(EDIT_TARGET, 2)

        if (target == 1) {
            binding.start.requestFocus()
            binding.start.activateQuery(false)
        } else {
            binding.destination.activateQuery(false)
        }
    }

    /**
     * Single-address mode: the start input gets focus, and the destination input, the connecting
     * dots and the destination icon are hidden, so only one field remains.
     */
    private fun setupForAddressExtra() {
        supportActionBar?.setTitle(resources.getQuantityString(Plurals.addressCount, 1))

        val intent = intent
        val address = intent.getSerializableExtra(ADDRESS) as Address?

        applyAddress(address)

        binding.start.requestFocus()

        binding.destination.visibility = View.GONE
        binding.dots.visibility = View.GONE
        binding.destinationIcon.visibility = View.GONE

        controller.setShowOptions(intent.getBooleanExtra(SHOW_OPTIONS, false))
    }

    /**
     * Subscribes only when fine location is granted; MapEnabler then receives the display map.
     */
    private fun subscribeToLocationPermission() {
        if (locationPermissionManager.hasFineLocation()) {
            destroyDisposables += binding.mapView.getDisplayMap()
                    .subscribeBy(onSuccess = MapEnabler)
        }
    }

    /**
     * Route setup: fills both inputs, and an endpoint whose EDIT_ extra is false gets a disabled
     * input. Both extras default to true. When the destination is targeted, its query is activated
     * with true only if the destination has a non-blank label.
     */
    private fun setupForDestinationExtra() {
        supportActionBar?.setTitle(resources.getQuantityString(Plurals.addressCount, 2))

        initializedFromDestination = true

        val intent = intent

        val start = intent.getSerializableExtra(START) as Address?
        applyAddress(start)

        val destination = intent.getSerializableExtra(DESTINATION) as Address?
        updateDestination(destination)

        // The !! holds because onCreate assigns addressInput on both presenters before it calls
        // readIntentExtras.
        startAddressPresenter.addressInput!!.setEnabled(intent.getBooleanExtra(EDIT_START, true))
        destinationAddressPresenter.addressInput!!.setEnabled(intent.getBooleanExtra(EDIT_DESTINATION, true))

        val target = intent.getIntExtra(EDIT_TARGET, 1)

        if (target == 1) {
            binding.start.requestFocus()
        } else {
            binding.destination.requestFocus()
            binding.destination.activateQuery(destination?.label.isNullOrBlank().not())
        }
    }

    private fun readIntentExtras() {
        val intent = intent
        selectSingleAddress = intent.getBooleanExtra(SELECT_SINGLE_ADDRESS, false)
        showListForStart = intent.getBooleanExtra(SHOW_LIST_FOR_START, false)
        // The branch order matters: a route intent carries both START and DESTINATION and must
        // land in the destination branch. With no known extra the start input is focused only when
        // no location permission exists; otherwise onCreate auto-fills the start from GPS.
        when {
            intent.hasExtra(ADDRESS) -> setupForAddressExtra()
            intent.hasExtra(DESTINATION) -> setupForDestinationExtra()
            intent.hasExtra(START) -> setupForStartExtra()
            else -> {
                supportActionBar?.setTitle(resources.getQuantityString(Plurals.addressCount, 2))
                if (!locationPermissionManager.hasAnyLocation()) {
                    binding.start.requestFocus()
                }
            }
        }
    }

    /**
     * Stays open and moves focus when something is missing: a null start refocuses the start
     * input. A missing destination refocuses the destination unless the skip button passed false,
     * the screen was opened as a route, or it is in single-address mode. For example, a
     * newStartIntent screen with a start but no destination refocuses the destination instead of
     * finishing.
     */
    private fun finishWithResult(
            includeDestination: Boolean = true
    ) {
        val startAddress = selectedAddressValue
        val destinationAddress = selectedDestinationAddress

        if (startAddress == null) {
            binding.start.requestFocus()
            return
        }

        if (includeDestination && !initializedFromDestination
                && !selectSingleAddress && destinationAddress == null) {
            binding.destination.requestFocus()
            return
        }

        // DESTINATION may be null in the result (single mode, skip, or a route whose destination
        // was empty).
        val data = Intent()
                .putExtra(START, startAddress)
                .putExtra(DESTINATION, destinationAddress)

        saveRecentLocationUseCase.saveRecentLocation(startAddress)

        // Only save the destination to previous locations if we actually have one
        if (destinationAddress != null) {
            saveRecentLocationUseCase.saveRecentLocation(destinationAddress)
        }

        setResult(RESULT_OK, data)
        finish()
    }

    private fun updateDestination(address: Address?, text: String? = address?.label) {
        // Address.empty clears the selection, but setAddressText still shows it with the
        // empty-address label.
        selectedDestinationAddress = if (address == Address.empty) null else address
        setAddressText(address, text, binding.destination)
    }

    private fun applyAddress(address: Address?, text: String? = address?.label) {
        // Remembers a non-null address with the POI view model, publishes it as the selection
        // (Address.empty as none), and hands its position to both presenters, using
        // PointLatLng.ZERO when there is no address.
        address?.let(poiRepository::rememberAddress)
        publishSelectedAddress(if (address == Address.empty) null else address)
        setAddressText(address, text, binding.start)
        val point = address?.toLatLng() ?: PointLatLng.ZERO
        startAddressPresenter.updateLatLng(point)
        destinationAddressPresenter.updateLatLng(point)
    }

    private fun publishSelectedAddress(address: Address?) {
        selectedAddressSubject.accept(Optional.ofNullable(address))
    }

    private fun setAddressText(address: Address?, searchString: String?, view: AddressInputView) {
        // Address.empty shows the empty-address label instead of address lines.
        if (address == Address.empty) {
            val addressText = AddressText("", null, getString(Strings.emptyAddressLabel))
            view.setText(addressText)
            return
        }

        var handled = false

        // Uses the first display line as the title, the second if present, and the search string
        // as the input text unless it is blank. For example, lines ["Main St 1", "Springfield"]
        // with a null search string give AddressText("Main St 1", "Springfield", "Main St 1"). A
        // null address or null displayLines gives blank text.
        val lines = address?.displayLines
        if (lines != null) {
            val firstLine = lines.getOrNull(0) ?: ""
            val text = if (searchString.isNullOrBlank()) firstLine else searchString
            val secondLine = lines.getOrNull(1)
            val addressText = AddressText(firstLine, secondLine, text)
            view.setText(addressText)
            handled = true
        }

        if (!handled) {
            view.setText(AddressText("", null))
        }
    }

    private fun showRecyclerList() {
        // Emits first so trackLocationUpdates stops, then swaps the map for the list and stops the
        // pin tracking.
        pickAddressSubject.accept(Unit)
        binding.recyclerView.visibility = View.VISIBLE
        binding.vgMap.visibility = View.GONE
        mapCenterDisposable?.dispose()
    }

    private fun configureMapSettings(map: MapContract) {
        map.cameraState.setRotateEnabled(false)
        map.setMyLocationEnabled(false)
        // The compass is enabled only with fine location, and the built-in my-location button
        // stays off in favour of actionMyLocation.
        if (locationPermissionManager.hasFineLocation()) {
            map.setCompassEnabled(true)
            map.cameraState.setMyLocationButtonEnabled(false)
        }
    }

    private fun setupMap() {
        // Wires the map's lifecycle, permission-dependent enabling, camera settings, inset padding
        // and the two map buttons. Every subscription goes into destroyDisposables.
        lifecycleDelegate.addListener(DisplayMapLifecycleListener(binding.mapView))

        subscribeToLocationPermission()

        destroyDisposables += binding.mapView
                .getDisplayMap()
                .subscribe { configureMapSettings(it) }

        // Combines the map with the insets of actionPickLocation (with argument 4) and hands each
        // (map, insets) pair to MapStateApplier.
        destroyDisposables += map.flatMapObservable { mapContract ->
            listOf(observeBoundsInset(4, binding.actionPickLocation))
                    .observeInsets()
                    .map { insets ->
                        Pair(mapContract, insets)
                    }
        }
                .subscribe(MapStateApplier)
        destroyDisposables += map.flatMapObservable {
            MapSourceMapper(it)
        }
                .subscribe { insets ->
                    binding.mapContainer
                            .setPadding(insets.left, insets.top, insets.right, insets.bottom)
                }

        // This button is enabled only while the pin holds a resolved address (set in
        // showMapForAddress), so a tap finishes with that address in the active input.
        binding.actionPickLocation.setOnClickListener { finishWithResult() }
        binding.actionMyLocation.setOnClickListener {
            // Uses the resolved current location; if that completes empty, it falls back to
            // FirstLocationMapper on the map. Errors end the stream quietly.
            destroyDisposables += currentLocationAddressResolver
                    .observeLocation()
                    .switchIfEmpty(map.flatMapMaybe {
                        FirstLocationMapper(it)
                    }.cast(Location::class.java))
                    .onErrorComplete()
                    .subscribe {
                        LocationUpdateHandler(this@AddressSelectionActivity)(it)
                    }
        }
    }

    private fun trackLocationUpdates(observable: Observable<Unit>) {
        // A FloatRef so the error handler and the subscriber can share and update the best
        // accuracy seen, starting at Float.MAX_VALUE.
        val minAccuracy = FloatRef().apply { element = Float.MAX_VALUE }
        // Stops at the first fix AccuracyFilter accepts (that fix is still emitted), or when the
        // 60-second timer is mapped by InaccurateLocationErrorMapper, or when the list is shown.
        // Errors reach LocationErrorHandler with the best accuracy so far and then end the stream
        // quietly.
        destroyDisposables += rxLocation
                .getCurrentLocation()
                .takeUntil { AccuracyFilter(it) }
                .takeUntil(Observable.timer(60, TimeUnit.SECONDS).flatMap {
                    InaccurateLocationErrorMapper(it)
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    val handler = LocationErrorHandler(minAccuracy, this@AddressSelectionActivity)
                    handler(it)
                }
                .let { LocationAddressSearchKt.observeAddresses(it, geoCodingService) }
                .takeUntil(observable)
                .startWith(Pair(Address.empty, Float.MAX_VALUE))
                .onErrorResumeNext(Observable.empty())
                .subscribe { (address, accuracy) ->
                    if (accuracy <= 30f) {
                        applyAddress(address)
                    } else {
                        minAccuracy.element = Math.min(minAccuracy.element, accuracy)
                        binding.start.setText(
                                AddressText(getString(Strings.lowAccuracyTitle),
                                        getString(Strings.lowAccuracyHint)
                                )
                        )
                    }
                }
    }

    private fun showMapForAddress(address: Address?) {
        // Replaces the list with the map and centres it on the given address, or on the first user
        // location when the address is null.
        binding.recyclerView.visibility = View.GONE
        binding.vgMap.visibility = View.VISIBLE

        KeyboardHelper.ensureVisible(binding.vgMap)

        val tag = if (address != null) {
            Single.just(address)
                    .map { AddressToMarkerMapper(it) }
        } else {
            val source = UserLocationCameraSource(rxLocation, this)
            source.observeLocation(Completable.never())
                    .firstOrError()
        }

        destroyDisposables += tag
                .zipWith(map)
                .subscribe { pair ->
                    MapLocationApplier(pair)
                }

        KeyboardHelper.hideKeyboard(this)

        // Walks up from the focused EditText to its enclosing AddressInputView and focuses that,
        // so the text field gives up focus while the keyboard is hidden.
        val focused = currentFocus
        if (focused is EditText) {
            var parent = focused.parent as View?
            while (parent != null && parent !is AddressInputView) {
                parent = parent.parent as View?
            }

            parent?.requestFocus()
        }

        // Each pin state updates the marker and enables the pick button only for Pinned with an
        // address. Any resolved address is written into the focused input.
        mapCenterDisposable = map
                .flatMapObservable {
                    createMapTargetObservable(it)
                }
                .subscribe { target ->
                    binding.pinMarker.address = target
                    val selected = target.address
                    binding.actionPickLocation.isEnabled = target is PinState.Pinned && selected != null
                    if (selected != null) {
                        activeInput.blockingFirst().selectAddress(selected)
                    }
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A canceled result or missing data is ignored. An accepted bookmark or POI goes into the
        // focused input, and the screen then tries to finish.
        when (requestCode) {
            PICK_BOOKMARK_REQUEST_CODE -> {
                if (resultCode == RESULT_OK && data != null) {
                    val address = data.getSerializableExtra(ADDRESS) as eu.syrelio.api.model.Address
                    activeInput.blockingFirst().selectAddress(AddressMapper.fromApiAddress(address))
                    finishWithResult()
                }
            }
            PICK_ADDRESS_REQUEST_CODE -> {
                if (resultCode == RESULT_OK && data != null) {
                    val address = data.getSerializableExtra(ADDRESS) as Address
                    activeInput.blockingFirst().selectAddress(address)
                    finishWithResult()
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * The order matters: presenters are bound to their views before setupMap and readIntentExtras,
     * which dereference them. GPS auto-fill starts last and only when readIntentExtras left no
     * start selected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        val startFocusChanges: Observable<Boolean> = binding.start.focusChanges()
        // Keeps only focus gains of the start input.
        val focusedChanges = startFocusChanges
                .filter { it }
                .share()

        map = binding.mapView.getDisplayMap()

        // Throws IllegalStateException when the current branding has no default location.
        val defaultLocation = BrandingRepository.getInstance().currentBranding.defaultLocation
                ?: error("BrandingData.defaultLocation is null")
        val defaultPosition = PointLatLng(defaultLocation.latitude, defaultLocation.longitude)
        binding.mapView.setDefaultPosition(defaultPosition)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayOptions(12)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = controller.adapter
        binding.recyclerView.addItemDecoration(AddressListDivider(resources, getColor(ColorIds.divider)))

        // Start picks go through applyAddress and destination picks through updateDestination.
        startAddressPresenter.addressInput = binding.start
        destinationAddressPresenter.addressInput = binding.destination
        startAddressPresenter.setCallback {
            applyAddress(it)
        }
        destinationAddressPresenter.setCallback {
            updateDestination(it)
        }

        val startInputChanges =
            focusedChanges.map { startAddressPresenter }
        val destinationInputChange = binding.destination.focusChanges()
                .filter { it }
                .map { destinationAddressPresenter }

        // Whichever input gains focus becomes the active presenter. replay(1) lets later
        // blockingFirst calls see the latest one.
        activeInput = Observable
                .merge(startInputChanges, destinationInputChange)
                .replay(1)
                .refCount()

        // switchMap drops the previous presenter's result stream when focus moves.
        destroyDisposables += activeInput
                .switchMap {
                    ResultSourceMapper(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    RecyclerViewUtils.keepFirstItemVisible(binding.recyclerView)
                    controller.setResults(it)
                }

        // distinctUntilChanged keeps refocusing the same input from re-running this. Focusing the
        // start shows the list or the map depending on SHOW_LIST_FOR_START; focusing the
        // destination hides its address input.
        destroyDisposables += activeInput
                .distinctUntilChanged()
                .subscribe {
                    when (it) {
                        startAddressPresenter -> {
                            binding.targetIcon.setImageResource(DrawableIds.startIcon)
                            if (showListForStart) {
                                showRecyclerList()
                            } else {
                                val address = selectedAddressValue
                                showMapForAddress(address)
                            }
                        }
                        destinationAddressPresenter -> {
                            binding.targetIcon.setImageResource(DrawableIds.destinationIcon)
                            it.hideAddressInput()
                        }
                    }
                }

        binding.skipTargetAddress.setOnClickListener {
            // Passing false lets finishWithResult return without a destination.
            finishWithResult(false)
        }
        // Typing into either input switches to the list, which also stops GPS auto-fill and pin
        // tracking.
        binding.start.setOnInputStartedListener {
            showRecyclerList()
            KeyboardHelper.showKeyboard(it)
        }
        binding.destination.setOnInputStartedListener {
            showRecyclerList()
            KeyboardHelper.showKeyboard(it)
        }
        binding.skipTargetAddress.visibility = View.GONE

        if (canSkipDestination) {
            val observable = Observables.combineLatest(selectedAddressSubject,
                    binding.start.focusObservable,
                    binding.destination.rawQuery)

            // The button shows only when a start is selected, the start input is not focused and
            // the destination query is empty. For example, a GPS-filled start with focus on an
            // empty destination shows it.
            destroyDisposables += observable.subscribe { (first, second, third) ->
                binding.skipTargetAddress.visibility =
                        when {
                            first.isPresent && !second && third.isEmpty() -> View.VISIBLE
                            else -> View.GONE
                        }
            }
        }

        binding.start.setOnClickListener {
            Analytics.trackEvent(AnalyticsCategory.ADDRESS_SELECTION, "MODIFY_START_ADDRESS")
        }
        setupMap()
        readIntentExtras()
        subscribeToPreviousLocations()
        destroyDisposables += poiRepository
                .observePois()
                .subscribe {
                    controller.setPois(it)
                }

        if (selectedAddressValue == null) {
            trackLocationUpdates(pickAddressSubject)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets both suggesters and stops pin tracking, which is held outside destroyDisposables.
        destinationAddressPresenter.resetSuggester()
        startAddressPresenter.resetSuggester()
        mapCenterDisposable?.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Fine location shows the button with the GRANTED_FINE style, coarse-only hides it, and no
        // permission shows it with the DENIED style.
        val accessGranted = when {
            locationPermissionManager.hasFineLocation() -> LocationAccess.GRANTED_FINE
            locationPermissionManager.hasCoarseLocation() -> null
            else -> LocationAccess.DENIED
        }
        binding.actionMyLocation.visibility = if (accessGranted == null) View.GONE else View.VISIBLE
        if (accessGranted != null) binding.actionMyLocation.setStyle(accessGranted)
    }
}
