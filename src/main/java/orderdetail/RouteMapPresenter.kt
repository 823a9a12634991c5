/*
 * Turns start and end points into map markers, route polylines and camera bounds, and keeps a map
 * in step with them. Each updateRoute call pushes a triple into a BehaviorSubject. A switchMap
 * builds the overlays from that triple, fetching a road route from the repository when asked. The
 * latest result is replayed to both subscriptions made in attach: one sends the overlays to a
 * MapUpdatesSource, the other refits the camera. Updates that arrive before attach are not lost,
 * since the subject keeps the latest triple.
 */
package orderdetail

import android.content.Context
import android.util.TypedValue
import app.map.model.CameraUpdate
import app.map.model.LatLngBounds
import app.map.model.PointLatLng
import app.map.model.Zoom
import app.map.polyline.MapMarkerDetails
import app.map.polyline.PolylineDetails
import app.map.polyline.PolylineStyle
import app.maps.MapMarkers
import eu.syrelio.features.map.MapContract
import eu.syrelio.features.map.MapUpdatesSource
import eu.syrelio.features.map.RxSchedulers
import eu.syrelio.features.maps.order.RouteRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

class RouteMapPresenter(
    private val context: Context,
    private val routeRepository: RouteRepository,
) {

    /**
     * Assigned by attach, and replaced on each call to it.
     */
    private lateinit var mapAdapter: MapUpdatesSource

    /**
     * Holds the start point, the end point and whether to fetch a road route.
     */
    private val routeSubject = BehaviorSubject.create<Triple<PointLatLng?, PointLatLng?, Boolean>>()
    /**
     * switchMap drops a pending repository fetch once a newer triple arrives.
     * replay(1).autoConnect shares one upstream across subscribers and connects on the first
     * subscriber.
     */
    private val routeObservable = routeSubject
        .distinctUntilChanged()
        .switchMap { (start, end, fetchFromRepository) ->
            val markers = listOfNotNull(
                start?.let { mapDetails ->
                    MapMarkerDetails(
                        "start",
                        mapDetails,
                        MapMarkers.instance.getGreenPinMarker()
                    )
                },
                end?.let { mapDetails ->
                    MapMarkerDetails(
                        "end",
                        mapDetails,
                        MapMarkers.instance.getRedPinMarker()
                    )
                }
            )

            // Bounds start from whichever endpoints are present; a fetched route widens them
            // further.
            val boundsBuilder = LatLngBounds.Builder()
            start?.let { boundsBuilder.includePoint(it) }
            end?.let { boundsBuilder.includePoint(it) }

            // An end latitude of exactly 0.0 is treated like a missing end. For example, an end at
            // latitude 0.0 falls to the last branch, which shows markers only and draws no line.
            if (fetchFromRepository && start != null && end != null && end.lat != 0.0) {
                // Show the markers at once, then add the fetched route and widen the bounds to it
                routeRepository.getRoute(start, end)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { (points) ->
                        val polylineOverlays = markers + buildRoutePolylines(context, points)
                        // The startWith and onErrorReturnItem values call build() while the chain
                        // is assembled. They therefore keep the endpoints-only bounds, and only
                        // this item covers the route points.
                        points.forEach { boundsBuilder.includePoint(it) }
                        Pair(polylineOverlays, boundsBuilder.build())
                    }
                    .toObservable()
                    .startWith(Pair(markers, boundsBuilder.build()))
                    .onErrorReturnItem(Pair(markers, boundsBuilder.build()))
            } else if (start != null && end != null && end.lat != 0.0) {
                // Without a fetched route a straight geodesic line joins both points
                val polylineOverlays = buildRouteLines(start, end)
                // Two stacked lines are drawn over the two endpoints alone.
                Observable.just(Pair(markers + polylineOverlays, boundsBuilder.build()))
            } else {
                Observable.just(Pair(markers, boundsBuilder.build()))
            }
        }
        .replay(1)
        .autoConnect()

    /**
     * Disposing the returned composite ends both subscriptions, but the replayed route stream
     * stays connected.
     */
    fun attach(displayMap: Single<MapContract>): Disposable {
        val disposable = CompositeDisposable()

        mapAdapter = MapUpdatesSource(displayMap, RxSchedulers())
        // Only the overlays go to the adapter; the bounds feed the camera below.
        disposable += routeObservable
            .subscribe { mapAdapter.submitDetails(it.first) }

        // Converts 12dp to whole pixels; at density 3.0 this gives 36.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12F,
            context.resources.displayMetrics
        ).toInt()
        // Fit the camera to the route bounds on every map event or route change
        disposable += Observables.combineLatest(
            displayMap.flatMapObservable { map -> map.observeMapEvents() },
            routeObservable,
            displayMap.toObservable(),
        ) { _, routeUpdate, mapContract ->
            CameraUpdate.Bounds(
                latLngBounds = routeUpdate.second,
                padding = padding,
                animate = false,
                zoom = Zoom.InRange(12F, 16F)
            ) to mapContract
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (cameraUpdate, mapContract) ->
                mapContract.moveCamera(cameraUpdate)
            }

        return disposable
    }

    /**
     * A triple equal to the previous one is ignored by distinctUntilChanged.
     */
    fun updateRoute(start: PointLatLng?, end: PointLatLng?, fetchFromRoute: Boolean) {
        routeSubject.onNext(Triple(start, end, fetchFromRoute))
    }

    /**
     * getDimension returns pixels, and dividing by density turns them back into dp. For example,
     * 12px at density 3.0 gives 4. A solid line at 0.9 opacity sits under a dashed one at 1.0.
     */
    private fun buildRouteLines(start: PointLatLng, end: PointLatLng): List<PolylineDetails> {
        val displayMetrics = context.resources.displayMetrics
        val scale = displayMetrics.density

        val routePolylineWidth = context.resources
            .getDimension(eu.syrelio.R.dimen.route_polyline_width) / scale
        val routeForegroundPolylineWidth = context.resources
            .getDimension(eu.syrelio.R.dimen.route_foreground_polyline_width) / scale

        return listOf(
            PolylineDetails(
                "geodesic",
                listOf(start, end),
                context.getColor(eu.syrelio.R.color.route_polyline),
                routePolylineWidth,
                PolylineStyle.SOLID,
                0.9F,
                true,
            ),
            PolylineDetails(
                "geodesic_foreground",
                listOf(start, end),
                context.getColor(eu.syrelio.R.color.route_foreground_polyline),
                routeForegroundPolylineWidth,
                PolylineStyle.DASHED,
                1.0f,
                true,
            ),
        )
    }

    companion object {

        /**
         * Uses the same widths and colors as buildRouteLines but draws both lines solid over the
         * full point list, and both carry the id "route". It takes the context as a parameter, so
         * it can be called without a presenter.
         */
        fun buildRoutePolylines(
            context: Context,
            points: List<PointLatLng>,
        ): List<PolylineDetails> {
            val displayMetrics = context.resources.displayMetrics
            val scale = displayMetrics.density

            val routePolylineWidth = context.resources
                .getDimension(eu.syrelio.R.dimen.route_polyline_width) / scale
            val routeForegroundPolylineWidth = context.resources
                .getDimension(eu.syrelio.R.dimen.route_foreground_polyline_width) / scale

            return listOf(
                PolylineDetails(
                    "route",
                    points,
                    context.getColor(eu.syrelio.R.color.route_polyline),
                    routePolylineWidth,
                    PolylineStyle.SOLID,
                    0.9F,
                    false,
                ),
                PolylineDetails(
                    "route",
                    points,
                    context.getColor(eu.syrelio.R.color.route_foreground_polyline),
                    routeForegroundPolylineWidth,
                    PolylineStyle.SOLID,
                    1.0f,
                    false,
                ),
            )
        }
    }
}
