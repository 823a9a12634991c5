/*
 * Shows a stored draft order's route, options and action button, lets the user edit options
 * through other screens and dialogs, and submits the order. onCreate checks that the draft exists,
 * builds the options controller and then subscribes view-model streams to the action bar title,
 * the option list, the action button and the route map. Every subscription is added to
 * destroyDisposables. Option taps come back from the view model to onOptionClicked, which opens a
 * picker; each picker's result is written back with viewModel.setOptionValue, and the draft
 * streams then emit again. The lateinit collaborators are read during onCreate, so they must be
 * set before it runs.
 */
package eu.syrelio.features.order.confirmation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import eu.syrelio.api.client.taxibackend.RetrofitException
import eu.syrelio.api.model.business.CostCenterSelection
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.DistanceInfo
import eu.syrelio.api.model.order.OptionCostCenter
import eu.syrelio.api.model.order.OptionDate
import eu.syrelio.api.model.order.OptionHelp
import eu.syrelio.api.model.order.OptionListWithInput
import eu.syrelio.api.model.order.OptionPayment
import eu.syrelio.api.model.order.OptionStationSchedule
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueAddress
import eu.syrelio.api.model.order.OptionValueCostCenter
import eu.syrelio.api.model.order.OptionValueLocalDateTime
import eu.syrelio.api.model.order.OptionValueRefresh
import eu.syrelio.api.model.order.OptionValueSchedule
import eu.syrelio.api.model.order.OptionValueSelectionWithInput
import eu.syrelio.api.model.order.OptionValueString
import eu.syrelio.api.model.order.Order
import eu.syrelio.api.model.order.OrderStatus
import eu.syrelio.api.model.order.ProductCondition
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.api.model.order.SelectionWithInput
import eu.syrelio.api.model.order.UserStatus
import eu.syrelio.api.model.signup.UserBasicData
import eu.syrelio.databinding.ActivityOrderConfirmationBinding
import eu.syrelio.features.business.CostCenterSelectionActivity
import eu.syrelio.features.business.SelectedCostCenter
import eu.syrelio.features.login.signin.RegisterSignInActivity
import eu.syrelio.features.map.MapContract
import eu.syrelio.features.maps.ConditionsNotSatisfiedException
import eu.syrelio.features.maps.PhoneNumberNotVerifiedException
import eu.syrelio.features.maps.address.AddressSelectionActivity
import eu.syrelio.features.maps.order.DraftOrder
import eu.syrelio.features.maps.order.SelectOptionWithInputIntents
import eu.syrelio.features.maps.order.product.OptionValueMapper
import eu.syrelio.features.menu.help.HelpActivity
import eu.syrelio.features.menu.history.preorder.Header
import eu.syrelio.features.payment.methodselection.PaymentMethodSelectionActivity
import eu.syrelio.features.profile.confirmphonenumber.ConfirmPhoneNumberActivity
import eu.syrelio.viewmodels.suppliers.getViewModel
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import results.BaseActivity
import lifecycle.Titled
import app.user.UserViewModel
import app.order.UserDataStore
import app.order.PriceFormatter
import orderdetail.RouteMapPresenter
import app.maps.OrderSubmitter
import app.network.BackendApi
import app.network.toBackendError
import app.map.model.Insets
import app.map.model.isSameLocation
import app.delegate.toLatLng
import app.dialog.ErrorAlerts
import app.dialog.Dialogs
import app.analytics.Analytics
import app.analytics.AnalyticsCategory
import app.theme.ColorApplier
import app.datepicker.showDatePicker
import app.resource.Resource
import app.rx.logObservable
import app.log.Logger
import routing.Polyline2
import app.core.Strings

class OrderConfirmationActivity : BaseActivity(), Titled {

    companion object {

        /**
         * Both extras are required, because draftId and getScreenTitle read them with !!, which
         * throws if either one is absent.
         */
        fun createIntent(context: Context, userId: String, draftId: String): Intent {
            return Intent(context, OrderConfirmationActivity::class.java)
                .putExtra("draft_id", draftId)
                .putExtra("user_id", userId)
        }

    }

