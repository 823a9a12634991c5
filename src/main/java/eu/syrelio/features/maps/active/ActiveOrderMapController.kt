/*
 * Shows an order in progress on the map. startOrderTracking places a car marker at
 * PointLatLng.ZERO. It then merges three Completables that run side by side: one draws the route
 * overlays, one moves the car marker and the camera, and one updates the destination label with
 * the arrival time. The label branch never signals completion, so the merged result ends only on
 * disposal or on an error from the route branch. On disposal, each branch removes what it added,
 * posting that work to the UI thread.
 */
package eu.syrelio.features.maps.active

import android.content.res.Resources
import cab.CabAnimator
import routing.Polyline2
import app.delegate.toLatLng
import destination.DestinationModel
import destination.DisplayInfo
import destination.DestinationOverlay
import eu.syrelio.api.model.order.Order
import eu.syrelio.features.map.MapContract
import eu.syrelio.features.map.MarkerIcon
import eu.syrelio.features.maps.MapsActivity
import eu.syrelio.features.maps.camera.CameraUpdate
import eu.syrelio.features.maps.order.RouteRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import app.location2.LocationAccuracy
import app.location2.LocationProvider
import app.maps.MapMarkers
import app.map.model.LatLngBounds
import app.map.model.PointLatLng
import app.map.model.Zoom
import orderdetail.RouteMapPresenter
import app.map.polyline.MapMarkerDetails
import app.map.polyline.MapOverlayHandle
import app.map.polyline.MapPolyline
import app.map.polyline.PolylineManager
import results.BaseActivity
import kotlin.time.Duration.Companion.seconds

internal class ActiveOrderMapController(
    private val location: LocationProvider,
    private val activity: BaseActivity,
    private val router: RouteRepository,
    private val mapAddressAdapter: DestinationOverlay
) {

    private val resources: Resources = activity.resources

    /**
     * Adds one overlay for each polyline detail built from the route points. fetchRouteCompletable
     * calls this on the main thread once the route arrives.
     */
    private fun addMarkersCompletable(
        markers: PolylineManager,
        route: Polyline2
    ): Completable {
        val polylineDetails = RouteMapPresenter.buildRoutePolylines(activity, route.points)
        val overlays = polylineDetails.map { markers.addPolylineOverlay(it) }

        // Keeps the route overlays on the map until the subscription is disposed
        return Completable.never().doFinally { removeMarkersOnUiThread(overlays) }
    }

    private fun removeMarkersOnUiThread(markers: List<MapOverlayHandle>) {
        // Disposal can happen on any thread, so the overlay removal is posted to the UI thread.
        activity.runOnUiThread {
            markers.forEach { it.remove() }
        }
    }

    /**
     * With a start point, the camera frames both points. Without one, it centres on the
     * destination and animates there.
     */
    private fun showRoute(start: PointLatLng?, destination: PointLatLng) {
        val cameraUpdate = if (start != null) {
            val bounds = LatLngBounds(destination, start)
            // For 64 dp of padding this gives 64 px at density 1 and 192 px at density 3. Zoom is
            // capped at 18 and the move is not animated.
            val padding = (64 * resources.displayMetrics.density).toInt()
            val zoom = Zoom.InRange(max = 18f)
            CameraUpdate.Bounds(bounds, padding, animated = false, zoom = zoom, clampToDefaultZoom = true)
        } else {
            CameraUpdate.Position(destination, keepZoom = false, animated = true)
        }

        // Requires the activity to be a MapsActivity, or the cast throws.
        val mapActivity = activity as MapsActivity
        mapActivity.moveCamera(cameraUpdate)
    }

    /**
     * Observes on the main thread before adding overlays. An empty route Maybe completes without
     * drawing anything.
     */
    private fun fetchRouteCompletable(map: MapContract, onRoute: Maybe<Polyline2>): Completable {
        return onRoute
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { route -> addMarkersCompletable(map.getMapModel(), route) }
    }

    private fun createCabCompletable(
        marker: MapPolyline,
        order: Order,
        cabAnimator: CabAnimator,
        updates: Observable<Order>
    ): Completable {
        // If the order uses the device position, positions come from location updates every 2
        // seconds, keeping only FINE fixes. Otherwise they come from order updates that carry a
        // car position.
        val carPosition: Observable<PointLatLng?> = if (order.useDevicePosition) {
            location.locationUpdates(2.seconds)
                .filter { it.accuracy == LocationAccuracy.FINE }
                .map { it.location.toLatLng() }
        } else {
            updates.filter { it.carPosition != null }.map { it.carPosition?.let { p -> PointLatLng(p.latitude, p.longitude) } }
        }

        return carPosition
            .doFinally { removeCabMarkerOnUiThread(marker, cabAnimator) }
            .doOnNext {
                // For each position, the camera reframes between the order destination and the
                // car, then the marker is animated to it.
                showRoute(order.destinationAddress?.toLatLng(), it!!)
                cabAnimator.animate(2, it)
            }
            .doOnError {
                // On error, the camera frames the destination and the start address instead.
                // onErrorComplete then stops the error from failing the merged tracking
                // Completable.
                showRoute(order.destinationAddress?.toLatLng(), order.startAddress.toLatLng())
            }
            .ignoreElements()
            .onErrorComplete()
    }

    private fun removeCabMarkerOnUiThread(marker: MapPolyline, cabAnimator: CabAnimator) {
        activity.runOnUiThread {
            marker.remove()
            cabAnimator.stop()
        }
    }

    fun startOrderTracking(
        map: MapContract,
        cabAnimator: CabAnimator,
        order: Order,
        orderUpdates: Observable<Order>
    ): Completable {
        val defaultMarker = MapMarkers.instance.carMarker
        // When the order has a vehicle icon URL, it is loaded with the default car marker as
        // fallback. Otherwise the default marker is used.
        val icon = order.mapIcons.vehicle
            ?.let { MarkerIcon.Url(it, defaultMarker) }
            ?: defaultMarker

        // The marker sits at PointLatLng.ZERO until the first car position arrives.
        val marker = map.getMapModel()
            .addPolyline(MapMarkerDetails(id = "en_route_car", position = PointLatLng.ZERO, icon = icon))

        // The animator gets the marker before any position reaches animate in
        // createCabCompletable.
        cabAnimator.setMarker(marker)

        val routeCompletable = fetchRouteCompletable(
            map = map,
            onRoute = router.observeRoute(order.startAddress, order.destinationAddress)
        )

        val cabCompletable = createCabCompletable(marker, order, cabAnimator, orderUpdates)

        // Disposing the merged Completable disposes all three branches, which runs each branch's
        // cleanup.
        return Completable.merge(
            listOf(subscribeToOrderUpdates(orderUpdates), cabCompletable, routeCompletable)
        )
    }

    private fun subscribeToOrderUpdates(
        orderUpdates: Observable<Order>
    ): Completable {
        // The emitter is never completed, so the destination label keeps updating until disposal.
        return Completable.create { emitter ->
            val subscription = orderUpdates
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val time = it.timeOfArrival?.toLocalTime()
                    val destinationAddressText =
                        DestinationModel(DisplayInfo.Time(time), it.destinationAddress?.toLatLng() ?: PointLatLng.ZERO)
                    mapAddressAdapter.update(destinationAddressText)
                }

            // On disposal, stops listening and resets the label to its default on the UI thread.
            emitter.setDisposable(
                Disposables.fromAction {
                    subscription.dispose()
                    activity.runOnUiThread {
                        mapAddressAdapter.update(DestinationModel.default)
                    }
                }
            )
        }
    }

    companion object
}
