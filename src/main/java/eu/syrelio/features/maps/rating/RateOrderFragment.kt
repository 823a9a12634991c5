/*
 * Shows the rating screen for a finished order on the map: a driver card, a list of rating
 * criteria and a preview of the route. `ratingViewModel.stateSubject` fills the driver card, and
 * its first order value starts a route request whose markers and polylines move the map camera and
 * are pushed through `ratingRelay`. Star ratings from `RateOrderController` go to
 * `ratingViewModel.rate`, and ratings of 3 or less open a reason picker whose answer comes back
 * through `onActivityResult`. The rate button sends every criterion at once; on success, an
 * all-five rating first asks for an in-app review, then `subscribeMoveOn` waits on `submitRating`
 * and picks the next map screen.
 */
package eu.syrelio.features.maps.rating

import app.analytics.Analytics
import app.analytics.AnalyticsCategory
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import app.dialog3.InputDialogs.showInputDialog
import app.dialog.ErrorDialogs
import eu.syrelio.R
import eu.syrelio.api.model.order.CriteriaRating
import eu.syrelio.api.model.order.CriteriaReason
import eu.syrelio.api.model.order.SyvaNoData
import eu.syrelio.api.model.order.OptionSyvaNo
import eu.syrelio.api.model.order.OrderUpdate
import eu.syrelio.api.model.order.Value
import eu.syrelio.databinding.FragmentRateOrderBinding
import eu.syrelio.features.maps.MapBaseFragment
import eu.syrelio.features.maps.MapEvent
import eu.syrelio.features.maps.MapViewModel
import eu.syrelio.features.maps.MapsActivity
import eu.syrelio.features.maps.active.OrderMessageActivity
import eu.syrelio.features.maps.camera.CameraUpdate
import eu.syrelio.features.maps.order.ResultObservableProvider
import eu.syrelio.features.maps.order.RouteRepository
import eu.syrelio.viewmodels.suppliers.getRootFragmentViewModel
import eu.syrelio.viewmodels.suppliers.getViewModel
import app.delegate.createDisposable
import app.delegate.toLatLng
import app.map.model.Insets
import app.map.model.LatLngBounds
import map.insets.ViewInset as InsetEvent
import map.insets.observeBoundsInset
import map.insets.observeInsets
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import app.log.Logger
import app.maps.MapMarkers
import app.maps.MapStateSource
import app.maps.StateChecker
import app.map.polyline.MapMarkerDetails
import app.network.BackendApi
import com.jakewharton.rxrelay2.PublishRelay
import app.resource.dataValues
import app.resource.mapResourceData
import app.resource.withLoadingAndError
import app.review.ReviewFlow
import orderdetail.RouteMapPresenter
import app.ui.text.TextSource

/**
 * Acts as its own map state source, readiness checker and result provider, so the map host can
 * read its markers and trigger navigation through `isReady`.
 */
class RateOrderFragment : MapBaseFragment(), MapStateSource, StateChecker, ResultObservableProvider {

    companion object {
        /**
         * The order id travels in the arguments bundle, and `onViewCreated` reads it back under
         * the same key.
         */
        fun newInstance(orderId: String): Fragment {
            return RateOrderFragment().apply {
                arguments = (arguments ?: Bundle()).apply {
                    putString("orderId", orderId)
                }
            }
        }
    }

    @Inject
    lateinit var apiService: BackendApi

    @Inject
    lateinit var analytics: RatingReminder

    @Inject
    lateinit var routeRepository: RouteRepository

    @Inject
    lateinit var review: ReviewFlow

    @Inject
    lateinit var viewModelFactory: RatingViewModel.Factory

    /**
     * Scoped to the root fragment, so it is shared with the map host, and navigation goes through
     * it.
     */
    private val rootViewModel: MapViewModel by lazy {
        viewModels.getRootFragmentViewModel<MapViewModel>()
    }

    private val ratingViewModel: RatingViewModel by lazy {
        viewModels.getViewModel(RatingViewModel::class.java, viewModelFactory)
    }

    private val binding by lifecycleBinder(FragmentRateOrderBinding::bind)

