/*
 * Draws a trip's start and destination on a MapOverlayLayout: each end gets an icon marker plus an
 * inflated label card, and a dashed drawable shows the route between them. Assigning routeState
 * drives everything. It rebinds both cards and markers, recomputes the departure and arrival times
 * shown on them, and subscribes to the trip's route to feed the dashed drawable. onAttach must run
 * first, because it creates the views and drawable on the first attach and reuses them later;
 * until then routeState changes are stored but not shown. While the start card is on a window,
 * minute-tick broadcasts refresh the times.
 */
package app.maps.overlay

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.binding.DestinationRouteBinding
import app.binding.StartRouteBinding
import app.core.DrawableIds
import app.core.ResourceIds
import app.delegate.createDisposable
import app.delegate.toLatLng
import app.map.model.PointLatLng
import app.resource.Resource
import app.ui.clearClickListener
import app.ui.observeBroadcasts
import eu.syrelio.api.model.order.Address
import eu.syrelio.features.maps.MapOverlayLayout
import eu.syrelio.features.maps.order.ContentLoadingFrameLayout
import eu.syrelio.features.maps.order.DashedRouteDrawable
import eu.syrelio.features.maps.order.RouteEndpoint
import eu.syrelio.features.maps.order.TripInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.NumberFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import routing.Polyline2
import eu.syrelio.api.model.order.DistanceInfo
import io.reactivex.Maybe

class RouteOverlay() : MapOverlayLayout.OverlayAdapter {

    /**
     * Both holders are created together in the first onAttach, so updateMarkers checks only start
     * to know that every lateinit view exists.
     */
    private lateinit var start: MarkerHolder
    private lateinit var destination: MarkerHolder

