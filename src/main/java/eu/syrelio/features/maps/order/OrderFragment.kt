/*
 * Nests small single-purpose helpers inside the order map fragment. They map insets and camera
 * updates, time the location-accuracy warning, pick a departure from the current location fix, log
 * load errors, and open station or address selection when a route endpoint is tapped. Each helper
 * keeps only what its constructor receives, and several just forward a call to a method of the
 * fragment. The only state passed onward is in StateConsumer, which pushes warnings into the relay
 * it was given.
 */
package eu.syrelio.features.maps.order

import app.analytics.Analytics
import app.analytics.AnalyticsCategory
import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.deeplink.PickupLocation
import eu.syrelio.R
import eu.syrelio.api.model.order.Product
import eu.syrelio.databinding.FragmentOrderBinding
import eu.syrelio.features.maps.FullScreenStatus
import eu.syrelio.features.maps.MapWarning
import eu.syrelio.features.maps.ToolbarStyler
import eu.syrelio.features.maps.address.AddressSelectionActivity
import eu.syrelio.features.maps.camera.CameraState
import eu.syrelio.features.stationselection.StationSelectionActivity
import eu.syrelio.locationstate.LocationState
import geo.CameraUpdate
import app.map.model.Insets
import app.map.model.LocatedPoint
import app.map.model.PointLatLng
import map.insets.ViewInset as PriorityInsets
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.Optional
import java.util.concurrent.TimeUnit
import app.log.Logger
import app.delegate.toLatLng
import app.order.OrderSnapshot
import com.jakewharton.rxrelay2.Relay
import app.resource.Resource
import routing.Polyline2 as Polyline

class OrderFragment : OrderPartFragment(R.layout.fragment_order) {

    object LocationWrapper {
        /**
         * Wraps the given insets with an edges value of 30, the same value RouteZipper uses when
         * it combines two of them.
         */
        fun map(it: Insets) = PriorityInsets(30, it)
    }

    class DefaultStartLocationLoader(private val fragment: OrderFragment) {
        fun loadStartLocation() {
            fragment.loadDefaultStartLocation()
        }
    }

    class StepFilter(private val includeNone: Boolean) {
        /**
         * && binds tighter than ||, so a Resolution step always matches, and a None step matches
         * only when includeNone is true.
         */
        fun matches(step: Step) =
            step is Step.Resolution || includeNone && step is Step.None
    }

    class ErrorLogger {
        fun logError(err: Throwable) {
            // The breadcrumb is logged before the exception is recorded, so Crashlytics attaches
            // the message to that non-fatal report.
            FirebaseCrashlytics.getInstance().log("Failed loading order")
            FirebaseCrashlytics.getInstance().recordException(err)
        }
    }

    class ErrorResultMapper {
        /**
         * The error resource carries no data, only the throwable.
         */
        fun toErrorResult(it: Throwable) = Resource.ErrorResource<OrderSnapshot>(null, it)
    }

    class ProductNamesMapper {
        fun mapProductNames(all: List<ToolbarStyler.StatusSource>) =
            all.map { it.observeStatus() }
    }

    class ListToObservable {
        fun toObservable(list: List<Observable<FullScreenStatus>>) =
            Observable.merge(list).O(FullScreenStatus.DEFAULT)
    }


    class OrderViewModelProvider(private val fragment: OrderPartFragment) {
        fun invoke(): OrderViewModel {
            return fragment.obtainViewModel(OrderViewModel::class.java)
        }
    }

    data class Departure(val point: PointLatLng, val jsonString: String)

    class DepartureFinder(private val pickup: PickupLocation) {
        // Location fixes with an accuracy value above 15 are not used as departure.
        fun findDeparture(currentLocationPoint: LocatedPoint): Maybe<Optional<Departure>> {
            // The comparison is strict: accuracy 15.0 yields a departure, while 15.1 yields an
            // empty Maybe that completes without emitting, not an emitted empty Optional.
            return if (currentLocationPoint.accuracy > 15.0f) {
                Maybe.empty()
            } else {
                Maybe.just(
                    Optional.of(Departure(
                        point = currentLocationPoint.point,
                        jsonString = (pickup as PickupLocation.CurrentLocation).jsonString
                    ))
                )
            }
        }
    }

    object OrderBinder {
        fun bindView(view: View) = FragmentOrderBinding.bind(view)
    }

    class NotEmptyCheck {
        fun isNotEmpty(list: List<*>) = list.isNotEmpty()
    }

    class CameraUpdateMapper {

        /**
         * Only Position and Bounds updates map to a camera move; any other CameraUpdate subtype
         * throws.
         */
        fun toCameraState(it: CameraUpdate): CameraState.Move = when (it) {
            is CameraUpdate.Position -> CameraState.MoveTo(
                it.latLng
            )
            is CameraUpdate.Bounds -> CameraState.FitBounds(
                it.bounds,
                it.padding
            )
            else -> throw Exception()
        }
    }

    class RouteMerger(private val extra: List<Any>) {
        /**
         * The extra items come after the route points in the result, so it is typed as a list of
         * Any.
         */
        fun mergeRoute(route: Polyline) = route.points + extra
    }

    class LocationStateFilter {

        fun shouldBeDisplayed(p0: LocationState) =
            MapWarning.LocationAccuracyWarning.shouldBeDisplayed(p0)
    }

    class ConstantSource(private val source: Observable<MapWarning>) {

        fun constantSource(status: LocationState) = source
    }

    class LocationStateMapper {

