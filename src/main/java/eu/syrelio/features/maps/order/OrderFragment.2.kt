/*
 * Runs the taxi order flow on the map screen. onViewCreated builds an OrderStepper and feeds it
 * from OrderViewModel streams for loading, pre-order clicks, prices and saved drafts. onStart ties
 * the map overlay adapter and camera moves to the latest trip info and current step, and onStop
 * unbinds the adapter. When the user submits, the draft goes either to the confirmation activity
 * or to OrderSubmitter, and the result leads to payment, the active order screen or an error
 * dialog. Sign-in, confirmation and address or station pickers answer through onActivityResult,
 * keyed by the request codes in the companion object.
 */
package eu.syrelio.features.maps.order

import app.delegate.toLatLng
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.network.BackendErrorMapper
import eu.syrelio.R
import app.branding2.BrandingRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.deeplink.PickupLocation as DepartureSource
import app.dialog.Dialogs
import app.dialog.ErrorDialogs
import eu.syrelio.api.client.taxibackend.RetrofitException
import eu.syrelio.api.model.Station
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueAddress
import eu.syrelio.api.model.order.OptionValueEmpty
import eu.syrelio.api.model.order.Order
import eu.syrelio.api.model.order.OrderStatus
import eu.syrelio.api.model.order.ProductCondition
import eu.syrelio.api.model.order.UserStatus
import eu.syrelio.api.model.signup.UserBasicData
import eu.syrelio.api.model.user.User
import io.reactivex.functions.Consumer as ConsumerAdapter
import eu.syrelio.common.brandingconfig.BrandingData
import eu.syrelio.databinding.FragmentOrderBinding
import eu.syrelio.features.login.signin.RegisterSignInActivity
import eu.syrelio.features.maps.ConditionsNotSatisfiedException
import eu.syrelio.features.maps.FragmentTracker
import eu.syrelio.features.maps.FullScreenStatus
import eu.syrelio.features.maps.MapCenteringViewModel
import eu.syrelio.viewmodels.suppliers.getActivityViewModel
import eu.syrelio.viewmodels.suppliers.getRootFragmentViewModel
import eu.syrelio.features.maps.MapViewModel
import eu.syrelio.features.maps.MapEvent
import eu.syrelio.features.maps.ToolbarStyler
import eu.syrelio.features.maps.MapWarning
import eu.syrelio.features.maps.MapsActivity
import eu.syrelio.features.maps.PhoneNumberNotVerifiedException
import eu.syrelio.features.order.confirmation.OrderConfirmationActivity
import eu.syrelio.features.profile.confirmphonenumber.ConfirmPhoneNumberActivity
import app.ui.FragmentContextObservables
import app.ui.argument
import eu.syrelio.features.maps.camera.CameraUpdate
import app.map.model.LatLngBounds as GeoBounds
import app.map.model.PointLatLng as GeoPoint
import app.map.model.Zoom
import geocoding.ReactiveGeocoder
import map.insets.observePaddingInset as observeViewPadding
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.Optional
import java.util.UUID
import javax.inject.Provider
import app.keys.BundleKeys as ArgumentKeys
import kotlin.jvm.optionals.getOrNull
import app.camera.UserLocationMonitor as CurrentLocationProvider
import app.log.Logger
import app.maps.MapFragmentTracker
import app.maps.MapStateSource
import app.maps.MapVisibility
import app.maps.MapVisibilityTracker
import app.maps.OrderSubmitter
import app.maps.overlay.RouteOverlay as OrderMapAdapter
import app.payment.process.PaymentInfo as PaymentRequest
import app.resource.Resource
import app.resource.dataValues
import app.rx.subscribeOnIo
import app.resource.successValues
import app.user.UserViewModel
import app.map.model.Insets
import app.order.OrderSnapshot
import app.analytics.Analytics
import app.analytics.AnalyticsCategory
import eu.syrelio.api.model.order.Product
import eu.syrelio.features.maps.address.AddressSelectionActivity
import eu.syrelio.features.stationselection.StationSelectionActivity
import location.LocationStatus
import map.insets.ViewInset
import routing.Polyline2
import viewutils.animateChanges

class OrderFragment : OrderPartFragment(), MapStateSource {

	/**
	 * Read from the argument that newInstance writes under SHOULD_REQUEST_PERMISSION_KEY.
	 */
	private val shouldRequestPermissionOnCenterMap: Boolean by argument(SHOULD_REQUEST_PERMISSION_KEY)
	/**
	 * Lazy, so the view model is fetched on the first read of the viewModel getter, not when the
	 * fragment is constructed.
	 */
	private val orderPresenter = lazy {
		obtainViewModel(OrderViewModel::class.java)
	}
	private val binding: FragmentOrderBinding by lifecycleBinder(FragmentOrderBinding::bind)

