/*
 * Shows one pre-booked order as a header with the route, distance and time, a map of the route,
 * and a list of options the user can edit. onCreate reads the order id, then builds the option
 * list, the map, the view-model subscriptions and the action buttons, in that order. reloadOrder
 * hands the id to the view model, which pushes back streams of order state, addresses, product
 * options and option clicks. A clicked option opens a date picker, help, payment, cost-center or
 * list selection, or a notification prompt, and each result goes back to the view model as a
 * submitted value. Cancelling sends the chosen reason to the backend and finishes with
 * RESULT_CANCEL.
 */
package eu.syrelio.features.menu.history.preorder

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.BackendApi
import results.BaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxrelay2.PublishRelay
import app.datepicker.showDatePicker
import eu.syrelio.R
import eu.syrelio.api.model.order.DistanceInfo
import eu.syrelio.api.model.order.OptionCostCenter
import eu.syrelio.api.model.order.OptionDate
import eu.syrelio.api.model.order.OptionHelp
import eu.syrelio.api.model.order.OptionListWithInput
import eu.syrelio.api.model.order.OptionNotification
import eu.syrelio.api.model.order.OptionPayment
import eu.syrelio.api.model.order.OptionStorno
import eu.syrelio.api.model.order.OptionValueLocalDateTime
import eu.syrelio.api.model.order.OptionValueSelectionWithInput
import eu.syrelio.api.model.order.Order
import eu.syrelio.api.model.order.OrderStatus
import eu.syrelio.api.model.order.OrderUpdate
import eu.syrelio.api.model.order.PaymentMethod
import eu.syrelio.api.model.order.SelectedStornoReason
import eu.syrelio.api.model.order.SelectionWithInput
import eu.syrelio.api.model.order.Value
import eu.syrelio.databinding.ActivityPreOrderDetailBinding
import eu.syrelio.features.business.CostCenterSelectionActivity
import eu.syrelio.features.business.SelectedCostCenter
import eu.syrelio.features.main.order.CancelOrderDialog
import eu.syrelio.features.map.MapContract
import eu.syrelio.features.maps.order.RouteEndpoint
import eu.syrelio.features.maps.order.SelectOptionWithInputIntents
import eu.syrelio.features.menu.help.HelpActivity
import eu.syrelio.features.payment.methodselection.PaymentMethodSelectionActivity
import eu.syrelio.forms.FormItem
import eu.syrelio.forms.SingleOption
import eu.syrelio.viewmodels.suppliers.getViewModel
import app.map.model.Insets
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlin.reflect.KProperty
import app.delegate.toLatLng
import app.log.Logger
import app.ui.IntentFactory
import app.ui.NotificationStatus
import app.phone.format.ProductOptionFormKt
import eu.syrelio.forms.FormItemMeta
import app.resource.Resource
import orderdetail.RouteMapPresenter
import lifecycle.Titled
import app.ui.text.TextSource
import app.theme.ProductColors
import app.user.UserViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Implements CancelOrderDialog.CancelCallback, so the cancellation choice arrives in
 * onCancelRequested.
 */
class PreOrderDetailActivity : BaseActivity(), Titled, CancelOrderDialog.CancelCallback {

    @Inject
    lateinit var apiService: BackendApi

    @Inject
    lateinit var userRepository: UserViewModel

    @Inject
    lateinit var routeAdapter: RouteMapPresenter

    /**
     * Created on first access, which is in setupRecyclerView during onCreate, so viewModelsFactory
     * must be usable by then.
     */
    private val viewModel: PreorderViewModel by lazy(viewModelsFactory::getViewModel)

    /**
     * Inflated on first read, which is the setContentView call in onCreate, and cached for every
     * later read.
     */
    private val binding by BindingDelegate()