        fun toLocationState(it: QualifiedAddress) = when (it) {
            is QualifiedAddress.Inexact -> MapWarning.LocationAccuracyWarning
            else -> MapWarning.NoWarning
        }
    }

    class TimerSource(private val source: Observable<QualifiedAddress?>) {
        /**
         * For an accuracy warning, the first of two events emits 0 and ends the stream: the
         * 5-second timer firing, or the address source completing. For example, if the source
         * completes after 2 s, 0 is emitted at 2 s. Every other warning emits 0 at once.
         */
        fun timerFor(it: MapWarning) =
            when (it) {
                is MapWarning.LocationAccuracyWarning ->
                    Observable.timer(5, TimeUnit.SECONDS)
                        .mergeWith(source.ignoreElements().andThen(Observable.just(0L)))
                        .take(1)
                else -> Observable.just(0L)
            }
    }

    class StateConsumer(private val relay: Relay<MapWarning>) {

        fun accept(p0: MapWarning) {
            relay.accept(p0)
        }
    }

    class ErrorReporter {
        fun reportError(e: Throwable?) {
            Logger.e(e)
        }
    }

    class ThrowableLogger {
        fun logThrowable(e: Throwable?) {
            Logger.e(e)
        }
    }

    class CameraWithDepartures(private val departures: List<Any>) {
        fun withDepartures(camera: CameraState) = Pair(
            camera,
            departures
        )
    }

    class RouteZipper : BiFunction<PriorityInsets, PriorityInsets, PriorityInsets> {
        /**
         * Priority values of both inputs are dropped. The result always has edges 30 and the two
         * insets combined with the Insets plus operator.
         */
        override fun apply(t1: PriorityInsets, t2: PriorityInsets) =
            PriorityInsets(edges = 30, insets = t1.insets + t2.insets)
    }

    class ProductSelector(private val stepper: OrderStepper) {
        fun selectProduct(item: Any) {
            // The item is cast to Product, so any other type throws ClassCastException before the
            // stepper is reached.
            stepper.setProduct(item as Product)
        }
    }

    class StartPointClickHandler(
        private val snapshot: OrderSnapshot,
        private val fragment: OrderFragment
    ) {

        fun onStartClicked() {
            // The check smart-casts snapshot.start, so the station-only fields rawStation and
            // productId can be read in this branch.
            if (snapshot.start is RouteEndpoint.StationEndpoint) {
                Analytics.trackEventWithParams(
                    AnalyticsCategory.ORDER,
                    "START_STATION_CLICKED"
                )
                // The map icons come from the current price flow data, but only when that data is
                // a Product; otherwise null is passed. Station selection is started with its own
                // request code, 49592, unlike the address path.
                fragment.startActivityForResult(
                    StationSelectionActivity.createIntent(
                        fragment.requireContext(),
                        (fragment.presenter.priceFlow.invoke().data as Product?)?.mapIcons,
                        snapshot.start.rawStation,
                        snapshot.start.rawStation.station?.toLatLng()!!,
                        snapshot.start.address,
                        snapshot.destination.address,
                        snapshot.start.productId
                    ),
                    49592
                )
            } else {
                Analytics.trackEventWithParams(
                    AnalyticsCategory.ORDER,
                    "START_ADDRESS_CLICKED"
                )
                // The true flag marks the start endpoint as the one being edited;
                // DestinationClickHandler passes false with the same request code, 49591.
                fragment.startActivityForResult(
                    AddressSelectionActivity.factory.createIntent(
                        fragment.requireContext(),
                        snapshot.start, snapshot.destination, true
                    ),
                    49591
                )
            }
        }
    }

    class DestinationClickHandler(
        private val snapshot: OrderSnapshot,
        private val fragment: OrderFragment
    ) {

        fun onDestinationClicked() {
            // Mirrors the start handler with the endpoints swapped. The station request code is
            // 49593, while the address path shares 49591 with the start handler.
            if (snapshot.destination is RouteEndpoint.StationEndpoint) {
                Analytics.trackEventWithParams(
                    AnalyticsCategory.ORDER,
                    "DESTINATION_STATION_CLICKED"
                )
                fragment.startActivityForResult(
                    StationSelectionActivity.createIntent(
                        fragment.requireContext(),
                        (fragment.presenter.priceFlow.invoke().data as Product?)?.mapIcons,
                        snapshot.destination.rawStation,
                        snapshot.destination.rawStation.station?.toLatLng()!!,
                        snapshot.start.address,
                        snapshot.destination.address,
                        snapshot.destination.productId
                    ),
                    49593
                )
            } else {
                Analytics.trackEventWithParams(
                    AnalyticsCategory.ORDER,
                    "DESTINATION_ADDRESS_CLICKED"
                )
                fragment.startActivityForResult(
                    AddressSelectionActivity.factory.createIntent(
                        fragment.requireContext(),
                        snapshot.start, snapshot.destination, false
                    ),
                    49591
                )
            }
        }
    }

    class FinalStepsShower(private val fragment: OrderFragment) {
        fun showFinalSteps() {
            // This and the next two classes are thin adapters that expose a single fragment method
            // as a method of their own.
            fragment.showFinalSteps()
        }
    }

    class StepPopHandler(private val fragment: OrderFragment) {
        fun onStepPopped(p0: Step) = fragment.onStepPopped(p0)
    }

    class SendOrderHandler(private val fragment: OrderFragment) {
        fun sendOrder(p0: Boolean) = fragment.sendOrder(p0)
    }
}