    /**
     * Set in `onViewCreated`, so the API calls below must not run before the view exists.
     */
    private lateinit var orderId: String
    /**
     * Holds the low rating while the reason picker is open, so `onActivityResult` can resend it
     * with the chosen reason.
     */
    private var lastRating: CriteriaRating? = null

    private lateinit var controller: RateOrderController
    /**
     * As a `PublishRelay` it replays nothing, so a subscriber that attaches after the route
     * emission gets only later lists.
     */
    private val ratingRelay = PublishRelay.create<List<Any>>()

    private var sendRatingDisposable: Disposable? by createDisposable()
    private var routeDisposable: Disposable? by createDisposable()
    private var moveOnDisposable: Disposable? by createDisposable()

    override val layoutId: Int
        get() = R.layout.fragment_rate_order

    /**
     * Always emits a single `false`.
     */
    override fun observeState(): Observable<Boolean> {
        return Observable.just(false)
    }

    /**
     * Returns `true` at once; navigation happens later, when `submitRating` emits. Each call adds
     * one more move-on subscription.
     */
    override fun isReady(): Boolean {
        subscribeMoveOn()
        return true
    }

    override fun getResultObservable(): Observable<List<Any>> {
        return ratingRelay
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 451 matches the one passed to `startActivityForResult` in
        // `showReasonPicker`.
        if (requestCode == 451) {
            // A cancelled picker, or no pending rating, keeps the rating already sent by `onRate`,
            // without a reason.
            if (resultCode != Activity.RESULT_OK) return
            val rating = lastRating ?: return
            val ratingWithReason = rating.copy(
                reasonId = data?.getStringExtra("id"),
                reasonDescription = data?.getStringExtra("message")
            )

            ratingViewModel.rate(ratingWithReason)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument yields an empty id, which is then used in the API calls as it is.
        orderId = requireArguments().getString("orderId", "")

        // The float rating is cut by `toInt()`, but the picker check uses the float: 2.0 gives
        // rating 2 and opens the picker, while 3.5 gives rating 3 and does not. The rating is
        // recorded first and recorded again with its reason after the picker returns.
        controller = RateOrderController(
            onRate = { id, rating ->
                val ratingModel = CriteriaRating(id = id, rating = rating.toInt())
                ratingViewModel.rate(ratingModel)

                if (rating <= 3f) {
                    showReasonPicker(ratingModel)
                }
            },
            onClearRating = {
                ratingViewModel.clearOrder()
            }
        )

        binding.ratingList.adapter = controller.adapter
        binding.ratingList.layoutManager = LinearLayoutManager(requireContext())

        binding.backButton.setOnClickListener(this::onBackButtonClick)

        val routeMargin = resources.getDimensionPixelSize(R.dimen.route_margin)

        ratingViewModel.stateSubject
            .observeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { order ->
                val driverImage = order.data?.driverImage

                Glide.with(binding.driverImage)
                    .load(driverImage)
                    .placeholder(R.drawable.ic_driver_placeholder)
                    .circleCrop()
                    .into(binding.driverImage)

                // Try to hide all driver info if the order does not have any driver
                val driverName = order.data?.driverName
                binding.opCenterName.text = order.data?.opCenterName
                // Driver details are hidden when the name is null or empty.
                binding.driverInfo.isVisible = !driverName.isNullOrEmpty()

                // Takes the first option that is an `OptionSyvaNo`, or null when the order has
                // none.
                val optionSyvaNo = order.data?.options?.firstOrNull { option ->
                    option is OptionSyvaNo?
                } as OptionSyvaNo?

                val showAddFavorite = !driverName.isNullOrEmpty() && optionSyvaNo != null
                        && optionSyvaNo.syvaNo?.isActive == false
                binding.actionAddFavorite.isVisible = showAddFavorite

                binding.driverInfo.text = driverName

                // The listener is only attached when the option exists; the visibility set above
                // decides whether it can be tapped.
                if (optionSyvaNo != null) {
                    binding.actionAddFavorite.setOnClickListener {
                        val driverDefaultName = driverName ?: ""
                        showFavoriteDialog(optionSyvaNo.id, driverDefaultName)
                    }
                }
            }
            .addTo(viewDisposables)

        // `routeDisposable` is not in `viewDisposables`, so this action disposes the route stream
        // together with the view.
        viewDisposables += Disposables.fromAction(this::disposeRoute)

        // `firstElement` means the route is fetched once, for the first order with data; later
        // order updates do not fetch it again.
        routeDisposable = ratingViewModel.stateSubject
            .dataValues()
            .firstElement()
            .flatMapObservable { order ->
                routeRepository.observeRoute(order.startAddress, order.destinationAddress)
                    .toObservable()
                    .withLoadingAndError()
                    .map {
                        // `withLoadingAndError` wraps the route in a resource, so this also runs
                        // for loading and error states, where `polyline.data` is null and only
                        // markers are drawn.
                        Triple(order.startAddress, order.destinationAddress, it)
                    }
            }
            .subscribe { (startAddress, destinationAddress, polyline) ->
                val markers = MapMarkers.instance

                // `listOfNotNull` drops the end marker when the order has no destination, leaving
                // just the start pin.
                val makersToShow = listOfNotNull(
                    MapMarkerDetails(
                        id = "start",
                        position = startAddress.toLatLng(),
                        icon = markers.greenPinMarker
                    ),
                    destinationAddress?.let {
                        MapMarkerDetails(
                            id = "end",
                            position = it.toLatLng(),
                            icon = markers.redPinMarker
                        )
                    }
                )

                val allPolylines = buildList {
                    val points = polyline.data?.points
                    if (points != null) {
                        addAll(RouteMapPresenter.buildRoutePolylines(requireContext(), points))
                    }
                }

                val boundsBuilder = LatLngBounds.Builder()
                makersToShow.forEach { boundsBuilder.addPoint(it.position) }

                // With one marker the camera centres on it; with two it fits both into bounds
                // padded by `routeMargin`.
                val update = when (makersToShow.size) {
                    1 -> CameraUpdate.Position(makersToShow.first().position, forceCenter = true)
                    else -> CameraUpdate.Bounds(boundsBuilder.build(), routeMargin, forceCenter = true)
                }

                (requireActivity() as MapsActivity).moveCamera(update)

                // Markers and polylines go out as one combined list to whoever observes
                // `getResultObservable`.
                ratingRelay.accept(makersToShow + allPolylines)
            }

        // Each criteria state, loading or data, is handed to the controller to rebuild the list.
        ratingViewModel.ratingState
            .observeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                controller.setCriteria(state)
            }
            .addTo(viewDisposables)

        binding.rateButton.setOnClickListener {
            sendRating()
        }

        // Combines the card's measured bounds with fixed side margins and republishes the result
        // to `insetsRelay`.
        viewDisposables += observeInsets(
            listOf(
                observeBoundsInset(4, binding.card).distinctUntilChanged(),
                Observable.just(InsetEvent(24, Insets(left = routeMargin, right = routeMargin)))
            )
        ).subscribe { insets ->
            insetsRelay.accept(InsetEvent(30, insets))
        }
    }

