/*
 * Shows an order under way by subscribing several times to the view model's stream of order
 * states. One subscription redraws the sheet and the error view on every state. One moves to the
 * rating or products screen when the status changes to a closed one. One logs an analytics event
 * at most once, and one restarts a timer on each state so the map can warn of a stale status.
 * Selected options are paired with the latest loaded order and open payment or messaging, sheet
 * layouts become a bottom map inset, and map tracking waits for the map and the first successful
 * order, all disposed with the view.
 */
package eu.syrelio.features.maps.active

import app.analytics.Analytics
import app.analytics.AnalyticsCategory
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog3.InputDialogs
import app.map.model.Insets
import app.payment.process.PaymentInfo
import app.prefs.AppPreferences
import app.user.UserViewModel
import app.validation.ConnectivityObserver
import cab.CabAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding3.view.globalLayouts
import destination.DestinationOverlay
import eu.syrelio.R
import eu.syrelio.api.model.dialog.DialogData
import eu.syrelio.api.model.order.OptionContact
import eu.syrelio.api.model.order.OptionPayNow
import eu.syrelio.api.model.order.OptionPayment
import eu.syrelio.api.model.order.OptionSyvaNo
import eu.syrelio.api.model.order.OrderUpdate
import eu.syrelio.api.model.order.SyvaNoData
import eu.syrelio.databinding.FragmentActiveOrderBinding
import eu.syrelio.features.dialogs.TaxiDialogFragment
import eu.syrelio.features.map.MapContract
import eu.syrelio.features.maps.MapBaseFragment
import eu.syrelio.features.maps.MapEvent
import eu.syrelio.features.maps.MapViewModel
import eu.syrelio.features.maps.MapsActivity
import eu.syrelio.features.maps.order.RouteRepository
import eu.syrelio.features.maps.order.product.ProductOptionMapper
import eu.syrelio.features.payment.paying.PayingActivity
import eu.syrelio.features.support.SupportId
import eu.syrelio.forms.FormItem
import eu.syrelio.forms.MultiOption
import eu.syrelio.forms.SingleOption
import eu.syrelio.viewmodels.suppliers.getRootFragmentViewModel
import eu.syrelio.viewmodels.suppliers.getViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import map.insets.ViewInset as InsetsEvent
import syvano.CarInfo
import syvano.DriverInfo
import syvano.FavoriteStatus
import databinding.IncludeErrorProductsBinding
import eu.syrelio.api.model.order.Order
import eu.syrelio.api.model.order.OrderStatus
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.features.maps.MapWarning
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import java.time.Duration
import kotlin.math.max
import app.log.Logger
import app.resource.Resource
import app.resource.dataValues

/**
 * The map screen while an order is under way: a sheet with the order's status, its driver (call,
 * message, add as favourite) and its options, and on the map the car, the route and the
 * destination with the time of arrival. When the order is no longer open, the screen moves on to
 * the rating or back to the products.
 */
class ActiveOrderFragment : MapBaseFragment() {

    companion object {
        private const val ARG_ORDER_ID = "orderId"

        /**
         * The id goes into the arguments, which survive re-creation; the orderId getter reads it
         * back with a non-null assertion, so a fragment made without this method throws there.
         */
        fun newInstance(orderId: String): Fragment {
            return ActiveOrderFragment().apply {
                arguments = (arguments ?: Bundle()).apply {
                    putString(ARG_ORDER_ID, orderId)
                }
            }
        }
    }

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var connection: ConnectivityObserver

    @Inject
    internal lateinit var enRouteAnimator: ActiveOrderMapController

    @Inject
    lateinit var optionMapper: ProductOptionMapper

    @Inject
    lateinit var overlayAdapter: DestinationOverlay

    @Inject
    lateinit var orderPresenter: RouteRepository

    @Inject
    lateinit var userRepository: UserViewModel

    /** The order this screen shows; the injected order tracker follows it. */
    val orderId: String
        get() = requireArguments().getString(ARG_ORDER_ID)!!

    /**
     * Resolved on first use, after which every access returns the same instance.
     */
    private val viewModel: ActiveOrderViewModel by lazy {
        viewModels.getViewModel<ActiveOrderViewModel>()
    }