    /**
     * Receives one Unit each time updateMapPadding applies new insets.
     */
    private val resultSubject: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Registered when the activity is constructed, as the result API requires, and the granted
     * flag goes to onPermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onPermissionResult)

    /**
     * The notification status seen at the last onResume. It starts null, so the first onResume
     * that gets a status reloads the order.
     */
    private var lastNotificationStatus: NotificationStatus? = null

    /**
     * Captured once in onCreate and handed to the options controller, so a later change in user
     * data does not reach the list.
     */
    private var premiumUser: Boolean = false

    /**
     * Set in startPaymentSelection and read in onPaymentMethodSelected. If it is null when the
     * result arrives, the selection is dropped.
     */
    private var paymentForm: FormItemMeta? = null

    /**
     * Read from the intent in onCreate. reloadOrder and the cancellation request both use it.
     */
    private lateinit var orderId: String

    private lateinit var controller: PreOrderOptionsController


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run before setupRecyclerView, because the controller takes this flag at
        // construction. Missing user data counts as false.
        premiumUser = userRepository.getValue().data?.hasBusinessMemberId ?: false

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = null

        // Throws if the extra is absent, so the screen must be started with an intent from
        // createIntent.
        orderId = intent.getStringExtra(PARAM_ORDER_ID)!!
        setupRecyclerView()
        setupMap()
        observeViewModel()
        setupActionButtons()
    }

    /**
     * Subscribes to this stream for the life of the screen: the subscription is disposed when the
     * screen is destroyed.
     */
    private fun <T> Observable<T>.subscribeLite(onNext: (T) -> Unit): Disposable =
        subscribe(onNext).also { destroyDisposables.add(it) }

    /**
     * The confirmation extra chooses between two layouts: only the confirm button, which finishes
     * the screen, or only the cancel button, which opens the cancellation dialog for the current
     * order.
     */
    private fun setupActionButtons() {
        val confirmation = intent.getBooleanExtra(PARAM_IS_CONFIRMATION, false)

        binding.actionConfirm.isVisible = confirmation
        binding.actionCancel.isVisible = confirmation.not()

        if (confirmation) {
            // Confirmation mode: only dismiss the screen
            binding.actionConfirm.setOnClickListener {
                finish()
            }
        } else {
            // Normal mode: enable cancellation
            viewModel.orderStateObservable
                .filter { it.data != null }
                .subscribeLite { orderResource ->
                    if (orderResource.data?.orderStatus == OrderStatus.CANCELLED) {
                        FirebaseCrashlytics.getInstance().recordException(IllegalStateException("Order was cancelled"))
                        finish()
                    }
                    // The listener is set again on every emission that has data, so a click always
                    // uses the latest order.
                    binding.actionCancel.setOnClickListener {
                        showStornoDialog(orderResource.data!!)
                    }
                }
        }
    }

    private fun setupRecyclerView() {
        // Edits made in the list go straight to the view model, as primary or secondary option
        // submissions.
        controller = PreOrderOptionsController(premiumUser, viewModel::submitPrimaryOption, viewModel::submitSecondaryOption)
        // Pull-to-refresh resubmits the order id. observeViewModel turns the spinner off once the
        // state is no longer loading.
        binding.swipeRefresh.setOnRefreshListener { reloadOrder() }
        binding.swipeRefresh.setColorSchemeResources(R.color.colorSlot01)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@PreOrderDetailActivity)
            adapter = controller.adapter
            addItemDecoration(DividerItemDecoration(this@PreOrderDetailActivity, DividerItemDecoration.VERTICAL))
        }
    }

    private fun setupMap() {
        // The same map source feeds both configureMap and the route presenter, and both
        // subscriptions end when the screen is destroyed.
        val mapSingle = binding.mapView.displayMap
        mapSingle.subscribe { map -> configureMap(map) }
            .addTo(destroyDisposables)
        routeAdapter.attach(mapSingle)
            .addTo(destroyDisposables)
        // Lets the map view follow the activity lifecycle.
        lifecycleDelegate.addListener(binding.mapView.lifecycleListener)
    }

    /**
     * Top inset = (toolbar top - map top) + 64dp in pixels. For example, with the toolbar at 48px,
     * the map at 0 and a density of 2.0, this gives 48 + 128 = 176px.
     */
    private fun updateMapPadding(map: MapContract) {
        val displayBounds = binding.toolbar.top - binding.mapView.top
        val innerPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, resources.displayMetrics).toInt()
        map.setMarkers(Insets(0, displayBounds + innerPadding, 0, 0))

        // Fire the update done event.
        resultSubject.accept(Unit)
    }

    /**
     * Only the payment selection returns here. Cost center and list selection get their results
     * through requestActivityResult streams.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_PAYMENT_METHOD -> if (resultCode == Activity.RESULT_OK) onPaymentMethodSelected(data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Applies the padding once now and again after every layout change of the container, so the
     * inset follows size changes. Compass, tilt and rotation are switched off.
     */
    private fun configureMap(map: MapContract) {
        binding.mapContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateMapPadding(map) }
        updateMapPadding(map)
        map.cameraState.apply {
            setCompassEnabled(false)
            setTiltEnabled(false)
            setRotateEnabled(false)
        }
    }

    private fun observeViewModel() {
        // It's a bit hacky that we will load it twice on first load, but this probably doesn't really matters.
        reloadOrder()
        with(viewModel) {
            orderStateObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeLite { orderResource ->
                    binding.swipeRefresh.isRefreshing = orderResource is Resource.LoadingResource
                    // Null while the order has no data, and the controller receives that null.
                    // Distance and duration replace the matching fields of DistanceInfo.empty.
                    val header = orderResource.data?.let { o ->
                        Header(
                            RouteEndpoint.FixedEndpoint(o.startAddress),
                            RouteEndpoint.FixedEndpoint(o.destinationAddress),
                            DistanceInfo.empty.copy(
                                distanceKm = o.journeyDistanceKm,
                                durationMinutes = o.journeyTimeMinutes
                            ),
                            OrderProductInfo(o.orderName, null, o.productIcon, departureTime = o.appointmentTime)
                        )
                    }
                    // Runs on the main thread because of the observeOn above, as the view updates
                    // require.
                    controller.setHeader(header)
                }

            // Start and destination may each be null, and null is passed on to the presenter as
            // is.
            observeAddresses()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeLite { route ->
                    routeAdapter.updateRoute(
                        route.start?.toLatLng(),
                        route.destination?.toLatLng(),
                        route.isPickupRequired,
                    )
                }

            observeProductOptions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeLite { controller.setOptions(it) }

            // Emissions are ignored. The subscription only keeps the stream running for the life
            // of the screen.
            observeOrderChanges()
                .subscribeLite { }

            // Chooses an action by the type of the clicked option. Any type not listed is recorded
            // as a non-fatal report and changes nothing on screen.
            observeFormSelection()
                .subscribeLite { option ->
                    when (option) {
                        is OptionDate -> {
                            // Needs an order state to have been emitted already. If that state has
                            // no data, the picker uses ProductColors.default.
                            val order = viewModel.orderStateObservable.value!!.data
                            val style = order?.let { o ->
                                ProductColors(
                                    o.productTextColor ?: 0xFFFFFF,
                                    o.productTextColor ?: 0xFFFFFF
                                )
                            } ?: ProductColors.default
                            val value = OptionValueLocalDateTime(option.id, option.title, option.selectedDate)
                            showDatePicker(this@PreOrderDetailActivity, style, option, value) { selectedValue ->
                                viewModel.submitValue(selectedValue)
                            }
                            setResult(123)
                        }
                        is OptionHelp -> {
                            startActivity(HelpActivity.newIntentForFilter(this@PreOrderDetailActivity, option.filter))
                        }
                        is OptionPayment -> startPaymentSelection(option)
                        is OptionCostCenter -> startCostCenterSelection(option)
                        is OptionListWithInput -> startListSelection(option)
                        is OptionNotification -> {
                            // When the status is ENABLED, only a non-fatal report is recorded and
                            // nothing is shown to the user.
                            when (NotificationStatus.getStatus(this@PreOrderDetailActivity)) {
                                NotificationStatus.ENABLED -> {
                                    FirebaseCrashlytics.getInstance().recordException(
                                        IllegalArgumentException("Tried to click ${option::class.java} while notifications were enabled")
                                    )
                                }
                                NotificationStatus.DISABLED -> {
                                    // Notifications are switched off for the app: offer the system settings.
                                    MaterialAlertDialogBuilder(this@PreOrderDetailActivity)
                                        .setTitle(R.string.notifications_disabled_title)
                                        .setMessage(R.string.notifications_disabled_message)
                                        .setNegativeButton(android.R.string.cancel, null)
                                        .setPositiveButton(R.string.notifications_disabled_open_settings) { _, _ ->
                                            startActivity(IntentFactory.instance.appDetailsIntent(this@PreOrderDetailActivity))
                                        }
                                        .show()
                                }
                                NotificationStatus.DENIED -> {
                                    // Should never happen.
                                    check(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { "API level < 33" }
                                    promptNotificationPermission()
                                }
                                else -> Unit /* Exhaust it */
                            }
                        }
                        else -> FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("Tried to click ${option::class.java}"))
                    }
                }
        }
    }

    /**
     * Requests the permission directly unless the system says a rationale should be shown. In that
     * case it shows the rationale dialog first, and OK leads to the same request.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun promptNotificationPermission() {
        if (!shouldShowNotificationRationale()) {
            requestNotificationPermission()
            return
        }
        // Show rationale permission
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.notification_permission_rationale_title)
            .setMessage(R.string.notification_permission_rationale_message)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> requestNotificationPermission() }
            .show()
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun requestNotificationPermission() {
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun shouldShowNotificationRationale(): Boolean {
        return shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * A grant needs no action here, since onResume reloads the order when it sees the status
     * change. A denial offers a dialog that opens the app's system settings.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            return // Happy path, nothing to do.
        }

        // Show dialog to send user to settings.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.notification_permission_denied_title)
            .setMessage(R.string.notification_permission_denied_message)
            .setNegativeButton(R.string.notification_permission_denied_cancel, null)
            .setPositiveButton(R.string.notification_permission_denied_settings) { _, _ -> startActivity(IntentFactory.instance.appDetailsIntent(this)) }
            .show()
    }

    /**
     * When the result is OK and contains a cost center, the option becomes a form item and the
     * cost-center value is submitted as a primary option. Any other result does nothing.
     */
    private fun startCostCenterSelection(option: OptionCostCenter) {
        val intent = CostCenterSelectionActivity.createIntent(this)
        requestActivityResult(intent, REQUEST_CODE_COST_CENTER)
            .subscribe { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.getParcelableExtra<SelectedCostCenter>("cost_center")?.let { cc ->
                        val formOption = ProductOptionFormKt.toFormOption(FormItemMeta, option)
                        val formValue = SingleOption(
                            formOption,
                            TextSource.FormSourceType,
                            emptyList(),
                            cc.costCenter
                        )
                        viewModel.submitPrimaryOption(formValue)
                    }
                }
            }
    }

    /**
     * The "id" extra is required and throws if missing. "message" may be null. The pair is
     * submitted as the new value of this option.
     */
    private fun startListSelection(option: OptionListWithInput) {
        val intent = SelectOptionWithInputIntents.createIntent(option, this)
        requestActivityResult(intent, REQUEST_CODE_SELECT_SAVED_ADDRESS)
            .subscribe { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data!!
                    val id = data.getStringExtra("id")!!
                    val message = data.getStringExtra("message")
                    val selectedValue = SelectionWithInput(id, message)
                    viewModel.submitValue(OptionValueSelectionWithInput(option.id, option.title, selectedValue))
                }
            }
            .addTo(destroyDisposables)
    }

    /**
     * The list is passed with the methods whose id matches the current value, so the selection
     * screen starts with that method preselected. The form item is kept in paymentForm for the
     * result.
     */
    private fun startPaymentSelection(option: OptionPayment) {
        val selectedId = option.value.getID()
        val orderId = viewModel.orderStateObservable.value!!.data?.id
        paymentForm = ProductOptionFormKt.toFormOption(FormItemMeta, option)
        val paymentMethods = option.paymentMethodList
        val filter = option.paymentMethodList.filter { it.id == selectedId }
        startActivityForResult(
            PaymentMethodSelectionActivity.createIntentWithDetails(
                this,
                paymentMethods,
                filter,
                false,
                null,
                orderId
            ),
            REQUEST_CODE_PAYMENT_METHOD
        )
    }

    /**
     * Takes the id of the first entry in the returned "result" list. An empty list, a first entry
     * that is not a PaymentMethod, or no saved form item ends the method without submitting.
     */
    private fun onPaymentMethodSelected(data: Intent?) {
        val form = paymentForm ?: return
        val selection = ((data?.getSerializableExtra("result") as ArrayList<*>)
            .firstOrNull() as? PaymentMethod)
            ?.id ?: return
        viewModel.submitPrimaryOption(SingleOption(
            form,
            TextSource.FormSourceType,
            emptyList(),
            selection
        ))
    }

    /**
     * The Up arrow only finishes the screen. No parent activity is started.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reloads only when the notification status differs from the last resume, for example after
     * the user comes back from system settings, so notification options show the new state.
     */
    override fun onResume() {
        super.onResume()
        val status = NotificationStatus.getStatus(this)
        if (lastNotificationStatus != status) {
            reloadOrder() // Our notification status changed, we need to trigger a refresh in notification options
        }

        lastNotificationStatus = status
    }

    /**
     * Sending the id again makes the view model fetch the order again.
     */
    private fun reloadOrder() {
        viewModel.submitOrderId(orderId)
    }

    private fun showStornoDialog(order: Order) {
        // Stops at the first storno option or at the first null entry.
        val option = order.options
            .firstOrNull { it is OptionStorno? } as OptionStorno? ?: return
        // Shown without a tag.
        val dialog = CancelOrderDialog.newInstance(option.id, option.reasons)
        dialog.show(supportFragmentManager, null /* no tag needed */)
    }

    /**
     * Wraps the chosen reason in an update with a single value keyed by the cancel option id. On
     * success the screen finishes with RESULT_CANCEL. An error is only logged and the screen stays
     * open.
     */
    override fun onCancelRequested(cancelId: String, selectedReason: SelectedStornoReason) {
        val cancelUpdate = OrderUpdate(
            listOf(Value(cancelId, selectedReason, null)),
            SelectedStornoReason::class.java
        )
        apiService.sendCancellation(orderId, cancelUpdate)
            .subscribe(
                {
                    finishWithCancellation()
                }, { throwable ->
                    Logger.logThrowable(throwable)
                }
            )
            .addTo(destroyDisposables)
    }

    /**
     * The caller gets the order id under "orderID" with result code -11, which differs from
     * RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    private fun finishWithCancellation() {
        val intent = Intent().apply { putExtra("orderID", orderId) }
        setResult(RESULT_CANCEL, intent)
        finish()
    }


    /**
     * Holds one binding per activity. It is inflated against the content view with attachToRoot
     * false, so it gets that parent's layout params but stays detached until setContentView adds
     * it.
     */
    private class BindingDelegate {

        private var binding: ActivityPreOrderDetailBinding? = null

        operator fun getValue(thisRef: Activity, property: KProperty<*>): ActivityPreOrderDetailBinding {
            binding?.let { return it }
            val parent = thisRef.findViewById<ViewGroup>(android.R.id.content)
            val layoutInflater = thisRef.layoutInflater
            return ActivityPreOrderDetailBinding.inflate(layoutInflater, parent, false).also { binding = it }
        }
    }

    /**
     * The three request codes differ, so each returned result can be matched to the screen that
     * sent it.
     */
    companion object {

        private const val PARAM_ORDER_ID = "order_id"
        /**
         * Public so callers can set it. createIntent does not set it, so the screen opens in
         * cancellation mode by default.
         */
        const val PARAM_IS_CONFIRMATION = "confirmation"

        private const val REQUEST_CODE_COST_CENTER = 5034
        private const val REQUEST_CODE_SELECT_SAVED_ADDRESS = 5035
        private const val REQUEST_CODE_PAYMENT_METHOD = 5033
        const val RESULT_CANCEL = -11

        /**
         * Builds the only intent that carries the order id onCreate requires.
         */
        @JvmStatic
        fun createIntent(context: Context, orderId: String): Intent {
            return Intent(context, PreOrderDetailActivity::class.java)
                .putExtra(PARAM_ORDER_ID, orderId)
        }

    }
}