    private lateinit var startMarker: ImageView
    private lateinit var destinationMarker: ImageView
    private lateinit var routeDrawable: DashedRouteDrawable
    /**
     * Last route received for the current routeState; cleared at the start of each fetch.
     */
    private var route: Polyline2? = null
    private val numberFormat = NumberFormat.getIntegerInstance()
    private val timeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)

    var startClick: () -> Unit = {}
    var endClick: () -> Unit = {}

    /**
     * Subscription to minute-tick broadcasts, created when the start card is attached to a window
     * and disposed when it is detached.
     */
    private var timer: Disposable? by createDisposable()
    /**
     * Subscription to the current route Maybe; reassigned on each fetch and disposed when either
     * endpoint lacks an address.
     */
    private var fetchRoute: Disposable? by createDisposable()
    /**
     * Bound to the looper of the thread that constructs the overlay; it is used only to delay the
     * route animation.
     */
    private val handler = Handler()

    var routeState: TripInfo = TripInfo.getEmpty()
        set(value) {
            // Equal values are ignored, so reassigning the same TripInfo neither rebinds views nor
            // resubscribes to the route.
            if (value != field) {
                field = value
                updateMarkers()
            }
        }

    private fun updateMarkers() {
        // Before the first onAttach the views do not exist; the state is kept and applied by the
        // updateMarkers call at the end of onAttach.
        if (!::start.isInitialized) {
            return
        }
        val routeState = this.routeState
        start.bind(startMarker, routeState.start, startClick)
        destination.bind(destinationMarker, routeState.destination, endClick)

        updateTimes()

        fetchRoute()
    }

    /**
     * Both endpoints need an address; otherwise any pending route subscription is disposed and the
     * drawn route is cleared.
     */
    private fun fetchRoute() {
        route = null
        val routeState = this.routeState
        val start = routeState.start.address
        val dest = routeState.destination.address

        if (start == null || dest == null) {
            fetchRoute?.dispose()
            routeDrawable.setPoints(null)
            return
        }

        // Results arrive on the main thread. An error completes silently and leaves the route
        // undrawn, and an empty Maybe never reaches setRoute2.
        fetchRoute = (routeState.route as Maybe<Polyline2>)
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete()
            .subscribe(::setRoute2)
    }

    private fun drawRoute() {
        val points = route?.points
        // An empty or missing point list leaves whatever the drawable already shows.
        if (points != null && points.isNotEmpty()) {
            routeDrawable.setPoints(points)
        }
    }

    private fun setRoute2(route: Polyline2) {
        this.route = route
        drawRoute()
        // Removing the callback first restarts the 500 ms delay, so routes arriving in quick
        // succession start the animation once, half a second after the last one.
        handler.removeCallbacks(updateRunnable)
        handler.postDelayed(updateRunnable, 500)
    }

    private val updateRunnable = Runnable { startRouteAnimation() }

    private fun startRouteAnimation() {
        routeDrawable.start()
    }

    private fun updateTimes() {
        val earliestDeparture = routeState.earliestDeparture
        val departure = routeState.departure
        // eta falls back to 0 minutes whenever the distance data is not a DistanceInfo, for
        // example while it is loading or after it has failed.
        val eta = (routeState.distanceInfo.data as? DistanceInfo)?.durationMinutes?.toLong() ?: 0L

        // when choose departure is set before now set is to just now plus the minimum waiting time
        val wouldBeDeparture = LocalDateTime.now().plusMinutes(earliestDeparture ?: 0L)
        // use either the chosen departure time, if after "would be departure" otherwise "would be departure"
        val totalDeparture =
            if (departure == null || departure.isBefore(wouldBeDeparture)) wouldBeDeparture
            else departure
        // Example: at 10:00 with earliestDeparture 15, a chosen departure of 10:05 and an eta of
        // 20, wouldBeDeparture is 10:15, which beats 10:05, so totalDeparture is 10:15 and
        // totalArrival is 10:35.
        val totalArrival = totalDeparture.plusMinutes(eta)


        // hasTimes is true when either time input is set, and error covers empty and failed
        // distance lookups; together they decide the start frame's setLoading flag.
        val hasTimes = earliestDeparture != null || departure != null
        val error = routeState.distanceInfo is Resource.EmptyResource ||
                routeState.distanceInfo is Resource.ErrorResource
        val showStartIndicator = hasTimes || error
        start.frame.setLoading(showStartIndicator)

        if (showStartIndicator) {
            // Inside this branch, !hasTimes can only mean the error case, so the click area
            // appears only then.
            start.clickArea.isVisible = !hasTimes

            val binding = start.binding as StartRouteBinding
            // A chosen departure shows as a clock time; without one, the card shows the
            // earliest-departure wait in minutes.
            binding.duration.isVisible = hasTimes && departure == null
            binding.timeOfArrival.isVisible = hasTimes && departure != null

            if (departure != null) {
                // This shows totalDeparture rather than the chosen time, so a chosen 10:05 that is
                // too early displays as 10:15 in the example above.
                binding.timeOfArrival.text = totalDeparture.format(timeFormatter)
            } else {
                // When earliestDeparture is also null, this is the error case, and the text
                // becomes 0 while the duration view stays hidden.
                binding.minutes.text = numberFormat.format(earliestDeparture ?: 0L)
            }
        }

        // An arrival time needs both a time input and a successful distance lookup; an error alone
        // shows the destination card's click area instead.
        val hasStart = hasTimes && (routeState.distanceInfo is Resource.Success)
        val showEndIndicator = hasStart || error
        destination.frame.setLoading(showEndIndicator)
        if (showEndIndicator) {
            destination.clickArea.isVisible = !hasStart
            val binding = destination.binding as DestinationRouteBinding
            binding.timeOfArrival.isVisible = hasStart
            // The text is set even while the view is hidden; in the error case it equals
            // totalDeparture, because eta is 0.
            binding.timeOfArrival.text = totalArrival.format(timeFormatter)
        }
    }

    /**
     * Views are created only on the first attach and are re-added to each later parent together
     * with their existing listeners.
     */
    override fun onAttach(parent: MapOverlayLayout) {
        if (!::start.isInitialized) {
            start = MarkerHolder(
                StartRouteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            // Whenever start is displaying the duration the minutes need updating when ticking
            start.binding.root.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                // Ticks are observed only when the view's context is an Activity; otherwise the
                // times refresh only on state changes.
                override fun onViewAttachedToWindow(v: View) {
                    val activity = v.context as? Activity ?: return
                    timer = activity.observeBroadcasts(IntentFilter(Intent.ACTION_TIME_TICK))
                        .subscribe {
                            updateTimes()
                        }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    timer?.dispose()
                }
            })
            destination = MarkerHolder(
                DestinationRouteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            startMarker = ImageView(parent.context).apply {
                setImageResource(DrawableIds.startMarkerIcon)
            }
            destinationMarker = ImageView(parent.context).apply {
                setImageResource(DrawableIds.destinationMarkerIcon)
            }
            routeDrawable = DashedRouteDrawable(parent.context)
        }
        // The ImageViews have no layout params until addView supplies the parent's defaults, so
        // the casts below must follow these calls.
        parent.addView(start.binding.root)
        parent.addView(destination.binding.root)
        parent.addView(startMarker)
        parent.addView(destinationMarker)
        parent.route = routeDrawable
        val density = parent.resources.displayMetrics.density
        // 16 dp in pixels, for example 32 at density 2.0, set as each card's verticalGap.
        val gap = (16 * density).toInt()
        (start.binding.root.layoutParams as MapOverlayLayout.LatLngLayoutParams).verticalGap = gap
        (destination.binding.root.layoutParams as MapOverlayLayout.LatLngLayoutParams).verticalGap =
            gap
        (startMarker.layoutParams as MapOverlayLayout.LatLngLayoutParams).centered = true
        (destinationMarker.layoutParams as MapOverlayLayout.LatLngLayoutParams).centered = true
        // Applies any routeState assigned before the first attach or between attaches.
        updateMarkers()
    }

    /**
     * The views and drawable are kept for the next attach; the tick timer is disposed by the
     * detach listener when the start card leaves the window.
     */
    override fun onDetach(parent: MapOverlayLayout) {
        parent.removeView(start.binding.root)
        parent.removeView(destination.binding.root)
        parent.removeView(startMarker)
        parent.removeView(destinationMarker)
        parent.route = null
    }

    /**
     * Finds shared child views by id in either card layout, so both bindings must contain all six
     * ids or construction throws.
     */
    class MarkerHolder(val binding: ViewBinding) {

        private val durationView: TextView = ViewCompat.requireViewById(binding.root, ResourceIds.durationView)
        private val containerView: View = ViewCompat.requireViewById(binding.root, ResourceIds.containerView)
        private val contentFrame: ContentLoadingFrameLayout = ViewCompat.requireViewById(binding.root, ResourceIds.contentFrame)
        private val addressView: TextView = ViewCompat.requireViewById(binding.root, ResourceIds.addressView)
        private val detailView: TextView = ViewCompat.requireViewById(binding.root, ResourceIds.detailView)
        val clickArea: View = ViewCompat.requireViewById(binding.root, ResourceIds.clickArea)

        val frame: ContentLoadingFrameLayout
            get() = contentFrame

        private fun bindClick(isFixed : Boolean, onClick: () -> Unit) {
            // Fixed endpoints hide the container and drop the click listener; other endpoints call
            // onClick when the card is tapped.
            containerView.isVisible = !isFixed
            if (isFixed) {
                binding.root.clearClickListener()
            } else {
                binding.root.setOnClickListener { onClick.invoke() }
            }
        }

        private fun bindAddress(lines: List<String>, address: Address) {
            // The first display line is the title, falling back to the station name when the list
            // is empty; a non-blank second line replaces the duration view.
            val title = lines.firstOrNull() ?: address.stationName
            val detail = lines.getOrNull(1)
            val noDetail = detail.isNullOrBlank()

            addressView.text = title
            durationView.isVisible = noDetail
            detailView.isVisible = !noDetail
            detailView.text = detail
        }

        private fun applyAlignment(position: PointLatLng?, view: View) {
            // A missing address places both the card and the marker at PointLatLng.ZERO.
            val location = position ?: PointLatLng.ZERO
            (binding.root.layoutParams as MapOverlayLayout.LatLngLayoutParams).position = location
            (view.layoutParams as MapOverlayLayout.LatLngLayoutParams).position = location
        }

        fun bind(marker: View, selection: RouteEndpoint, onClick: () -> Unit) {
            val address = selection.address
            applyAlignment(address?.toLatLng(), marker)

            val lines = address?.shortDisplayLines
            // When the address or its display lines are null, the text and click handling keep
            // their previous values, and only the position is updated.
            if (lines != null && address != null) {
                bindAddress(lines, address)
                bindClick(selection is RouteEndpoint.FixedEndpoint, onClick)
            }
        }
    }
}