    private val rootViewModel: MapViewModel by lazy {
        viewModels.getRootFragmentViewModel<MapViewModel>()
    }

    private val binding by lifecycleBinder(FragmentActiveOrderBinding::bind)

    override val layoutId: Int
        get() = R.layout.fragment_active_order

    /**
     * Lets the nested ProductOptionSubmitter reach the private view model.
     */
    private fun getMapViewModel(): ActiveOrderViewModel = viewModel

    /** The order's states, each stamped with the time it arrived. */
    @Suppress("UNCHECKED_CAST")
    private val orderStates: Observable<CurrentOrderState>
        get() = viewModel.ordersState as Observable<CurrentOrderState>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A changed option is both selected and sent to the backend, while a click only selects
        // it; selections then flow through observeSelectedOption into onOptionSelected.
        val controller = OrderOptionsController(
            onOptionChanged = { viewModel.selectOption(it); sendChange(it) },
            onOptionClicked = { viewModel.selectOption(it) },
            onAddSyvaNoClicked = { driverName -> showSyvaNoDialog(driverName) }
        )
        binding.activeOrderOptions.layoutManager = PaymentPeekingLinearLayoutManager(requireContext())
        binding.activeOrderOptions.adapter = controller.adapter

        // The status description fades in while the sheet is pulled up.
        BottomSheetBehavior.from(binding.activeOrderSheet)
            .addBottomSheetCallback(AlphaBottomSheetCallback(arrayOf(binding.activeOrderStatusDescription)))

        // Binds the error include and gives its button a listener; the resulting binding is not
        // kept.
        ClickListenerBinder(ErrorProductsBinder(binding.activeOrderError.root))

        orderStates
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeUntilDestroyView { state ->
                // The error shows only while no order could be loaded at all.
                binding.activeOrderError.root.isVisible = state.order is Resource.ErrorResource && !HasOrderPredicate(state)
                // A state whose resource carries data is rendered whatever its type, so an error
                // that still holds an order keeps the last order on screen while the error view
                // stays hidden.
                state.order.data?.let { render(it, controller) }
            }

        // An open order stays on this screen; a finished one moves on to its rating or the products.
        orderStates
            .filter(HasOrderPredicate)
            .distinctUntilChanged(OrderStatusSelector)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeUntilDestroyView { state -> moveOnWhenClosed(state.order.data!!) }

        // A fresh order without a destination is tracked once per screen.
        orderStates
            .filter(HasOrderPredicate)
            .filter(FlagChecker)
            .firstElement()
            .subscribe(MissingDestinationTracker(), ThrowableLogger)
            .addTo(viewDisposables)

        // When no new state arrives for a while, the map shows that the status may be stale.
        orderStates
            .switchMap(OrderTimerSource)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeUntilDestroyView { stateRelay.accept(it) }