    /**
     * The binding is inflated on first access, which is the setContentView call in onCreate, and
     * the same instance is reused after that.
     */
    private val binding: ActivityOrderConfirmationBinding by BindingDelegate()

    /**
     * The view model is resolved through viewModelsFactory on first use, which is in setupOptions
     * when its method references are bound.
     */
    private val viewModel: OrderConfirmationViewModel by lazy(viewModelsFactory::getViewModel)
    /**
     * Receives a signal each time updateMapPadding applies insets, and keeps the latest signal for
     * subscribers that arrive later.
     */
    private val paddingRelay = BehaviorRelay.create<Unit>()

    lateinit var userRepository: UserViewModel
    lateinit var apiService: BackendApi
    /**
     * Read once in onCreate, before setupOptions passes it to the options controller. It is false
     * when user data is null.
     */
    private var profileComplete = false
    lateinit var orderUseCase: OrderSubmitter
    lateinit var draftManager: UserDataStore
    /**
     * Tells whether an order submission is in flight. placeOrder sends true on subscribe and false
     * when the stream finishes, and observeViewModel combines this flag into the action button
     * state.
     */
    private val loadingRelay = PublishRelay.create<Boolean>()
    /**
     * Created in setupOptions, so every subscription that calls the controller has to be set up
     * after that call.
     */
    private lateinit var controller: OrderConfirmationOptionsController
    /**
     * Holds the id of the payment option whose method-selection screen is open. It is set before
     * request 23411 is launched and cleared when that result arrives.
     */
    private var pendingPaymentId: String? = null
    lateinit var routeAdapter: RouteMapPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // If no repository is stored for the draft id, the screen closes before any subscriptions
        // are made, and the return skips the rest of the setup.
        if (draftManager.findRepository(draftId) == null) {
            finish()
            return
        }

        profileComplete = userRepository.getValue().data?.hasBusinessMemberId ?: false