	/**
	 * The lateinit fields below must be assigned before onViewCreated and onStart use them, or
	 * reading them throws UninitializedPropertyAccessException.
	 */
	lateinit var orderMapAdapter: OrderMapAdapter
	lateinit var currentLocationProvider: CurrentLocationProvider
	lateinit var geoCoder: ReactiveGeocoder
	lateinit var orderUseCase: OrderSubmitter
	lateinit var overlayListener: MapVisibilityTracker
	lateinit var startLocationResolver: Provider<StartAddressResolver>
	lateinit var userRepository: UserViewModel
	lateinit var shareOrderHolder: OrderStateHolder
	lateinit var userId: String

	/**
	 * Set in onViewCreated from the branding's skipRegistration; when true, placeOrder always
	 * sends the user to the confirmation screen.
	 */
	private var brandingEnabled: Boolean = false
	/**
	 * Registered in a property initializer because AndroidX only allows registerForActivityResult
	 * before the fragment reaches the CREATED state.
	 */
	private val orderIdLauncher: ActivityResultLauncher<PaymentRequest> =
		registerForActivityResult(PayingResultContract()) { result ->
			handleOrderIdResult(result)
		}
	/**
	 * Assigned in onViewCreated; observeVisibility, onStart and every step callback depend on it
	 * existing first.
	 */
	private lateinit var stepHandler: OrderStepper
	/**
	 * newInstance stores a random UUID under this key, so `!!` only fails for a fragment built
	 * without newInstance.
	 */
	val orderId: String
		get() {
			return requireArguments().getString(EXTRA_ORDER_ID)!!
		}

	override val layoutId: Int
		get() = R.layout.fragment_order

	/**
	 * A payment result without a vehicleId is recorded as a non-fatal error, and the fragment's
	 * own orderId opens the order instead.
	 */
	private fun handleOrderIdResult(result: PaymentRequest?) {
		val paidOrderId = result?.vehicleId
		if (paidOrderId != null) {
			openOrder(paidOrderId)
		} else {
			val error = IllegalStateException("Order id not available?")
			FirebaseCrashlytics.getInstance().recordException(error)
			openOrder(orderId)
		}
	}

	/**
	 * Rewrites "A-ADR" from the first option's start address, or clears it when there is none,
	 * then sends the stepper back to its config step.
	 */
	private fun resetStartAddress() {
		val currentLocation = viewModel.getFirstOption().start.address
		viewModel.putOptionValue(
			"A-ADR",
			if (currentLocation != null) OptionValueAddress("A-ADR", currentLocation) else null
		)
		stepHandler.popToConfig()
	}

	/**
	 * takeState returns null when nothing was saved, and then nothing is restored. The view model
	 * gets the draft before the stepper rebuilds its steps, product and confirmation flag.
	 */
	private fun applyDraftOrder() {
		val state = shareOrderHolder.takeState() ?: return
		val steps = state.steps
		val draft = state.draft
		val isOpen = state.isConfirmation
		viewModel.setDraft(draft)
		stepHandler.restore(draft.selectedProductId, steps as List<Step>, isOpen)
	}

	private fun onDisposed() {
		stepHandler.dispose()
	}

	/**
	 * Callback from OrderStepper. A mandatory step selects its option, None clears the selection
	 * and restarts the steps, and a Resolution step can't be popped.
	 */
	private fun handleStepEvent(event: Step) {
		when (event) {
			is Step.Mandatory -> viewModel.selectOption(event.id)
			is Step.None -> {
				viewModel.clearSelection()
				showStepAndUpdate()
			}
			is Step.Resolution -> throw IllegalStateException("can't pop")
		}
	}

	private fun enableStepButtons() {
		stepHandler.start(true)
	}

	/**
	 * Empties the step stack, then starts it again with its buttons enabled.
	 */
	private fun showStepAndUpdate() {
		stepHandler.clearSteps()
		enableStepButtons()
	}

