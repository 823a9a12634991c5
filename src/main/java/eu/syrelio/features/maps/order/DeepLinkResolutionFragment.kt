/*
 * Resolves a route's start and destination addresses, shows them on the map with vehicle markers,
 * and writes them into the order view model. Two behavior relays hold the start and destination as
 * resources. They are fed from saved state, the current-location loader, the selection's deep-link
 * destination (geocoded when it is coordinates) and the address selection screen's result. In
 * onViewCreated the relays drive the address views, button state, camera moves and click handlers.
 * In onStart they are merged with vehicle data into the marker list returned by
 * getResultObservable, and the first resolved start after fine location permission is granted is
 * stored as order options.
 */
package eu.syrelio.features.maps.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import app.validation.ConnectivityObserver
import app.deeplink.Destination
import eu.syrelio.R
import eu.syrelio.api.model.VehicleData
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.OptionValueAddress
import eu.syrelio.databinding.MapFragmentDeepLinkResolutionBinding
import eu.syrelio.features.map.GeoUtils
import eu.syrelio.features.map.MarkerIcon
import eu.syrelio.features.maps.MapsActivity
import eu.syrelio.features.maps.address.AddressSelectionActivity
import eu.syrelio.features.maps.camera.CameraUpdate
import eu.syrelio.features.maps.order.RouteEndpoint.VariableEndpoint
import app.resource.Resource
import app.resource.Resource.EmptyResource
import app.resource.Resource.Success
import app.resource.Resource.LoadingResource
import app.resource.withLoadingAndError
import app.delegate.disposableProperty
import app.delegate.toLatLng
import app.map.model.LatLngBounds
import app.map.model.PointLatLng
import geocoding.ReactiveGeocoder
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import app.ui.FragmentContextObservables
import location.LocationStatus
import permission.CoarseFallbackAction
import permission.LocationPermissionHelper
import app.maps.CabMarker
import app.maps.MapMarkers
import app.map.polyline.MapMarkerDetails
import permissions.observePermission
import map.insets.observePaddingInset

class DeepLinkResolutionFragment : OrderPartFragment(), ResultObservableProvider {

    private val binding by lifecycleBinder(MapFragmentDeepLinkResolutionBinding::bind)
    private val orderViewModel: OrderViewModel by lazy(this::getOrderViewModel)
    /**
     * Holds the subscription from handleGeocodeResult; it and startResolution are disposed in
     * onDestroyView.
     */
    private var destinationResolution by disposableProperty()
    private var startResolution by disposableProperty()

    /**
     * Behavior relays replay their latest value, so each combineLatest below emits at once with
     * the current state rather than waiting for the next change.
     */
    private val startSubject = BehaviorRelay.create<Resource<Address>>()
    private val destinationSubject = BehaviorRelay.create<Resource<Address>>()
    private val markersSubject: Relay<List<MapMarkerDetails>> = BehaviorRelay.create()

    lateinit var currentLocationResolver: OrderLocationLoader
    lateinit var geoCodingService: ReactiveGeocoder
    lateinit var internetConnection: ConnectivityObserver