        setSupportActionBar(binding.actionBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The title starts empty. The combined stream below sets it only while the app bar is
        // fully collapsed.
        title = null

        // This must run before observeViewModel and the draft status subscription, because both of
        // them call the controller.
        setupOptions()

        bindMap()
        // Emits whether the app bar is fully collapsed
        val scrolledObservable = Observable.create<Boolean> { emitter ->
            val listener = AppBarLayout.OnOffsetChangedListener { layout, offset ->
                emitter.onNext(layout.totalScrollRange + offset == 0)
            }
            // The listener reports true only when offset equals -totalScrollRange; for example, a
            // range of 300 and an offset of -300 sum to 0. The listener is removed again when the
            // subscription is disposed.
            binding.appBar.addOnOffsetChangedListener(listener)
            emitter.setDisposable(Disposables.fromAction {
                binding.appBar.removeOnOffsetChangedListener(listener)
            })
        }.distinctUntilChanged()
        // combineLatest waits until all three streams have emitted once. Drafts without a product
        // title are dropped and repeated titles are suppressed, so no title is set until a titled
        // draft and a price have both arrived.
        Observables.combineLatest(
            scrolledObservable,
            viewModel.observeOrderDraft()
                .flatMapMaybe { resource ->
                    resource.data?.product?.title?.let { Maybe.just(it) } ?: Maybe.empty()
                }
                .distinctUntilChanged(),
            viewModel.draftStream.map {
                // A null formatted price becomes an empty string, so this stream still emits for
                // every trip.
                PriceFormatter.formatPrice(this, it.distanceInfo.data as DistanceInfo?) ?: ""
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The !! relies on setSupportActionBar having run earlier in onCreate.
                with(supportActionBar!!) {
                    val (scrolled, title) = it
                    setTitle(if (scrolled) title else null)
                }
            }
            .addTo(destroyDisposables)

        observeViewModel()

        // Each draft status recolors both the order button and the option list.
        viewModel.observeDraftStatus()
            .subscribe() {
                ColorApplier.applyColors(binding.actionOrder, it)
                controller.setColors(it)
            }.addTo(destroyDisposables)

        // Only a switch to a different non-empty product id gets through. skip(1) drops the first
        // id seen, so going from "p1" to "p2" sets result 34 and finishes, while drafts with no
        // product are removed by the filter.
        viewModel.observeOrderDraft()
            .map { it.data?.product?.id ?: "" }
            .filter { it.isNotEmpty() }
            .distinctUntilChanged()
            .skip(1L)
            .subscribe {
                setResult(34)
                finish()
            }.addTo(destroyDisposables)
    }

    /**
     * Throws if the intent lacks draft_id; createIntent always sets it.
     */
    val draftId: String
        get() = intent.getStringExtra("draft_id")!!

    override fun getScreenTitle(): String = intent.getStringExtra("user_id")!!

    /**
     * The two address callbacks open selection for the start (true) and the destination (false). A
     * form edit is mapped to an option value and dropped when the mapper returns null, and select
     * and remove go straight to the view model.
     */
    private fun setupOptions() {
        controller = OrderConfirmationOptionsController(
            profileComplete,
            { openAddressSelection(true) },
            { openAddressSelection(false) },
            { formOption ->
                val value = OptionValueMapper.toOptionValue(formOption)
                if (value != null) {
                    viewModel.setOptionValue(value.id, value)
                }
            },
            viewModel::selectOption,
            viewModel::removeOption
        )
        with(binding.optionsList) {
            layoutManager = LinearLayoutManager(this@OrderConfirmationActivity)
            adapter = controller.adapter
            addItemDecoration(ConfirmationFormLayout(this@OrderConfirmationActivity))
        }
        // Each emitted option and its current value is routed by option type in onOptionClicked.
        viewModel.observeSelectedOptions()
            .subscribe { onOptionClicked(it) }
            .addTo(destroyDisposables)
    }

    /**
     * Connects three view-model streams to the UI. The header and option items go into the
     * controller, the draft state and the submission flag go to the action button, and the route
     * goes onto the map.
     */
    private fun observeViewModel() {
        // An error in either stream is logged and then completes this subscription. The list then
        // stops updating instead of the error reaching subscribe.
        Observables.combineLatest(
            viewModel.observeConfirmationHeader(),
            viewModel.observeOptionItems()
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnError { Logger.errorWithThrowable(it, "error1") }
            .onErrorResumeNext(Observable.empty())
            .subscribe { (header, options) ->
                controller.apply {
                    this.header = (
                        Header(
                            header.trip.start, header.trip.destination,
                            header.trip.distanceInfo.data as DistanceInfo?, header.info
                        )
                    )
                    setOptions(options)
                }
            }.addTo(destroyDisposables)

        // startWith(false) lets the button render as soon as the first draft arrives, before any
        // order has been placed.
        Observables.combineLatest(
            viewModel.observeOrderDraft(),
            loadingRelay.startWith(false)
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe { (state, moved) ->
                updateActionButton(state, moved)
            }
            .addTo(destroyDisposables)

        // switchMapMaybe drops a pending route lookup whenever a newer draft arrives. A route that
        // completes empty is paired with an empty polyline, so the trip still emits.
        viewModel.observeDrafts()
            .switchMapMaybe { trip ->
                (trip.route as Maybe<Polyline2>).defaultIfEmpty(Polyline2(emptyList())).map { route -> Pair(route, trip) }
            }
            // An empty route for the same start and destination keeps the previously loaded points
            .scan { previous, current ->
                if (current.first.points.isEmpty() && previous.first.points.isNotEmpty() &&
                    isSameLocation(
                        current.second.start.address?.toLatLng(),
                        previous.second.start.address?.toLatLng()
                    ) &&
                    isSameLocation(
                        current.second.destination.address?.toLatLng(),
                        previous.second.destination.address?.toLatLng()
                    )
                ) {
                    // For example, if the previous pair had 40 points and the current one has 0
                    // with matching start and destination, the 40 points carry over with the new
                    // trip.
                    current.copy(first = previous.first)
                } else {
                    // Any non-empty route, or a changed endpoint, replaces the previous points.
                    current
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .logObservable("Trip") { (route, trip) ->
                "${route.points.size} points, ${trip.start.address?.toLatLng()} - ${trip.destination.address?.toLatLng()}"
            }
            .subscribe {
                // The route's first and last points are used as endpoints when present. With no
                // points the trip's addresses are used instead, and these are null when an address
                // is missing.
                val (state, trip) = it
                routeAdapter.updateRoute(
                    state.points.firstOrNull() ?: trip.start.address?.toLatLng(),
                    state.points.lastOrNull() ?: trip.destination.address?.toLatLng(),
                    trip.showRoute
                )
            }.addTo(destroyDisposables)
    }

    private fun onPaymentButtonClick(option: ProductOption<*>, view: View) {
        // The cast holds because updateActionButton only passes an option it found as
        // OptionPayment.
        onPaymentOptionClicked(option as OptionPayment)
    }

    private fun onOrderButtonClick(draft: DraftOrder, view: View) {
        placeOrder(draft)
    }

    /**
     * Any layout change of the map view recomputes the padding from the current view positions.
     */
    private fun onMapLayoutChanged(
        thisActivity: OrderConfirmationActivity, map: MapContract,
        v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
        oldRight: Int, oldBottom: Int
    ) {
        thisActivity.updateMapPadding(map)
    }

    /**
     * The button shows loading while the draft resource is loading or an order is being submitted,
     * and it stays disabled until draft data exists.
     */
    private fun updateActionButton(state: Resource<DraftOrder>, isPlacingOrder: Boolean) {
        binding.actionOrder.loading = (state is Resource.LoadingResource || isPlacingOrder)
        val state = state.data
        binding.actionOrder.isEnabled = state != null
        // A mandatory payment option counts as unselected when every method in it is either not
        // selected or unavailable. An empty method list also counts, because all() is true on an
        // empty list.
        val unselectedPayment = state?.product
            ?.allOptions
            ?.find { it is OptionPayment && it.isMandatory && it.paymentMethodList.all { !it.isSelected || it.isUnavailable() } }
        when {
            // In that case the button opens payment selection instead of placing the order.
            unselectedPayment != null -> {
                binding.actionOrder.setText(Strings.ORDER_LABEL)
                binding.actionOrder.setOnClickListener {
                    onPaymentButtonClick(unselectedPayment, it)
                }
            }
            else -> {
                // The caption falls back from the product's own caption, to the product title
                // inside the select-with string, and then to the default label.
                binding.actionOrder.text =
                    state?.product?.buttonCaptions?.more
                        ?: state?.product
                            ?.title?.let { getString(Strings.SELECT_WITH, it) }
                        ?: getString(Strings.DEFAULT_ORDER)
                // With no draft data, any earlier click listener stays in place, but the button
                // was disabled above.
                if (state != null) {
                    binding.actionOrder.setOnClickListener {
                        onOrderButtonClick(state, it)
                    }
                }
            }
        }
    }

    /**
     * The top inset is the action bar's offset from the map top plus 64dp in pixels. For example,
     * at density 2.0 with the bar 50px below the map top, 50 + 128 gives 178px.
     */
    private fun updateMapPadding(map: MapContract) {
        val top = binding.actionBar.top - binding.mapView.top
        val paddingTop = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 64f,
            resources.displayMetrics
        )
        map.setMarkers(
            Insets(0, top + paddingTop.toInt(), 0, 0)
        )
        paddingRelay.accept(Unit)
    }

    /**
     * Options are dispatched by type, and each value is narrowed with a safe cast, so a value of
     * the wrong type arrives as null. Unhandled option types are reported to Crashlytics instead
     * of throwing.
     */
    fun onOptionClicked(data: Pair<ProductOption<*>, OptionValue?>) {
        val (option, value) = data
        when {
            option is OptionPayment ->
                this.openPaymentSelection(option, value as? OptionValueString)
            option is OptionDate -> openDetailSelection(option, value as? OptionValueLocalDateTime)
            option is OptionStationSchedule -> openSchedule(option, value as? OptionValueSchedule)
            option is OptionCostCenter -> openCostCenterSelection(option, value as? OptionValueCostCenter)
            option is OptionListWithInput -> openInputSelection(option)
            option is OptionHelp -> startActivity(HelpActivity.newIntentForFilter(this, option.filter))
            else -> FirebaseCrashlytics.getInstance()
                .recordException(IllegalArgumentException("Tried to click ${option.javaClass}"))
        }
    }

    private fun onPaymentOptionClicked(option: OptionPayment) {
        // A user counts as anonymous when there is no user data or the user cannot log in. Such
        // users go to profile registration instead of payment selection.
        val isAnonymousUser = !userRepository.getValue().data.let { it != null && it.canLogIn }
        if (isAnonymousUser) {
            startProfileRegistration(UserStatus.COMPLETE_PROFILE)
        } else {
            // blockingFirst blocks the calling thread until the draft stream emits one item.
            val model = viewModel.observeOrderDraft().blockingFirst().data
            // Stored so that onActivityResult knows which option the chosen method belongs to.
            this.pendingPaymentId = option.id
            startActivityForResult(
                PaymentMethodSelectionActivity.createIntentWithDetails(
                    this,
                    option.paymentMethodList,
                    null,
                    false,
                    model?.product?.id
                ), 23411
            )
        }
    }

    private fun openAddressSelection(isStart: Boolean) {
        // The current trip supplies both endpoints, and the flag decides which end is being
        // edited. Both branches use request 23412, whose result stores both addresses.
        val trip = viewModel.draftStream.blockingFirst()
        if (isStart) {
            Analytics.trackEvent(AnalyticsCategory.CONFIRMATION, "START_ADDRESS_CLICKED")
            startActivityForResult(
                AddressSelectionActivity.newRouteIntent(
                    this, trip.start, trip.destination, true
                ), 23412
            )
        } else {
            Analytics.trackEvent(AnalyticsCategory.CONFIRMATION, "DESTINATION_ADDRESS_CLICKED")
            startActivityForResult(
                AddressSelectionActivity.newRouteIntent(
                    this, trip.start, trip.destination, false
                ), 23412
            )
        }
    }

    /**
     * The method whose id matches the stored value is preselected. With no value, the filter gives
     * an empty list.
     */
    private fun openPaymentSelection(option: OptionPayment, value: OptionValueString?) {
        pendingPaymentId = option.id
        val selectedId = value?.value
        val productId = viewModel.observeOrderDraft().blockingFirst().data
            ?.product?.id
        startActivityForResult(
            PaymentMethodSelectionActivity.createIntentWithDetails(
                this,
                option.paymentMethodList,
                option.paymentMethodList.filter { it.id == selectedId },
                false,
                productId
            ), 23411
        )
    }

    /**
     * A missing intent or extra gives a null value, and that null is still passed to
     * setOptionValue for this option id.
     */
    private fun storeAddressResult(intent: Intent?, extraKey: String, optionId: String) {
        val value: OptionValueAddress? = (intent?.getSerializableExtra(extraKey) as Address?)
            ?.let { OptionValueAddress(optionId, it) }
        viewModel.setOptionValue(optionId, value)
    }

    private fun openInputSelection(input: OptionListWithInput) {
        // Only RESULT_OK is handled. The !! calls require the result to carry data with an id
        // extra, while the message may be null.
        requestActivityResult(SelectOptionWithInputIntents.createIntent(input, this), 23413)
            .subscribe { result ->
                if (result.resultCode == RESULT_OK) {
                    val data = result.data!!
                    val selectedId = data.getStringExtra("id")!!
                    val message = data.getStringExtra("message")
                    val optionId = input.id
                    viewModel.setOptionValue(
                        optionId,
                        OptionValueSelectionWithInput(optionId, input.type, SelectionWithInput(selectedId, message))
                    )
                }
            }.addTo(destroyDisposables)
    }

    private fun showProductCondition(condition: ProductCondition) {
        // The dialog has an empty title and shows the condition text. Its callback goes to
        // onProductConditionDialogClick.
        Dialogs.showCancelable(this, "", condition.text) { _, _ ->
            onProductConditionDialogClick(condition)
        }
    }

    /**
     * Registration is prefilled with whatever email and name the current user has; each field may
     * be null.
     */
    private fun startProfileRegistration(condition: UserStatus) {
        val user = userRepository.observeUser().blockingFirst().data
        val data = UserBasicData().apply {
            email = user?.email
            firstName = user?.firstName
            lastName = user?.lastName
            this.condition = condition
        }
        startActivityForResult(
            RegisterSignInActivity.createUserDataIntent(this, data), 0xC4A
        )
    }

    /**
     * Called only when request 3146 comes back with RESULT_OK.
     */
    private fun finishWithSuccess() {
        setResult(0x21)
        finish()
    }

    private fun placeOrder(draft: DraftOrder) {
        // A draft without a product is not submitted.
        val product = draft.product ?: return
        // onErrorReturn turns a submission failure into an ErrorResource, so the subscriber below
        // receives each failure as a value rather than as onError.
        val observable = orderUseCase.placeOrder(
            OrderSubmitter.OrderData(product, draft.selections as Map<String, OptionValue>)
        )
            .onErrorReturn { Resource.ErrorResource(null, it) }
            .observeOn(AndroidSchedulers.mainThread())
        // loadingRelay stays true from subscription until the stream ends or is disposed, and
        // updateActionButton shows this as loading.
        observable
            .doOnSubscribe { loadingRelay.accept(true) }
            .doFinally { loadingRelay.accept(false) }
            .subscribe {
                // Success finishes with the order, and phone or profile conditions open the
                // matching follow-up. A Retrofit error with a parsed backend error shows that
                // error, any other error shows a generic alert, and other resource states are
                // ignored.
                when (it) {
                    is Resource.Success -> finishWithOrder(it.data)
                    is Resource.ErrorResource -> when (val error = it.error) {
                        is PhoneNumberNotVerifiedException -> showProductCondition(error.condition)
                        is ConditionsNotSatisfiedException -> startProfileRegistration(error.conditions)
                        is RetrofitException -> {
                            val backendError = error.toBackendError()
                            if (backendError != null) {
                                ErrorAlerts.show(this, backendError)
                            } else {
                                Dialogs.showAlert(this)
                            }
                        }
                        else -> Dialogs.showAlert(this)
                    }
                    else -> Unit
                }
            }
            .addTo(destroyDisposables)
    }

    /**
     * The result code depends on the order status, and pre-ordered orders also carry the
     * showPrepay flag. Clearing the disposables before finishing stops the onCreate subscriptions,
     * including the product-change one that sets its own result.
     */
    private fun finishWithOrder(order: Order) {
        val intent = Intent()
            .putExtra("order_id", order.id)
        when {
            order.orderStatus == OrderStatus.PRE_ORDERED -> {
                intent.putExtra("requires_payment", order.showPrepay)
                setResult(0x23, intent)
            }
            else -> setResult(0x24, intent)
        }
        destroyDisposables.clear()
        finish()
    }

    /**
     * A complete-profile requirement opens profile completion; every other required status opens
     * phone confirmation.
     */
    private fun onProductConditionDialogClick(condition: ProductCondition) {
        startActivity(
            when (condition.requiredStatus) {
                UserStatus.COMPLETE_PROFILE -> RegisterSignInActivity.createCompleteUserDataIntent(this)
                else -> ConfirmPhoneNumberActivity.createIntent(this)
            }
        )
    }

    private fun openCostCenterSelection(before: OptionCostCenter, value: OptionValueCostCenter?) {
        // On RESULT_OK without a cost_center extra, null is passed to setOptionValue for this
        // option.
        requestActivityResult(CostCenterSelectionActivity.createIntent(this), 2144)
            .subscribe {
                if (it.resultCode == RESULT_OK) {
                    val result: SelectedCostCenter? = it.data?.getParcelableExtra("cost_center")
                    viewModel.setOptionValue(before.id, result?.let {
                        OptionValueCostCenter(before.id, CostCenterSelection(it.id, it.costCenter))
                    })
                }
            }.addTo(destroyDisposables)
    }

    private fun openDetailSelection(option: OptionDate, value: OptionValueLocalDateTime?) {
        // The current draft colors are read synchronously to theme the picker. The picked value
        // carries its own option id.
        val colors = viewModel.observeDraftStatus().blockingFirst()
        showDatePicker(this, colors, option, value) {
            viewModel.setOptionValue(it.id, it)
        }
    }

    private fun openSchedule(before: OptionStationSchedule, value: OptionValueSchedule?) {
        // The !! requires the current draft resource to hold data when the dialog opens.
        ScheduleDialog(apiService).show(
            this,
            before,
            value,
            viewModel.observeOrderDraft().blockingFirst().data!!.selectedProductId,
            viewModel.draftStream.blockingFirst()
        ) {
            viewModel.setOptionValue(before.id, it)
        }
    }

    private fun setupMap(map: MapContract) {
        // Padding is recomputed on every layout of the map view and once right away below.
        binding.map.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onMapLayoutChanged(this, map, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
        updateMapPadding(map)
        // Compass, tilt and rotation are all turned off.
        map.cameraState.apply {
            setCompassEnabled(false)
            setTiltEnabled(false)
            setRotateEnabled(false)
        }
    }

    private fun bindMap() {
        // The route adapter and setupMap each take the same displayMap, and both subscriptions
        // last until destroy.
        destroyDisposables
            .add(routeAdapter.attach(binding.mapView.displayMap))
        binding.mapView.displayMap.subscribeBy(
            onSuccess = {
                setupMap(it)
            }
        ).let { destroyDisposables.add(it) }
        // Forwards the activity's lifecycle events to the map view.
        lifecycleDelegate.addListener(binding.mapView.lifecycleListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // 3146 equals 0xC4A, the code that startProfileRegistration launches with. A
            // successful registration ends this screen through finishWithSuccess, and any other
            // result leaves the when without reaching super.
            3146 -> {
                if (resultCode == RESULT_OK) {
                    finishWithSuccess()
                    return
                }
            }
            23411 -> {
                // Copied to a local so that the null check smart-casts.
                val pendingPaymentId = this.pendingPaymentId
                if (resultCode == RESULT_OK && pendingPaymentId != null) {
                    Analytics.trackEvent(AnalyticsCategory.ORDER, "PAYMENT_METHOD_CHANGED")
                    // An id extra stores that method. Without one, a refresh value is stored for
                    // the same option instead.
                    viewModel.setOptionValue(
                        pendingPaymentId,
                        data?.getStringExtra("id")
                            ?.let { OptionValueString(pendingPaymentId, "Payment", it) }
                            ?: OptionValueRefresh(pendingPaymentId, "Payment")
                    )
                } else if (resultCode == 5) {
                    FirebaseCrashlytics.getInstance()
                        .recordException(IllegalStateException("Unknown option id"))
                }
                // Cleared after every result, including cancellations.
                this.pendingPaymentId = null
            }
            23412 -> {
                if (resultCode == RESULT_OK) {
                    // Both extras are read on each result, and an absent extra stores null for
                    // that address option.
                    storeAddressResult(data, "start", "A-ADR")
                    storeAddressResult(data, "destination", "Z-ADR")
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up navigation only finishes, without setting a result.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