    private fun subscribeMoveOn() {
        // Replaces `moveOnDisposable`, but each subscription is also added to `viewDisposables`,
        // so earlier ones live until the view is destroyed.
        moveOnDisposable = ratingViewModel.submitRating()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                navigateAfterRating()
            }
            .addTo(viewDisposables)
    }

    private fun navigateAfterRating() {
        // Opens order details only when the current screen is a Rating event with the flag set;
        // the map screen below is chosen either way.
        val ratingArguments = rootViewModel.currentScreen as? MapEvent.Rating
        if (ratingArguments?.showOrderDetailWhenDone == true) {
            startActivity(
                MapsActivity.IntentFactory.createOrderDetailsIntent(requireContext(), ratingArguments.orderId)
            )
        }

        val order = ratingViewModel.stateSubject.value?.data
        // An open order, pre-orders excluded, returns to the active-order screen; anything else,
        // including a missing order, goes to products.
        if (order != null && order.orderStatus?.isOpenExcludingPreOrdered == true) {
            rootViewModel.showScreen(MapEvent.ActiveOrder(order.id))
        } else {
            rootViewModel.showScreen(MapEvent.Products())
        }
    }

    private fun onBackButtonClick(view: View) {
        // The back button takes the same path as `isReady`, so leaving waits on `submitRating`
        // like a submitted rating does.
        isReady()
    }

    private fun disposeRoute() {
        routeDisposable?.dispose()
    }

    // region Favorite drivers logic

    private fun showFavoriteDialog(optionId: String, driverName: String) {
        showInputDialog(requireContext(), driverName) { customName ->
            saveSyvaNo(optionId, customName)
        }
    }

    /**
     * Patches one option value with the user's name for the driver; on success the view model's
     * order is cleared, and on failure the error is logged and shown.
     */
    private fun saveSyvaNo(optionId: String, customName: String) {
        val syvaNoData = SyvaNoData(customName)
        val update = OrderUpdate(listOf(Value(optionId, syvaNoData, null)), SyvaNoData::class.java)
        viewDisposables += apiService.sendOrderPatch(orderId, update)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refreshOrder() }) { throwable ->
                Logger.logThrowable(throwable)
                ErrorDialogs.showThrowableDefaults(ErrorDialogs.instance, requireContext(), throwable, null, 4, null)
            }
    }

    private fun refreshOrder() {
        ratingViewModel.clearOrder()
    }
    // endregion

    // region Rating logic
    private fun sendRating() {
        // Returns silently when the criteria data, its rating option or its values are missing.
        val criteriaModel = ratingViewModel.ratingState.value?.data
        val optionRating = criteriaModel?.optionRating ?: return
        val ratings = criteriaModel.values ?: return

        // Every criterion becomes a `Value` under the same rating option id.
        val update = OrderUpdate(
            ratings.values.map { Value(optionRating.id, it, null) },
            CriteriaRating::class.java
        )

        sendRatingDisposable = apiService.sendOrderModification(orderId, update)
            .doOnSubscribe {
                // Tracked when the request is subscribed, so it is counted even if sending then
                // fails.
                Analytics.trackEvent(AnalyticsCategory.ORDER, "ORDER_RATED")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onRatingSent(ratings)
            }) { throwable ->
                Logger.logThrowable(throwable)
                ErrorDialogs.showThrowableDefaults(ErrorDialogs.instance, requireContext(), throwable, null, 4, null)
            }
    }

    private fun onRatingSent(ratings: Map<String, CriteriaRating>) {
        // True only if every criterion is 5 or more; {a: 5, b: 4} stops at b and gives false, and
        // an empty map stays true.
        var hasAllRightCriteria = true
        for (rating in ratings) {
            if (rating.value.rating >= 5) continue
            hasAllRightCriteria = false
            break
        }

        if (hasAllRightCriteria) {
            Analytics.trackEvent(AnalyticsCategory.ORDER, "ORDER_RATE_POSITIVE")
        }

        if (hasAllRightCriteria) {
            // Move-on waits until the review flow calls back.
            review.requestReview {
                subscribeMoveOn()
            }
        } else {
            Logger.verbose("Skipping review info, bad rating")
            subscribeMoveOn()
        }
    }

    private fun showReasonPicker(rating: CriteriaRating) {
        // Stored before the checks below, so an early return still leaves it set.
        lastRating = rating

        val optionModel = ratingViewModel.optionRating.value?.data
        val ratingsList = optionModel?.ratingCriteriaList ?: return
        // Returns without opening the picker when the option data is missing or has no criterion
        // with this id.
        val reasons = ratingsList.find { it.id == rating.id } ?: return

        val reasonsTitle = TextSource.ResourceText(R.string.select_reason_title)
        // Reasons without a custom message become the fixed choices, and the first reason that
        // allows one becomes the free-text choice.
        val availableReasons = reasons.criteriaReasons.filterNot(CriteriaReason::getSupportsCustomMessage)
            .map { OrderMessageActivity.Message(it.id, it.title) }
        val customResponse = reasons.criteriaReasons.find(CriteriaReason::getSupportsCustomMessage)
            ?.let { OrderMessageActivity.Message(it.id, it.title) }

        val intent = SelectMessageActivity.createIntent(
            requireContext(),
            reasonsTitle,
            availableReasons,
            customResponse
        )
        // The answer arrives in `onActivityResult` as the "id" and "message" extras.
        startActivityForResult(intent, 451)
    }
}