    /**
     * Only successful results that carry an intent are applied; a cancelled selection leaves both
     * addresses as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SELECT_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            handleActivityResultIntent(data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destinationResolution.dispose()
        startResolution.dispose()
    }

    override val layoutId: Int
        get() = R.layout.map_fragment_deep_link_resolution

    /**
     * Only the address data is saved, so a loading or error state is stored as null and restored
     * by addressFromBundle as an EmptyResource.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_START, startSubject.value?.data)
        outState.putSerializable(KEY_DESTINATION, destinationSubject.value?.data)
    }

    override fun onStart() {
        super.onStart()
        // Geocode the camera target whenever the map moves and select it as the current address
        stopDisposables.add(getMapSource()
                .flatMapObservable { map -> map.observeLocation() }
                .flatMapMaybe { pos -> geoCodingService.geocode(pos.target) }
                .distinctUntilChanged { a, b -> GeoUtils.INSTANCE.distanceKm(a.toLatLng(), b.toLatLng()) < MIN_DISPLACEMENT_KM }
                .subscribe { orderViewModel.selectAddress(it) })

        // The filter is needed because mapToMarkers dereferences the data with !!. On error,
        // retryWhen waits for the first connectivity emission and resubscribes; if connectivity
        // completes without emitting, the original error is rethrown. startWith supplies an empty
        // list so address markers appear before any vehicles arrive.
        val vehicleMarker: Observable<List<MapMarkerDetails>> = orderViewModel.getSelectedFlow()
                .filter { it.data != null }
                .map { mapToMarkers(it as Resource<Pair<String?, List<VehicleData>>>) }
                // On failure, retry once the connectivity source emits again
                .retryWhen { errors: Observable<Throwable> ->
                    errors.flatMap { error ->
                        internetConnection.observeConnectivity()
                                .firstElement()
                                .switchIfEmpty(MaybeSource { it.onError(error) })
                                .toObservable()
                    }
                }
                .startWith(Observable.just(emptyList<MapMarkerDetails>()))
        // Absent addresses are left out: with only a start address the list holds just the green
        // start marker at that position.
        val addressMarker = Observables.combineLatest(startSubject, destinationSubject) { s, d ->
            ArrayList<MapMarkerDetails>().also {
                s.data?.let { address -> it.add(startMarker.copy(position = address.toLatLng())) }
                d.data?.let { address -> it.add(destinationMarker.copy(position = address.toLatLng())) }
            }
        }
        // Vehicle markers come first in the combined list, followed by the address markers.
        Observables.combineLatest(vehicleMarker, addressMarker) { v, a -> v + a }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { markersSubject.accept(it) }
                .addTo(stopDisposables)

        // Once location permission is granted, wait for a resolved start address and apply it
        observePermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION")
                .filter { it }
                .firstOrError()
                .ignoreElement()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // The start is marked as loading before waiting. switchMapMaybe drops every
                    // pair whose start has no data, and firstOrError takes the first pair that has
                    // one, so options are set once per onStart.
                    startSubject.accept(LoadingResource())
                    binding.startAddress.setLoading(true)
                }
                .andThen(Observables.combineLatest(
                        currentLocationResolver.observeLocationResult(FragmentContextObservables.instance.observeFragmentContext(this) as Observable<LocationStatus>, false),
                        destinationSubject)
                        .switchMapMaybe { (start, destination) ->
                            val address = start.data as Address?
                            if (address == null) Maybe.empty<Pair<Address, Address?>>()
                            else Maybe.just(address to destination.data)
                        }
                        .firstOrError())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (start, destination) -> setAddressOptions(start, destination) }
                .addTo(stopDisposables)
    }

    /**
     * The relays are seeded from saved state before any subscription below, so those subscriptions
     * start from the restored values; on first creation both are EmptyResource.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startSubject.accept(savedInstanceState.addressFromBundle(KEY_START))
        destinationSubject.accept(savedInstanceState.addressFromBundle(KEY_DESTINATION))

        // Reselects the product already chosen in the current selection, when there is one.
        val selectedVehicleOption = orderViewModel.getCurrentSelection().getProductId()
        if (selectedVehicleOption != null) {
            orderViewModel.selectProduct(selectedVehicleOption)
        }

        handleGeocodeResult(orderViewModel.getCurrentSelection().getDestination())

        // Each location result replaces the current start, including one restored from saved
        // state.
        currentLocationResolver.observeLocationResult(FragmentContextObservables.instance.observeFragmentContext(this) as Observable<LocationStatus>, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { startSubject.accept(it as Resource<Address>) }
                .addTo(viewDisposables)
        destinationSubject.observeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe { binding.destinationAddress.setAddress(it) }
                .addTo(viewDisposables)
        startSubject.observeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.startAddress.setAddress(it)
                    // The confirm button is usable only while the start has data; its click
                    // handler is set in the combined subscription below.
                    binding.button.isEnabled = it.data != null
                }
                .addTo(viewDisposables)
        // Camera choice by the number of known addresses: none gives the default zoom, one centers
        // on it, and two fit bounds around both with bottom-sheet padding.
        Observables.combineLatest(startSubject, destinationSubject).observeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe { value ->
                    val start = value.first.data
                    val points = listOfNotNull(start, value.second.data)
                    val update = when (points.size) {
                        0 -> CameraUpdate.Zoom.default
                        1 -> CameraUpdate.Position(points[0].toLatLng())
                        else -> CameraUpdate.Bounds(LatLngBounds.boundsOf(points.map { it.toLatLng() }),
                                resources.getDimensionPixelSize(R.dimen.map_padding_bottom_sheet))
                    }
                    (requireActivity() as MapsActivity).moveCamera(update)

                    // Both intents carry the same two endpoints and differ only in the final flag:
                    // true for the swap button, false for the destination button.
                    val startIntent = AddressSelectionActivity.newRouteIntent(requireContext(), VariableEndpoint(start), VariableEndpoint(value.second.data), true)
                    binding.swapButton.setOnClickListener { startActivityForResult(startIntent, RC_SELECT_ADDRESS) }
                    val destinationIntent = AddressSelectionActivity.newRouteIntent(requireContext(), VariableEndpoint(start), VariableEndpoint(value.second.data), false)
                    binding.destinationButton.setOnClickListener { startActivityForResult(destinationIntent, RC_SELECT_ADDRESS) }

                    // The listener is rebound on each emission, so it always uses the latest start
                    // and destination pair.
                    if (start != null) {
                        binding.button.setOnClickListener { setAddressOptions(start, value.second.data) }
                    } else {
                        binding.button.setOnClickListener(null)
                    }
                }
                .addTo(viewDisposables)

        viewDisposables.add(observePaddingInset(4, binding.card).subscribe { insetsRelay.accept(it) })
        // The request's own result is ignored; a grant is picked up by the permission observer in
        // onStart.
        LocationPermissionHelper.requestLocation(requireActivity(), CoarseFallbackAction.DO_NOTHING, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { }
                .addTo(viewDisposables)
    }

    private fun refreshVehicles() {
        orderViewModel.setLoading()
    }

    /**
     * A null destination is stored as a null option value rather than being skipped, which clears
     * any earlier destination option.
     */
    private fun setAddressOptions(start: Address, destination: Address?) {
        orderViewModel.putOptionValue(OPT_KEY_ROUTE_START_ADDRESS, OptionValueAddress(OPT_KEY_ROUTE_START_ADDRESS, start))
        orderViewModel.putOptionValue(OPT_KEY_ROUTE_DESTINATION_ADDRESS, if (destination != null) OptionValueAddress(OPT_KEY_ROUTE_DESTINATION_ADDRESS, destination) else null)
        refreshVehicles()
    }

