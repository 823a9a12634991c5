package eu.syrelio.features.maps.order.target

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import app.greeting.GreetingProvider
import app.resource.Resource
import app.resource.Resource.EmptyResource
import app.resource.Resource.Success
import app.user.UserManager
import app.user.UserViewModel
import app.validation.ConnectivityObserver
import com.jakewharton.rxrelay2.BehaviorRelay
import eu.syrelio.R
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.OptionValueAddress
import eu.syrelio.common.brandingconfig.BrandingData
import eu.syrelio.features.maps.address.AddressSelectionActivity
import eu.syrelio.features.maps.order.AccurateLocationSource
import eu.syrelio.features.maps.order.AddressPreviewView
import eu.syrelio.features.maps.order.OrderPartFragment
import eu.syrelio.features.maps.order.OrderViewModel
import eu.syrelio.features.maps.order.RouteEndpoint.VariableEndpoint
import eu.syrelio.features.maps.order.getOrderViewModel
import geocoding.ReactiveGeocoder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import map.insets.observePaddingInset

/**
 * The destination step of the order flow: the pickup follows the map centre, where the pin shows
 * the address it resolves, and the user picks the destination in AddressSelectionActivity. The picked route is put on the order under the
 * route address options.
 */
class DestinationSelectionFragment : OrderPartFragment() {

    private val orderViewModel: OrderViewModel by lazy(this::getOrderViewModel)

    /**
     * The pickup geocoded from the map centre, and the destination picked last. Both start empty.
     */
    private val startSubject = BehaviorRelay.createDefault<Resource<Address>>(EmptyResource())
    private val destinationSubject = BehaviorRelay.createDefault<Resource<Address>>(EmptyResource())

    // Set by DestinationSelectionInjector.
    lateinit var brandingData: BrandingData
    lateinit var cabPresenter: DestinationMarkerViewModel
    lateinit var geoCodingService: ReactiveGeocoder
    lateinit var greetingHandler: GreetingProvider
    lateinit var internetConnection: ConnectivityObserver
    internal lateinit var locationPresenter: AccurateLocationSource
    lateinit var userManager: UserManager
    lateinit var userRepository: UserViewModel

    override val layoutId: Int
        get() = R.layout.map_fragment_destination_selection

    override fun onStart() {
        super.onStart()
        // Geocode the camera target whenever the map moves and select it as the pickup address
        stopDisposables.add(getMapSource()
                .flatMapObservable { map -> map.observeLocation() }
                .flatMapMaybe { pos -> geoCodingService.geocode(pos.target) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    startSubject.accept(Success(it))
                    orderViewModel.selectAddress(it)
                })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val destinationAddress = ViewCompat.requireViewById<AddressPreviewView>(view, R.id.destinationAddress)
        val destinationButton = ViewCompat.requireViewById<Button>(view, R.id.destinationButton)
        val marker = ViewCompat.requireViewById<DestinationMarkerView>(view, R.id.destinationMarker)

        // The pin stands at the map's centre (the map's padding and this view's own taken into
        // account) with the pickup resolved there on its card.
        startSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { marker.address = AddressState.Pin(address = it.data) }
                .addTo(viewDisposables)
        getMapSource().flatMapObservable { it.observeMapEvents() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { marker.mapInsets = it }
                .addTo(viewDisposables)
        observePaddingInset(2, view).subscribe { marker.parentInsets = it.insets }.addTo(viewDisposables)

        destinationSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { destinationAddress.setAddress(it) }
                .addTo(viewDisposables)
        // The picker opens on the destination input, with the current pickup as start.
        destinationButton.setOnClickListener {
            val intent = AddressSelectionActivity.newRouteIntent(requireContext(),
                    VariableEndpoint(startSubject.value?.data),
                    VariableEndpoint(destinationSubject.value?.data),
                    false)
            startActivityForResult(intent, RC_SELECT_DESTINATION)
        }
        // Tapping the pin's card opens the picker on the pickup, starting from the pinned address.
        marker.onPinClickedListener = { address ->
            val intent = AddressSelectionActivity.newRouteIntent(requireContext(),
                    VariableEndpoint(address),
                    VariableEndpoint(destinationSubject.value?.data),
                    true)
            startActivityForResult(intent, RC_SELECT_DESTINATION)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SELECT_DESTINATION && resultCode == Activity.RESULT_OK && data != null) {
            val start = data.getSerializableExtra(KEY_START) as Address?
            val destination = data.getSerializableExtra(KEY_DESTINATION) as Address?
            if (start != null) {
                startSubject.accept(Success(start))
                orderViewModel.putOptionValue(OPT_KEY_ROUTE_START_ADDRESS, OptionValueAddress(OPT_KEY_ROUTE_START_ADDRESS, start))
            }
            destinationSubject.accept(if (destination != null) Success(destination) else EmptyResource())
            orderViewModel.putOptionValue(OPT_KEY_ROUTE_DESTINATION_ADDRESS,
                    if (destination != null) OptionValueAddress(OPT_KEY_ROUTE_DESTINATION_ADDRESS, destination) else null)
            orderViewModel.setLoading()
        }
    }
}

/**
 * The result extras of AddressSelectionActivity.
 */
private const val KEY_START = "start"
private const val KEY_DESTINATION = "destination"
/**
 * Option keys under which the chosen route addresses are put on the order.
 */
private const val OPT_KEY_ROUTE_START_ADDRESS = "A-ADR"
private const val OPT_KEY_ROUTE_DESTINATION_ADDRESS = "Z-ADR"
private const val RC_SELECT_DESTINATION = 0xC4A