        (viewModel.observeSelectedOption() as Observable<ProductOption<*>>)
            .flatMapSingle(ProductOptionSubmitter(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeUntilDestroyView { pair -> onOptionSelected(pair as Pair<ProductOption<*>, Order>) }

        // Each emission shows a new dialog under the same tag in the child fragment manager.
        viewModel.observeSyvaNo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeUntilDestroyView { dialog ->
                TaxiDialogFragment.newInstance(dialog as DialogData).show(childFragmentManager, "dialog_dialog")
            }

        // Back online, the order is loaded again at once.
        connection.observeConnectivity()
            .toObservable()
            .subscribeUntilDestroyView { viewModel.refreshOrder() }

        // The sheet covers the bottom of the map: its top, in this view's coordinates.
        binding.activeOrderSheet.globalLayouts()
            .startWith(Unit)
            .map {
                // The sheet's top is summed from its own top and that of each parent up to, not
                // including, view; e.g. sheet top 300 in a container at 100 gives 400. startWith
                // makes the first value at once, before any layout pass. The sheet must sit inside
                // view, or ParentViewFinder fails.
                val sheetTop = generateSequence<View>(binding.activeOrderSheet, ParentViewFinder(view))
                    .map(ViewTopGetter)
                    .sum()
                // The bottom inset is the part of view below the sheet: with a height of 1000 and
                // a sheet top of 400, it is 600.
                InsetsEvent(4, Insets(bottom = view.height - sheetTop))
            }
            .distinctUntilChanged()
            .subscribeUntilDestroyView { insetsRelay.accept(it) }

        // Runs after the state subscriptions are in place and is disposed with them through
        // viewDisposables.
        startMapTracking()
    }

    /** Draws the car, the route and the destination on the map until the view goes. */
    private fun startMapTracking() {
        // The cast requires the fragment to be hosted by MapsActivity.
        val mapsActivity = requireActivity() as MapsActivity
        val overlayParent = mapsActivity.mapOverlayLayout
        overlayAdapter.attach(overlayParent)
        // The overlay is detached when viewDisposables is cleared with the view.
        Disposables.fromAction { overlayAdapter.detach(overlayParent) }.addTo(viewDisposables)

        // Later loaded orders reach the tracker through this stream; tracking itself waits for the
        // cached map load, then for the first Success state, and errors are only logged.
        val orders = orderStates.filter(HasOrderPredicate).map { it.order.data!! }
        (mapsActivity.getMapLoadedState().getCached() as Single<*>)
            .map { it as MapContract }
            .flatMapCompletable { map ->
                // Tracking starts with the first successfully loaded order.
                orderStates.filter(ErrorStatePredicate)
                    .map { it.order.data!! }
                    .firstOrError()
                    .flatMapCompletable { order -> enRouteAnimator.startOrderTracking(map, CabAnimator(), order, orders) }
            }
            .subscribe({}, ThrowableLogger)
            .addTo(viewDisposables)
    }

    /**
     * Each of the four special option types fills its own controller slot from its first instance;
     * everything else goes to the generic option list.
     */
    private fun render(order: Order, controller: OrderOptionsController) {
        binding.activeOrderStatus.text = order.status
        binding.activeOrderStatusDescription.text = order.statusDescription
        binding.activeOrderStatusDescription.isVisible = !order.statusDescription.isNullOrEmpty()

        val options = order.allOptions
        val contact = options.filterIsInstance<OptionContact>().firstOrNull()
        val syvaNo = options.filterIsInstance<OptionSyvaNo>().firstOrNull()

        // A payment option that the mapper turns into anything but a LineItem leaves paymentInfo
        // null.
        controller.payNow = options.filterIsInstance<OptionPayNow>().firstOrNull()?.let { optionMapper.mapOption(it, null) }
        controller.paymentInfo = options.filterIsInstance<OptionPayment>().firstOrNull()
            ?.let { optionMapper.mapOption(it, null) as? FormItem.LineItem }
        controller.driverInfo = driverInfoOf(order, contact, syvaNo)
        // A contact handler exists only with a contact option; a blank or missing support id is
        // passed as null.
        controller.contactCallback = contact?.let {
            val supportId = order.supportId?.takeIf { id -> id.isNotBlank() }?.let { id -> SupportId.ofString(id) }
            DriverContactHandler(requireContext(), order.id, supportId, childFragmentManager, it)
        }
        // The options already shown in dedicated slots are filtered out so none appears twice.
        controller.options = Resource.Success(
            optionMapper.toFormOptions(
                options.filter { it !is OptionPayNow && it !is OptionPayment && it !is OptionContact && it !is OptionSyvaNo },
                emptyMap()
            )
        )
    }

    /** The driver of the order, or null while none is assigned. */
    private fun driverInfoOf(order: Order, contact: OptionContact?, syvaNo: OptionSyvaNo?): DriverInfo? {
        // A missing or empty driver name yields no driver info even if car details are present.
        val driverName = order.driverName?.takeIf { it.isNotEmpty() } ?: return null
        // Without a SyvaNo option the driver can't be made a favourite; otherwise its isActive
        // flag decides.
        val favoriteStatus = when {
            syvaNo == null -> FavoriteStatus.CANNOT_BE_FAVORITE
            syvaNo.syvaNo.isActive -> FavoriteStatus.IS_FAVORITE
            else -> FavoriteStatus.IS_NOT_FAVORITE
        }
        // Messaging needs a contact option whose flag is true; the last flag is true whenever a
        // contact option exists.
        return DriverInfo(
            order.driverImage,
            driverName,
            order.opCenterName,
            order.licensePlate,
            CarInfo(order.makeModel, order.carColor),
            favoriteStatus,
            contact?.isMessageAvailable == true,
            contact != null
        )
    }

    /**
     * Reached only when the status differs from the previous one; open orders, not counting
     * pre-ordered ones, stay here.
     */
    private fun moveOnWhenClosed(order: Order) {
        if (order.orderStatus.isOpenExcludingPreOrdered) {
            return
        }
        // The rating opens only if the order asks for it and no other rating is pending; otherwise
        // the products screen gets this order's id.
        if (order.showRating && viewModel.hasNoPendingRating()) {
            rootViewModel.showScreen(MapEvent.Rating(order.id))
        } else {
            rootViewModel.showScreen(MapEvent.Products(lastOrderId = order.id))
        }
    }

    /**
     * Both payment option types open the same paying screen for the order; any other option type
     * is only logged.
     */
    private fun onOptionSelected(selection: Pair<ProductOption<*>, Order>) {
        val (option, order) = selection
        when (option) {
            is OptionPayNow, is OptionPayment ->
                startActivity(PayingActivity.createIntent(requireContext(), PaymentInfo(order.id)))
            is OptionContact ->
                startActivity(OrderMessageActivity.createIntent(requireContext(), order.id, option))
            else -> Logger.verbose("Option ${option.id} has no action on the active order")
        }
    }

    /** A changed text, checkbox or list option goes to the backend as an update of the order. */
    private fun sendChange(item: FormItem) {
        // Item types other than these four send nothing. javaObjectType gives the boxed Boolean
        // class, not the primitive one.
        val update = when (item) {
            is FormItem.TextInputItem -> OrderUpdate.create(item.id, item.text, String::class.java)
            is FormItem.CheckBoxItem -> OrderUpdate.create(item.id, item.isChecked, Boolean::class.javaObjectType)
            is SingleOption -> OrderUpdate.create(item.id, item.selectionId, String::class.java)
            is MultiOption -> OrderUpdate.create(item.id, item.selectionIds, List::class.java)
            else -> return
        }
        viewModel.updateOrder(update)
    }

    /** Asks for the name under which the driver is kept as a favourite. */
    private fun showSyvaNoDialog(driverName: String) {
        // The dialog is prefilled with the driver's name; the name the user enters becomes the
        // SyvaNo data.
        InputDialogs.showInputDialog(requireContext(), driverName) { name ->
            viewModel.setSyvaNo(SyvaNoData(name))
        }
    }

    /**
     * Key for distinctUntilChanged, so repeated states with the same status don't trigger
     * navigation again; used only after HasOrderPredicate, which keeps the non-null assertion from
     * failing.
     */
    private object OrderStatusSelector : (CurrentOrderState) -> OrderStatus? {
        override fun invoke(state: CurrentOrderState) = state.order.data!!.orderStatus
    }

    /**
     * Error handler for the subscriptions that log instead of failing.
     */
    private object ThrowableLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Logger.logThrowable(throwable)
        }
    }

    /**
     * Passes states for which exceedsSeconds(10) holds; with firstElement only the first such
     * state reaches the tracker.
     */
    private object FlagChecker : (CurrentOrderState) -> Boolean {
        override fun invoke(state: CurrentOrderState): Boolean {
            return state.exceedsSeconds(10)
        }
    }

    /**
     * For each selected option, waits for the first state carrying order data and pairs the option
     * with that order.
     */
    private class ProductOptionSubmitter(private val fragment: ActiveOrderFragment) :
            (ProductOption<*>) -> SingleSource<Pair<ProductOption<*>, Order>> {

        private object OrderAccessor : (CurrentOrderState) -> Resource<Order?> {
            override fun invoke(state: CurrentOrderState): Resource<Order?> {
                return state.order
            }
        }

        /**
         * Inside ProductOptionSubmitter this name means this nested class, not the imported mapper
         * type.
         */
        private class ProductOptionMapper(private val option: ProductOption<*>) :
                (Order) -> Pair<ProductOption<*>, Order> {
            override fun invoke(order: Order): Pair<ProductOption<*>, Order> {
                return option to order
            }
        }

        override fun invoke(option: ProductOption<*>): SingleSource<Pair<ProductOption<*>, Order>> {
            return (fragment.getMapViewModel().ordersState as Observable<CurrentOrderState>)
                    .map(OrderAccessor)
                    .dataValues()
                    .firstOrError()
                    .map(ProductOptionMapper(option))
        }

    }

    /**
     * Logs the event only when the order has no destination address; any other order is ignored.
     */
    class MissingDestinationTracker : (Any) -> Unit {
        override fun invoke(item: Any) {
            // Throws if the item is not an CurrentOrderState or if its order has no data.
            if ((item as CurrentOrderState).order.data!!.destinationAddress == null) {
                Analytics.trackEvent(
                        AnalyticsCategory.ACTIVE_ORDER,
                        "DRIVE_WITHOUT_DESTINATION"
                )
            }
        }

    }

    private object ErrorProductsBinder : (View) -> IncludeErrorProductsBinding {
        override fun invoke(view: View): IncludeErrorProductsBinding {
            return IncludeErrorProductsBinding.bind(view)
        }
    }

    private object ClickListenerBinder : (IncludeErrorProductsBinding) -> Unit {
        override fun invoke(binding: IncludeErrorProductsBinding) {
            // Empty listener: clicks on the button are taken and ignored
            binding.button.setOnClickListener {
            }
        }
    }

    /**
     * True for any resource that carries an order, whether it is a success or not.
     */
    private object HasOrderPredicate : (CurrentOrderState) -> Boolean {
        override fun invoke(state: CurrentOrderState): Boolean {
            return state.order.data != null
        }
    }

    /**
     * Despite the name, passes only Success states.
     */
    private object ErrorStatePredicate : (CurrentOrderState) -> Boolean {
        override fun invoke(state: CurrentOrderState): Boolean {
            return state.order is Resource.Success
        }
    }

    /**
     * Called through switchMap, so each new state cancels the previous timer and starts a fresh
     * one.
     */
    private object OrderTimerSource : (CurrentOrderState) -> ObservableSource<MapWarning> {
        private object ErrorStateMapper : (Throwable) -> MapWarning {
            override fun invoke(throwable: Throwable): MapWarning {
                return MapWarning.StatusWarning
            }
        }

        /**
         * Emits NoWarning at once; any error from the wrapped stream, which never completes on its
         * own, becomes StatusWarning.
         */
        override fun invoke(order: CurrentOrderState): ObservableSource<MapWarning> {
            // Four poll intervals, with 5 seconds assumed when there is no order: an interval of 8
            // gives 32.
            val pollSeconds = 4L * (order.order.data?.pollIntervalSeconds ?: 5)
            // Serves as the lower bound: an interval of 3 gives 12, raised to 20.
            val maxTimeout = 20L

            // At least 20 seconds or four poll intervals, minus the time already elapsed
            val timeout = Duration.ofSeconds(max(maxTimeout, pollSeconds))
                    .minus(order.elapsed)

            return (ObservableTimeoutKt.withTimeout(Observable.never<MapWarning>()
                    .startWith(MapWarning.NoWarning), timeout) as Observable<MapWarning>)
                    .onErrorReturn(ErrorStateMapper)
        }

    }

    // Returns the parent view, or null once the anchor is reached
    private class ParentViewFinder(private val anchor: View): (View) -> View? {

        /**
         * The view must still be attached up to the anchor: a null parent fails the assertion, and
         * a parent that isn't a View fails the cast.
         */
        override fun invoke(view: View): View? {
            val parent = view.parent!!
            return if (anchor == parent) null else parent as View
        }
    }

    private object ViewTopGetter: (View) -> Int {

        override fun invoke(view: View): Int {
            // The top is relative to the direct parent, which is why ParentViewFinder's walk sums
            // it level by level.
            return view.top
        }
    }

    /**
     * Only logs connection and disconnection and takes no other action.
     */
    class ServiceConnectionLogger : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Logger.info("onServiceConnected $name $service")
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Logger.info("onServiceDisconnected $name")
        }
    }
}