	/**
	 * Takes the first successful options value, built off the main thread, and places it on the
	 * main thread; an error is only recorded.
	 */
	private fun submitOrder(send: Boolean) {
		val disposable = viewModel.getOptionsChanges()
			.successValues()
			.firstOrError()
			.subscribeOnIo()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = { error -> FirebaseCrashlytics.getInstance().recordException(error) },
				onSuccess = { draftOrder: DraftOrder -> placeOrder(draftOrder, send) }
			)
		viewDisposables.add(disposable)
	}

	/**
	 * A termination flag or branding mode opens the confirmation even when send is false.
	 * Otherwise only send=true submits, and a draft without a product throws.
	 */
	private fun placeOrder(draftOrder: DraftOrder, send: Boolean) {
		if (draftOrder.hasTerminationFlag() || brandingEnabled) {
			openConfirmation()
			return
		}
		if (!send) {
			return
		}
		val product = draftOrder.product ?: throw IllegalStateException("Expected an active product")
		// onErrorReturn turns a failure into an ErrorResource, so handleOrderResult sees every
		// outcome. The loading flag is set on subscribe and cleared in doFinally, also on error or
		// dispose.
		orderUseCase.placeOrder(OrderSubmitter.OrderData(product, draftOrder.selectionsMap as Map<String, OptionValue>))
			.onErrorReturn { error -> Resource.ErrorResource<Order>(error = error) }
			.doOnSubscribe { viewModel.getLoadingSubjectValue().accept(true) }
			.observeOn(AndroidSchedulers.mainThread())
			.doFinally { viewModel.getLoadingSubjectValue().accept(false) }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(ConsumerAdapter { item: Resource<*> -> handleOrderResult(item) })
			.also { viewDisposables.add(it) }
	}

	/**
	 * One point centers the camera on it at a new zoom; two or more fit their bounds. Example: at
	 * density 2.0 the 32dp margin becomes 64px.
	 */
	private fun createMapOptions(destination: List<GeoPoint>): CameraUpdate {
		return if (destination.size == 1) {
			CameraUpdate.Position(destination.first(), keepZoom = false)
		} else {
			val padding: Int = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				32f,
				resources.displayMetrics
			).toInt()
			CameraUpdate.Bounds(GeoBounds.boundsOf(destination), padding)
		}
	}

	/**
	 * Deferred, so the route Maybe is read when the stream is subscribed. It first emits the start
	 * and destination points, then the same points plus the route's points once the route arrives.
	 * Example: a trip with only a start gives one point, so a Position update. An empty list is
	 * dropped, so createMapOptions never gets one.
	 */
	private fun observeCameraTargets(trip: TripInfo): Observable<CameraUpdate> {
		val startAddress = trip.start.address
		return Observable.defer {
			val points = listOfNotNull(
				startAddress?.toLatLng(),
				trip.destination.address?.toLatLng()
			)
			(trip.route as Maybe<Polyline2>).map { route -> route.points }
				.map { viaPoints -> points + viaPoints }
				.toObservable()
				.startWith(points)
		}
			.filter { points -> points.isNotEmpty() }
			.map { points -> createMapOptions(points) }
			.distinctUntilChanged()
			.map<CameraUpdate> { update -> update }
	}

	// Once the shown addresses change, the next move is applied without animation.
	private fun mergeCameraState(
		previous: Pair<CameraUpdate, List<Address>>,
		latest: Pair<CameraUpdate, List<Address>>
	): Pair<CameraUpdate, List<Address>> {
		// The first pair passes through scan unchanged, so this only compares a move with the one
		// before it.
		val previousAddresses = previous.second
		val (command, addresses) = latest
		return if (addresses.isNotEmpty() && command is CameraUpdate.BaseUpdate && previousAddresses != addresses) {
			Pair(command.withoutAnimation(), addresses)
		} else {
			latest
		}
	}

	/**
	 * Watches child fragments that implement StatusSource. switchMap merges only the current set
	 * of fragments, and each status fades the content background.
	 */
	private fun observeFullScreenProgress() {
		val tracker = FragmentTracker(ToolbarStyler.StatusSource::class.java)
		childFragmentManager.registerFragmentLifecycleCallbacks(tracker, true)
		tracker.fragments
			.map { fragments -> fragments.toList() }
			.switchMap { fragments -> Observable.merge(fragments.map { (it as ToolbarStyler.StatusSource).observeStatus() as Observable<FullScreenStatus> }) }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				ConsumerAdapter { status: FullScreenStatus ->
					binding.nestedContent.background.mutate().alpha = (status.progressFraction * 255).toInt()
				}
			)
			.also { viewDisposables.add(it) }
	}

	/**
	 * Returns without saving when the draft stream holds no data. The flag is what applyDraftOrder
	 * reads back as isConfirmation.
	 */
	private fun saveDraftOrder(restore: Boolean) {
		val draftOrder = (viewModel.draftOrders.value as Resource<*>).data as DraftOrder? ?: return
		shareOrderHolder.setState(stepHandler.getStepList(), draftOrder, restore)
	}

	/**
	 * The confirmation's answer arrives in onActivityResult under REQUEST_ORDER_CONFIRMATION.
	 */
	private fun openConfirmation() {
		val requireContext = requireContext()
		startActivityForResult(
			OrderConfirmationActivity.createIntent(requireContext, userId, orderId),
			REQUEST_ORDER_CONFIRMATION
		)
	}

	/**
	 * Only a PRE_ORDERED order goes through the created-order path, which may ask for payment; any
	 * other status opens the active order directly.
	 */
	private fun handleOrder(order: Order) {
		if (order.orderStatus == OrderStatus.PRE_ORDERED) {
			handleOrderCreated(order.id, order.showPrepay)
		} else {
			openOrder(order.id)
		}
	}

	/**
	 * A prepay order launches payment and continues in handleOrderIdResult. Otherwise the steps
	 * restart and the map returns to the product list, marked with this order id.
	 */
	private fun handleOrderCreated(orderId: String, requiresPayment: Boolean) {
		if (requiresPayment) {
			orderIdLauncher.launch(
				PaymentRequest(orderId, true)
			)
		} else {
			showStepAndUpdate()
			val navigator = viewModels.getRootFragmentViewModel<MapViewModel>()
			val container = ActivityCompat.requireViewById<View>(requireActivity(), R.id.user_map_container)
			(container as ViewGroup).animateChanges()
			viewModel.clearSelection()
			navigator.showScreen(
				MapEvent.Products(lastOrderId = orderId)
			)
		}
	}

	/**
	 * The dialog is shown without waiting, so the start address resets right away, not when OK is
	 * tapped.
	 */
	private fun showOrderError() {
		AlertDialog.Builder(requireContext())
			.setTitle(R.string.order_error_title)
			.setMessage(R.string.order_error_message)
			.setPositiveButton(android.R.string.ok, null)
			.show()
		resetStartAddress()
	}

	/**
	 * Confirming the dialog opens user data completion for COMPLETE_PROFILE and phone confirmation
	 * for any other status.
	 */
	private fun showConditionDialog(condition: ProductCondition) {
		val text = condition.getText()
		Dialogs.showCancelable(activity, "", text) { _, _ ->
			val intent = if (condition.requiredStatus === UserStatus.COMPLETE_PROFILE) {
				RegisterSignInActivity.createCompleteUserDataIntent(requireContext())
			} else {
				ConfirmPhoneNumberActivity.createIntent(requireContext())
			}
			startActivity(intent)
		}
	}

	private fun handleDeepLink(uri: Uri) {
		data class Departure(val point: GeoPoint, val jsonString: String?)

		// The resolved link supplies the departure and an optional product id used below.
		val resolved = viewModel.submitUris(uri, requireActivity().referrer)

		// SelectedLocation uses the point carried by the link. CurrentLocation (pickup=my_location)
		// uses the first device location and keeps the link's jsonString. If the provider
		// completes without a location, the result is empty.
		val departureSingle: Single<Optional<Departure>> = when (val departure = resolved.departure) {
			is DepartureSource.SelectedLocation -> {
				Single.just(Optional.of(Departure(departure.point, departure.jsonString)))
			}
			is DepartureSource.CurrentLocation -> {
				currentLocationProvider.observeLocationUpdates(false)
					.firstElement()
					.flatMap { location -> Maybe.just(Optional.of(Departure(location.point, departure.jsonString))) }
					.toSingle(Optional.empty())
			}
			null -> Single.just(Optional.empty())
		}
		departureSingle
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { optionalDeparture ->
				val departureLocation = optionalDeparture.getOrNull()

				// The step buttons are enabled only when a departure was found.
				stepHandler.start(departureLocation != null)

				if (departureLocation != null) {
					setAddressFromLocation(
						departureLocation.point,
						departureLocation.jsonString,
						resolved.productId,
					)
				}
			}
			.addTo(viewDisposables)
	}

	/**
	 * Clears the local selection and the navigator's order before showing the active order screen.
	 */
	private fun openOrder(orderId: String) {
		val navigator = viewModels.getRootFragmentViewModel<MapViewModel>()
		viewModel.clearSelection()
		navigator.resetOrder()
		navigator.showScreen(MapEvent.ActiveOrder(orderId))
	}

	/**
	 * A null intent or a missing extra stores an empty value that keeps the type an empty address
	 * option would have.
	 */
	private fun setAddressFromIntent(intent: Intent?, extraKey: String, optionId: String) {
		val address = intent?.getSerializableExtra(extraKey) as Address?
		val value: OptionValue = if (address != null) {
			OptionValueAddress(optionId, address)
		} else {
			val text = OptionValueAddress(optionId, Address.empty).type
			OptionValueEmpty(optionId, text)
		}
		viewModel.putOptionValue(optionId, value)
	}

	/**
	 * Expects a non-null intent. It stores a station labelled "Station" when present and otherwise
	 * reads the "address" extra.
	 */
	private fun setStationFromIntent(intent: Intent?, optionId: String) {
		val station = intent!!.getSerializableExtra("station") as Station?
		val value = if (station != null) {
			OptionValueAddress(optionId, Address(station), "Station")
		} else {
			val address = intent.getSerializableExtra("address") as Address
			OptionValueAddress(optionId, address)
		}
		viewModel.setOptionValue(value)
	}

	private fun handleOrderResult(result: Resource<*>) {
		when (result) {
			is Resource.Success -> handleOrder(result.data as Order)
			is Resource.ErrorResource -> {
				// Error types other than the three below show the generic alert.
				when (val error = result.error) {
					is PhoneNumberNotVerifiedException -> showConditionDialog(error.condition)
					is ConditionsNotSatisfiedException -> showUserStatusDialog(error.conditions)
					is RetrofitException -> {
						// A Retrofit error that maps to a backend error shows that error's dialog;
						// otherwise the generic alert is shown.
						val backendError = BackendErrorMapper.toBackendError(error)
						if (backendError != null) {
							ErrorDialogs.showBackendErrorDefaults(ErrorDialogs.instance, requireContext(), backendError, null, 4, null)
						} else {
							Dialogs.showAlert(requireContext())
						}
					}
					else -> Dialogs.showAlert(requireContext())
				}
			}
			is Resource.LoadingResource, is Resource.EmptyResource -> Unit
		}
	}

	/**
	 * Builds an address holding only the coordinates, passes a null name on as an empty string,
	 * then calls the stepper's onBack with false.
	 */
	private fun setAddressFromLocation(point: GeoPoint, name: String?, productId: String?) {
		val address = Address.empty.copy(latitude = point.latitude, longitude = point.longitude)
		viewModel.updateAddress(address, name.orEmpty(), productId)
		stepHandler.onBack(false)
	}

	/**
	 * Branding must define a default location, or checkNotNull throws. onErrorComplete makes a
	 * geocoding failure end quietly without writing "A-ADR".
	 */
	private fun moveToDefaultLocation() {
		val location = BrandingRepository.getInstance().currentBranding.defaultLocation
		val position = checkNotNull(location) { "BrandingData.defaultLocaiton is null" }

		val point = GeoPoint(position.latitude, position.longitude)

		Logger.debug("Move to default location!")

		geoCoder
			.geocode(point)
			.onErrorComplete()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				ConsumerAdapter { item: Address ->
					viewModel.putOptionValue(
						"A-ADR",
						OptionValueAddress("A-ADR", item)
					)
				}
			)
			.also { viewDisposables.add(it) }
	}

	/**
	 * replay(1).refCount() shares one resolver subscription between both subscribers below and
	 * hands the last state to a late one.
	 */
	private fun observeBrandingMap(data: BrandingData) {
		val startLocationStream = startLocationResolver.get()
			.observeStartAddress(data, requireActivity() as MapsActivity)
			.replay(1)
			.refCount()
		// For each location status that passes isLocationFine, the latest start address is turned
		// into a warning. The delay holds each warning until the shared start stream emits, which
		// happens at once when a state is cached.
		val accuracyWarnings = (FragmentContextObservables.instance.observeFragmentContext(this) as Observable<LocationStatus>)
			.filter(MapWarning.LocationAccuracyWarning::isLocationFine)
			.switchMap { startLocationStream }
			.map { state -> state.warning }
			.delay { startLocationStream }
		viewDisposables.add(
			accuracyWarnings.subscribe(
				stateRelay::accept,
				{ error -> FirebaseCrashlytics.getInstance().recordException(error) }
			)
		)
		// Every resolved start state overwrites "A-ADR" with its address.
		viewDisposables.add(
			startLocationStream.subscribe(
				{ state ->
					val address = OptionValueAddress(
						"A-ADR", state.address
					)
					viewModel.putOptionValue("A-ADR", address)
				},
				{ error -> FirebaseCrashlytics.getInstance().recordException(error) }
			)
		)
	}

	/**
	 * Emits true when registration is skipped or the current step is not a Resolution step.
	 */
	override fun observeVisibility(): Observable<*> {
		return BrandingRepository.getInstance().firstBranding().flatMapObservable { brandingData ->
			val skipRegistration = brandingData.skipRegistration == true
			stepHandler.getCurrentStepObservable().map { step -> skipRegistration || step !is Step.Resolution }
		}
	}

	override fun applyTopPadding(topPadding: Int) {
	}

	/**
	 * The pre-order button of the product picker: continues the order flow with the pickup time
	 * ("A-TERMIN") step, also when the product does not list it among its steps.
	 */
	fun preOrder() {
		viewModel.preOrder()
	}

	/**
	 * The draft is saved before leaving for sign-in, so applyDraftOrder can take it back when the
	 * view is created again. Missing user fields stay null in the form data.
	 */
	fun showUserStatusDialog(conditionsType: UserStatus) {
		saveDraftOrder(false)

		val user = (userRepository.value as Resource<*>).data as User?
		val data = UserBasicData()
		data.setEmail(user?.email)
		data.setFirstName(user?.firstName)
		data.setLastName(user?.lastName)
		data.setCondition(conditionsType)
		val requireContext = requireContext()
		startActivityForResult(
			RegisterSignInActivity.createUserDataIntent(requireContext, data),
			REQUEST_SIGN_IN
		)
	}

	/**
	 * Every read goes through the lazy holder declared above.
	 */
	private val viewModel: OrderViewModel
		get() = orderPresenter.value

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
			// Even after a successful sign-in, only the draft is saved, with restore=false.
			REQUEST_SIGN_IN -> if (resultCode == Activity.RESULT_OK) {
				saveDraftOrder(false)
			}
			REQUEST_ORDER_CONFIRMATION -> when (resultCode) {
				// A draft result keeps the draft with restore=true, which applyDraftOrder passes
				// on as the confirmation flag.
				RESULT_ORDER_DRAFT -> saveDraftOrder(true)
				RESULT_ORDER_ERROR -> showOrderError()
				RESULT_ORDER_CREATED -> {
					// A created result must carry the order id, or `!!` throws. The payment flag
					// defaults to false.
					val createdOrderId = data?.getStringExtra(EXTRA_ORDER_ID)!!
					handleOrderCreated(createdOrderId, data!!.getBooleanExtra(EXTRA_REQUIRES_PAYMENT, false))
				}
				RESULT_ORDER_LOAD -> openOrder(data?.getStringExtra(EXTRA_ORDER_ID)!!)
			}
			// The address picker returns both ends. An end it doesn't carry becomes an empty
			// value, and map centering, turned off in onViewCreated, is turned back on.
			REQUEST_STEP_START -> if (resultCode == Activity.RESULT_OK) {
				setAddressFromIntent(data, "start", "A-ADR")
				setAddressFromIntent(data, "destination", "Z-ADR")
				viewModels.getActivityViewModel<MapCenteringViewModel>().setEnabled(true)
			}
			// Station pickers fill "A-HST" for the start and "Z-HST" for the destination.
			REQUEST_STEP_COMPANY_A -> if (resultCode == Activity.RESULT_OK) {
				setStationFromIntent(data, "A-HST")
				viewModels.getActivityViewModel<MapCenteringViewModel>().setEnabled(true)
			}
			REQUEST_STEP_COMPANY_Z -> if (resultCode == Activity.RESULT_OK) {
				setStationFromIntent(data, "Z-HST")
				viewModels.getActivityViewModel<MapCenteringViewModel>().setEnabled(true)
			}
			else -> super.onActivityResult(requestCode, resultCode, data)
		}
	}

	override fun onStart() {
		super.onStart()
		(requireActivity() as MapsActivity).mapOverlayLayout.adapter = orderMapAdapter
		// The camera pairs each trip with the current step. A Resolution step with resolution set
		// causes no move; without it, the camera moves to the default zoom. Other steps follow the
		// trip's targets.
		val tripInfoAndStep: Observable<Pair<TripInfo, Step>> =
			Observables.combineLatest(
				viewModel.getCardsStreamValue(),
				stepHandler.getCurrentStepObservable()
			)
		// switchMap drops the previous trip's pending targets. Each command carries the trip's
		// known addresses so mergeCameraState can see address changes.
		val stepsDiff = tripInfoAndStep
			.switchMap { (tripInfo, step) ->
				val addresses: List<Address> = listOf(tripInfo.start, tripInfo.destination)
					.filterIsInstance<RouteEndpoint>()
					.mapNotNull { point -> point.address }
				val cameraCommands: Observable<CameraUpdate> = if (step is Step.Resolution) {
					if (step.resolution) Observable.never() else Observable.just(CameraUpdate.Zoom.default)
				} else {
					observeCameraTargets(tripInfo)
				}
				cameraCommands.map { command -> Pair(command, addresses) }
			}
			.distinctUntilChanged()
			.scan { previous, latest -> mergeCameraState(previous, latest) }
			.observeOn(AndroidSchedulers.mainThread())
		stepsDiff
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				ConsumerAdapter { item: Pair<CameraUpdate, List<Address>> ->
					(requireActivity() as MapsActivity).moveCamera(item.first)
				}
			)
			.also { stopDisposables.add(it) }
		val routeAndStep: Observable<Pair<TripInfo, Step>> =
			Observables.combineLatest(
				viewModel.getCardsStreamValue(),
				stepHandler.getCurrentStepObservable()
			)
				.observeOn(AndroidSchedulers.mainThread())
		routeAndStep
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				ConsumerAdapter { item: Pair<TripInfo, Step> ->
					val route: TripInfo = item.first
					val step = item.second
					// The route is hidden during a Resolution step.
					orderMapAdapter.routeState =
						if (step is Step.Resolution) TripInfo.getEmpty() else route

				}
			)
			.also { stopDisposables.add(it) }
		// The loading overlay shows unless the state is HIDDEN and blocks touches only for
		// VISIBLE_BLOCKING.
		stopDisposables.add(
			overlayListener.getStateObservable().subscribe { visibility ->
				binding.loadingOverlay.setVisible(visibility != MapVisibility.HIDDEN)
				binding.loadingOverlay.setBlocking(visibility === MapVisibility.VISIBLE_BLOCKING)
			}
		)
	}

	/**
	 * Undoes the adapter binding made in onStart.
	 */
	override fun onStop() {
		super.onStop()
		(requireActivity() as MapsActivity).mapOverlayLayout.adapter = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Waits on the calling thread until the first branding is available.
		val brandingData = BrandingRepository.getInstance().firstBranding().blockingGet()
		this.brandingEnabled = brandingData.skipRegistration == true

		// The stepper calls back into openConfirmation, handleStepEvent and submitOrder.
		this.stepHandler = OrderStepper(
			childFragmentManager,
			viewModel,
			this.brandingEnabled,
			::openConfirmation,
			::handleStepEvent,
			::submitOrder
		)

		if (this.brandingEnabled) {
			observeBrandingMap(brandingData)
			// EmptyProductsHandler gets each hint value and is given moveToDefaultLocation to
			// call.
			val loadingHandler = EmptyProductsHandler(brandingData, ::moveToDefaultLocation)
			viewDisposables.add(
				viewModel
					.getHintStream()
					.subscribe { loading -> loadingHandler(loading) }
			)
		}
		// Centering stays off until a picker returns RESULT_OK in onActivityResult.
		viewModels.getActivityViewModel<MapCenteringViewModel>()
			.setEnabled(false)
		// Disposing viewDisposables also disposes the stepper.
		viewDisposables.add(
			Disposables.fromAction(::onDisposed)
		)

		// With a deep link, the stepper starts only after the departure is resolved; without one,
		// it starts at once.
		val uri = arguments?.getParcelable<Uri>(EXTRA_URI)

		if (uri != null) {
			handleDeepLink(uri)
		} else {
			enableStepButtons()
		}

		val fragmentTracker = MapFragmentTracker()

		// Adds the content view's padding to the child fragments' insets and publishes the sum.
		viewDisposables.add(
			Observables.combineLatest(
				observeViewPadding(6, binding.nestedContent),
				(fragmentTracker.fragments as Observable<Insets>).map { change -> change.padding }
			) { contentPadding, trackerPadding -> contentPadding + trackerPadding }
				.subscribe { padding -> insetsRelay.accept(padding) }
		)

		childFragmentManager.registerFragmentLifecycleCallbacks(fragmentTracker, true)

		viewDisposables.add(
			viewModel.getLoadingChanges().subscribe { canGoBack: Boolean -> stepHandler.onBack(canGoBack) }
		)
		viewDisposables.add(
			viewModel.getPreOrderClicks().subscribe { _ -> stepHandler.proceed() }
		)
		// Each new snapshot replaces the marker click handlers, so a click edits the latest start
		// and destination.
		viewDisposables.add(
			viewModel.getProductsStreamValue().subscribe { snapshot ->
				orderMapAdapter.startClick = { snapshot.editStart(this) }
				orderMapAdapter.endClick = { snapshot.editDestination(this) }
			}
		)

		// Each emission of the orders flow resets the start address.
		viewModel
			.getOrdersFlow()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				ConsumerAdapter { _: Unit ->
					resetStartAddress()
				}
			)
			.also { viewDisposables.add(it) }

		observeFullScreenProgress()
		// Runs after the stepper and its subscriptions exist, so a restored draft reaches them.
		applyDraftOrder()

		// Each price value with data is handed to the stepper as its product.
		val priceHandler = stepHandler
		viewModel
			.getPriceFlow()
			.dataValues()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(ConsumerAdapter(priceHandler::setProduct))
			.also { viewDisposables.add(it) }
	}

	/** The same move, applied without animation. */
	private fun CameraUpdate.BaseUpdate.withoutAnimation(): CameraUpdate.BaseUpdate = when (this) {
		is CameraUpdate.Position -> copy(animated = false)
		is CameraUpdate.Bounds -> copy(animated = false)
	}

	/** Only an inexact start address shows the accuracy warning; every other one shows none. */
	private val QualifiedAddress.warning: MapWarning
		get() = when (this) {
			is QualifiedAddress.Inexact -> MapWarning.LocationAccuracyWarning
			else -> MapWarning.NoWarning
		}

	/** The child fragments' combined insets, as a padding of the map on every edge (30). */
	private val Insets.padding: ViewInset
		get() = ViewInset(30, this)

	/** Both paddings added up, on every edge (30), whatever the edges of the two inputs. */
	private operator fun ViewInset.plus(other: ViewInset): ViewInset =
		ViewInset(edges = 30, insets = insets + other.insets)

	/**
	 * A click on the start marker: a station start opens the station selection (49592), any other
	 * start the address selection with the start focused (49591).
	 */
	private fun OrderSnapshot.editStart(fragment: OrderFragment) {
		// Copied to a local so the smart cast to StationEndpoint holds.
		val start = start
		if (start is RouteEndpoint.StationEndpoint) {
			Analytics.trackEvent(AnalyticsCategory.ORDER, "START_STATION_CLICKED")
			// Throws when the station has no coordinates.
			fragment.startActivityForResult(
				StationSelectionActivity.createIntent(
					fragment.requireContext(),
					(fragment.viewModel.getPriceFlow().blockingFirst().data as Product?)?.mapIcons,
					start.rawStation,
					start.rawStation.station?.toLatLng()!!,
					start.address,
					destination.address,
					start.productId
				),
				REQUEST_STEP_COMPANY_A
			)
		} else {
			Analytics.trackEvent(AnalyticsCategory.ORDER, "START_ADDRESS_CLICKED")
			// The result returns under REQUEST_STEP_START and writes both route ends.
			fragment.startActivityForResult(
				AddressSelectionActivity.newRouteIntent(fragment.requireContext(), start, destination, true),
				REQUEST_STEP_START
			)
		}
	}

	/**
	 * A click on the destination marker: a station destination opens the station selection
	 * (49593), any other destination the address selection with the destination focused (49591).
	 */
	private fun OrderSnapshot.editDestination(fragment: OrderFragment) {
		// Copied to a local so the smart cast to StationEndpoint holds.
		val destination = destination
		if (destination is RouteEndpoint.StationEndpoint) {
			Analytics.trackEvent(AnalyticsCategory.ORDER, "DESTINATION_STATION_CLICKED")
			fragment.startActivityForResult(
				StationSelectionActivity.createIntent(
					fragment.requireContext(),
					(fragment.viewModel.getPriceFlow().blockingFirst().data as Product?)?.mapIcons,
					destination.rawStation,
					destination.rawStation.station?.toLatLng()!!,
					start.address,
					destination.address,
					destination.productId
				),
				REQUEST_STEP_COMPANY_Z
			)
		} else {
			Analytics.trackEvent(AnalyticsCategory.ORDER, "DESTINATION_ADDRESS_CLICKED")
			// Also answers under REQUEST_STEP_START, so both route ends are rewritten on return.
			fragment.startActivityForResult(
				AddressSelectionActivity.newRouteIntent(fragment.requireContext(), start, destination, false),
				REQUEST_STEP_START
			)
		}
	}

	companion object {
		private val SHOULD_REQUEST_PERMISSION_KEY = ArgumentKeys.scoped("shouldRequestPermissionOnCenterMap")

		private const val EXTRA_URI = "uri"
		private const val EXTRA_ORDER_ID = "order_id"
		private const val EXTRA_REQUIRES_PAYMENT = "requires_payment"

		/**
		 * Request codes tell the child activities' results apart in onActivityResult.
		 */
		private const val REQUEST_SIGN_IN = 3146
		private const val REQUEST_ORDER_CONFIRMATION = 48511
		private const val REQUEST_STEP_START = 49591
		private const val REQUEST_STEP_COMPANY_A = 49592
		private const val REQUEST_STEP_COMPANY_Z = 49593

		/**
		 * Result codes the confirmation activity returns.
		 */
		private const val RESULT_ORDER_DRAFT = 33
		private const val RESULT_ORDER_ERROR = 34
		private const val RESULT_ORDER_CREATED = 35
		private const val RESULT_ORDER_LOAD = 36

		/**
		 * Each instance gets a fresh UUID as orderId. openConfirmation passes it on, and
		 * handleOrderIdResult falls back to it.
		 */
		fun newInstance(uri: Uri?, shouldRequestPermissionOnCenterMap: Boolean): Fragment {
			val fragment: Fragment = OrderFragment()
			// A newly constructed fragment has no arguments yet, so a Bundle is created and
			// attached.
			var arguments = fragment.arguments
			if (arguments == null) {
				arguments = Bundle()
				fragment.arguments = arguments
			}
			arguments.putParcelable(EXTRA_URI, uri)
			arguments.putString(EXTRA_ORDER_ID, UUID.randomUUID().toString())
			arguments.putBoolean(SHOULD_REQUEST_PERMISSION_KEY, shouldRequestPermissionOnCenterMap)
			return fragment
		}
	}
}