    /**
     * A missing extra becomes EmptyResource, so the returned intent fully replaces both endpoints.
     */
    private fun handleActivityResultIntent(intent: Intent) {
        val start = intent.extras.addressFromBundle(KEY_START)
        val destination = intent.extras.addressFromBundle(KEY_DESTINATION)
        startSubject.accept(start)
        destinationSubject.accept(destination)
    }

    /**
     * For coordinates, the geocoding resource (with loading and error states) is forwarded to the
     * destination relay. The call is repeated on each connectivity emission until takeUntil sees a
     * Success or EmptyResource, which is emitted and ends the stream. A ready address is emitted
     * directly, and no destination leaves the relay empty.
     */
    private fun handleGeocodeResult(destination: Destination?) {
        when (destination) {
            is Destination.CoordinatesDestination -> {
                // Geocode again whenever connectivity emits, until a final result arrives
                destinationResolution = geoCodingService.geocode(destination.position)
                    .toObservable()
                    .withLoadingAndError()
                    .repeatWhen { internetConnection.observeConnectivity().filter { true }.toObservable() }
                    .takeUntil(Predicate { it is Success<*> || it is EmptyResource<*> })
                    .subscribe { destinationSubject.accept(it) }
            }
            is Destination.AddressDestination -> destinationSubject.accept(Success(destination.address))
            null -> destinationSubject.accept(EmptyResource())
        }
    }

    /**
     * Every vehicle shares one icon: a URL icon with the cab marker as its second argument when a
     * URL is present, otherwise the plain cab marker. Ids are prefixed, so a vehicle with id 7
     * gets "car7".
     */
    private fun mapToMarkers(resource: Resource<Pair<String?, List<VehicleData>>>): List<MapMarkerDetails> {
        val (url, vehicles) = resource.data!!
        val icon = if (url != null) MarkerIcon.Url(url, CabMarker.instance.getCabMarker()) else CabMarker.instance.getCabMarker()
        return vehicles.map {
            MapMarkerDetails(
                    id = "car" + it.id,
                    position = PointLatLng(it.latitude, it.longitude),
                    icon = icon)
        }
    }

    /**
     * A null bundle, or one without the key, yields EmptyResource.
     */
    private fun Bundle?.addressFromBundle(key: String): Resource<Address> {
        val address = this?.getSerializable(key) as Address?
        return if (address != null) Success(address) else EmptyResource()
    }

    override fun getResultObservable(): Observable<List<MapMarkerDetails>> = markersSubject

    companion object {
        /**
         * Template at PointLatLng.ZERO. The copies below keep its id for the start marker and
         * replace only the icon, or the id and icon for the destination; real positions are set
         * when markers are built.
         */
        private val pickupMarker = MapMarkerDetails(
                id = "pickup",
                position = PointLatLng.ZERO,
                icon = MarkerIcon.Default)
        private val startMarker = pickupMarker.copy(icon = MapMarkers.instance.getGreenPinMarker())
        private val destinationMarker = pickupMarker.copy(id = "destination", icon = MapMarkers.instance.getRedPinMarker())
    }
}

/**
 * These keys are shared by saved instance state and the extras read from the address selection
 * result.
 */
private const val KEY_START = "start"
private const val KEY_DESTINATION = "destination"
private const val OPT_KEY_ROUTE_START_ADDRESS = "A-ADR"
private const val OPT_KEY_ROUTE_DESTINATION_ADDRESS = "Z-ADR"
/**
 * Request code used by both the swap and destination buttons. Which endpoint changed is read from
 * the result extras, not from the code.
 */
private const val RC_SELECT_ADDRESS = 0xC49
/**
 * Map-driven geocoding results closer than this distance to the previous one are dropped: a result
 * 0.05 km away is ignored, while one 0.15 km away is selected.
 */
private const val MIN_DISPLACEMENT_KM = 0.1
