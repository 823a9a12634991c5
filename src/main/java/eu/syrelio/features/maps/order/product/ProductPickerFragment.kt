/*
 * Drives the product-picker bottom sheet on the order map: the product strip, the options form,
 * the call-only card and the continue and pre-order buttons. Streams from OrderViewModel feed
 * renderProductState, renderDraftOrder and ProductOptionsController, and user edits flow back
 * through putOptionValue, selectOption and removeOption. Sheet and header layout changes are
 * combined into a peek height and a bottom inset published on insetsRelay, while sheet progress
 * goes out through overlayStateRelay. Screens opened with request codes come back through
 * onActivityResult, and the payment flow holds pendingPaymentId and pendingIntent between launch
 * and result. onViewCreated builds the view-scoped subscriptions, onStart the vehicle ones, and
 * onDestroyView releases the view references.
 */
package eu.syrelio.features.maps.order.product

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import app.analytics.Analytics
import app.analytics.AnalyticsCategory
import app.branding2.BrandingRepository
import app.delegate.LifecycleControllerProperty
import app.delegate.disposableProperty
import app.delegate.toLatLng
import app.log.Logger
import app.map.model.Insets
import app.maps.StateChecker
import map.insets.ViewInset as SheetPadding
import phone.PhoneNumberItem as PhoneEntry
import app.resource.Resource
import app.resource.mapResource
import app.styles.ColorStyler
import app.ui.text.TextSource as UiText
import app.ui.text.setUiText
import app.ui.PhoneNumber
import app.ui.ScrollPositionObservable
import app.ui.ViewStubController
import app.user.UserViewModel
import app.validation.ConnectivityObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.datepicker.showDatePicker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import eu.syrelio.R
import eu.syrelio.api.model.Station
import eu.syrelio.api.model.VehicleData
import eu.syrelio.api.model.business.CostCenterSelection
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.OptionAddress
import eu.syrelio.api.model.order.OptionCostCenter
import eu.syrelio.api.model.order.OptionDate
import eu.syrelio.api.model.order.OptionHelp
import eu.syrelio.api.model.order.OptionInfoBox
import eu.syrelio.api.model.order.OptionListWithInput
import eu.syrelio.api.model.order.OptionPayment
import eu.syrelio.api.model.order.OptionStation
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueAddress
import eu.syrelio.api.model.order.OptionValueCostCenter
import eu.syrelio.api.model.order.OptionValueLocalDateTime
import eu.syrelio.api.model.order.OptionValueRefresh
import eu.syrelio.api.model.order.OptionValueString
import eu.syrelio.api.model.order.OrderMode
import eu.syrelio.api.model.order.Product
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.api.model.order.UserStatus
import eu.syrelio.common.PeekingLinearLayoutManager
import eu.syrelio.databinding.MapErrorStateBinding
import eu.syrelio.databinding.MapFragmentProductPickerBinding
import eu.syrelio.features.business.CostCenterSelectionActivity
import eu.syrelio.features.business.SelectedCostCenter
import eu.syrelio.features.login.signin.RegisterSignInActivity
import eu.syrelio.features.main.order.dialogs.PhoneNumberSelectionDialogFragment
import eu.syrelio.features.maps.MapBaseFragment
import eu.syrelio.features.maps.MapCenteringViewModel
import eu.syrelio.features.maps.MapOverlay
import eu.syrelio.features.maps.FullScreenStatus
import eu.syrelio.features.maps.address.AddressSelectionActivity
import eu.syrelio.features.maps.order.DraftOrder
import eu.syrelio.features.maps.order.ResultObservableProvider
import eu.syrelio.features.maps.order.OrderPartFragment
import eu.syrelio.features.maps.order.OrderViewModel
import eu.syrelio.features.maps.order.RouteEndpoint
import eu.syrelio.features.maps.order.SelectOptionWithInputIntents
import eu.syrelio.features.maps.order.target.DestinationMarkerViewModel
import eu.syrelio.features.menu.help.HelpActivity
import eu.syrelio.features.payment.methodselection.PaymentMethodSelectionActivity
import eu.syrelio.features.stationselection.StationSelectionActivity
import eu.syrelio.forms.Dimension
import eu.syrelio.forms.FormItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import eu.syrelio.viewmodels.suppliers.getActivityViewModel
import timber.log.Timber
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import com.jakewharton.rxbinding3.view.layoutChanges

/**
 * Acts as the map overlay's state provider through stateChanges, as the result provider through
 * productsRelay, and as the state checker through isReady.
 */
class ProductPickerFragment : OrderPartFragment(), MapOverlay.StateProvider, ResultObservableProvider, StateChecker {

	override val layoutId: Int
		get() = R.layout.map_fragment_product_picker

	/**
	 * These collaborators are assigned from outside the fragment and must be set before
	 * onViewCreated, because onViewCreated reads mapper and tutorialHelper and onStart reads
	 * cabPresenter and internetConnection.
	 */
	lateinit var cabPresenter: DestinationMarkerViewModel
	lateinit var internetConnection: ConnectivityObserver
	lateinit var mapper: ProductOptionMapper
	lateinit var tutorialHelper: ProductStateCombiner
	lateinit var userRepository: UserViewModel

	/**
	 * Fed by ProductBottomSheetCallback as the sheet moves. Being a BehaviorRelay, it replays the
	 * last state to late subscribers such as the peek-height and progress pipelines.
	 */
	private val overlayStateRelay: BehaviorRelay<FullScreenStatus> = BehaviorRelay.create()

	/**
	 * Recreated in each onViewCreated and completed in onDestroyView. It carries sheet progress
	 * into ProductOptionsController.
	 */
	private lateinit var progressSubject: BehaviorSubject<Float>
	private var errorController: ViewStubController? = null
	/**
	 * Read from the current branding. It only decides whether the continue button says order or
	 * continue.
	 */
	private var priceVisible: Boolean = false

	/**
	 * Held through LifecycleControllerProperty and rebuilt in every onViewCreated, so nothing
	 * should keep a reference past the view's lifetime.
	 */
	private var controller: ProductOptionsController by LifecycleControllerProperty<ProductOptionsController>()
	internal val presenter: OrderViewModel by lazy { obtainViewModel(OrderViewModel::class.java) }
	/**
	 * Receives vehicle marker items built in observeOrderState, and is exposed unchanged as
	 * getResultObservable.
	 */
	private val productsRelay: Relay<List<Any>> = BehaviorRelay.create()
	private val binding by lifecycleBinder(MapFragmentProductPickerBinding::bind)
	/**
	 * Holds the save-defaults request started from the controller, and is disposed in
	 * onDestroyView.
	 */
	private var saveDefaults: Disposable by disposableProperty()
	/**
	 * Replaced each time setupActionButton reaches the orderable branch, and disposed in
	 * onDestroyView.
	 */
	private var loadingStateDisposable: Disposable? = null
	/**
	 * Set when a payment screen is launched and cleared once its result is handled, so a payment
	 * result with no pending id changes no option.
	 */
	private var pendingPaymentId: String? = null
	private var pendingIntent: Intent? = null

	/**
	 * Reports true only when it actually collapses an expanded sheet. A collapsed or dragging
	 * sheet, or a null behavior before onViewCreated or after onDestroyView, gives false and
	 * leaves the sheet as it is.
	 */
	override fun isReady(): Boolean {
			val behavior = bottomSheetBehavior ?: return false
			return if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
				behavior.state = BottomSheetBehavior.STATE_COLLAPSED
				true
			} else {
				false
			}
		}

	/**
	 * Nulled in onDestroyView, which is why every later use checks for null first.
	 */
	private var bottomSheetBehavior: LockableBottomSheetBehavior<*>? = null
	private var sheetCallback: ProductBottomSheetCallback? = null

	/**
	 * Both heights survive recreation through onSaveInstanceState. cardHeight is the bottom inset
	 * last sent to the map.
	 */
	private var cardHeight: Int = 0
	private var peekHeight: Int = 0

	override val stateChanges: Observable<FullScreenStatus>
		get() = overlayStateRelay

	override fun getResultObservable(): Observable<List<Any>> {
		return productsRelay
	}

	/**
	 * Only the address, station, payment and registration screens return here. List-with-input and
	 * cost-center results arrive through the Maybe from startActivityForResultMaybe instead.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
			PAYMENT_METHOD_CODE -> activityResultPayment(resultCode, data)
			REQUEST_CODE_STARTED_REGISTRATION -> activityResultRegistration(resultCode)
			REQUEST_CODE_ADDRESS -> if (resultCode == Activity.RESULT_OK) {
				// Both keys are always read. A key missing from the result stores null for that
				// option, so returning only a destination also clears the start address.
				handleAddressResult(data, EXTRA_KEY_ADDRESS_START, STATION_START_ID)
				handleAddressResult(data, EXTRA_KEY_ADDRESS_DESTINATION, STATION_DESTINATION_ID)
				viewModels.getActivityViewModel<MapCenteringViewModel>().requestCentering(false, true)
				clearSelection()
			}
			REQUEST_CODE_STATION -> if (resultCode == Activity.RESULT_OK) activityResultSelectOption(data)
			else -> super.onActivityResult(requestCode, resultCode, data)
		}
	}

	/**
	 * Any result other than RESULT_CANCELED continues to the stored payment-method screen.
	 * pendingIntent is dropped either way, while pendingPaymentId stays set for the payment
	 * result.
	 */
	private fun activityResultRegistration(resultCode: Int) {
		if (resultCode != Activity.RESULT_CANCELED) {
			pendingIntent?.let { startActivityForResult(it, PAYMENT_METHOD_CODE) }
		}
		pendingIntent = null
	}

	/**
	 * A returned station takes priority over an address. Both are stored under option id Z-HST,
	 * and only the station case adds the Station label.
	 */
	private fun activityResultSelectOption(data: Intent?) {
		val station = data!!.getSerializableExtra("station") as Station?
		val value: OptionValueAddress
		if (station != null) {
			val address = Address(station)
			value = OptionValueAddress("Z-HST", address, "Station")
		} else {
			val address = data.getSerializableExtra("address") as Address
			value = OptionValueAddress("Z-HST", address)
		}

		presenter.setOptionValue(value)
		viewModels.getActivityViewModel<MapCenteringViewModel>().requestCentering(false, true)
		clearSelection()
	}

	/**
	 * Clearing the selection here only turns off the loading state in the view model.
	 */
	private fun clearSelection() {
		presenter.setLoading(false)
	}

	/**
	 * Example: RESULT_OK with id extra "m1" stores OptionValueString(pendingId, "Payment", "m1"),
	 * and RESULT_OK without the extra stores an OptionValueRefresh. A result code of 5 refreshes
	 * the repository, and every path clears pendingPaymentId.
	 */
	private fun activityResultPayment(resultCode: Int, data: Intent?) {
		val paymentId = pendingPaymentId
		if (resultCode == Activity.RESULT_OK && paymentId != null) {
			Analytics.trackEvent(AnalyticsCategory.ORDER, "PAYMENT_METHOD_CHANGED")
			val option: OptionValue
			val method = data?.getStringExtra("id")
			option = if (method == null) {
				// Refresh options if no payment is selected
				OptionValueRefresh(paymentId, "Payment")
			} else {
				OptionValueString(paymentId, "Payment", method)
			}
			presenter.putOptionValue(paymentId, option)
		} else if (resultCode == 5) {
			presenter.refreshRepository()
		}
		pendingPaymentId = null
	}

	/**
	 * A null intent or a missing key produces a null value, which is passed on so that the option
	 * is cleared.
	 */
	private fun handleAddressResult(data: Intent?, key: String, id: String) {
		val address = data?.getSerializableExtra(key) as Address?
		val value = if (address != null) OptionValueAddress(id, address) else null
		presenter.putOptionValue(id, value)
	}

	/**
	 * observeOrderState must run from here, because its subscriptions end in onStop and have to be
	 * rebuilt on every start.
	 */
	override fun onStart() {
		super.onStart()
		observeOrderState()

		presenter.getCardsStreamValue()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeUntilStop { tripInfo -> binding.productPicker.tripInfo = tripInfo }
	}

	/**
	 * Completing progressSubject ends the controller's progress subscriptions. With
	 * bottomSheetBehavior null, isReady and setupBottomSheet do nothing until a new view exists.
	 */
	override fun onDestroyView() {
		super.onDestroyView()

		sheetCallback = null
		bottomSheetBehavior = null
		errorController = null
		progressSubject.onComplete()

		saveDefaults.dispose()
		loadingStateDisposable?.dispose()
		loadingStateDisposable = null
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)

		// Saved so that the next onViewCreated can apply the peek height before any layout pass
		// has measured the sheet.
		outState.putInt(ARG_PEEK_HEIGHT, peekHeight)
		outState.putInt(ARG_CARD_HEIGHT, cardHeight)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// A null showVoucher counts as false.
		priceVisible = BrandingRepository.getInstance().currentBranding.showVoucher == true

		progressSubject = BehaviorSubject.create()
		// The error stub is inflated lazily. Its retry button reloads the repository.
		errorController = ViewStubController(binding.errorLayout, MapErrorStateBinding::bind) { errorBinding ->
			errorBinding.retry.setOnClickListener { presenter.refreshRepository() }
		}

		val context = requireContext()
		val itemDecoration = ProductItemDecoration(context, Dimension.DpDimension(16f))
		// Form edits go through OptionValueMapper, and values it cannot map are dropped rather
		// than stored. The remaining lambdas handle save-defaults, payment selection, size changes
		// and sheet progress.
		controller = ProductOptionsController(
				{ formValue ->
					val value = OptionValueMapper.toOptionValue(formValue)
					if (value != null) {
						presenter.putOptionValue(value.id, value)
					}
				},
				presenter::selectOption,
				presenter::removeOption,
				{
					// Success tracks analytics and shows a toast. Failures are only logged.
					saveDefaults = presenter.finishOrder()
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe({
								Analytics.trackEvent(AnalyticsCategory.ORDER, "ORDER_DEFAULTS_SAVED")
								Toast.makeText(requireContext(), R.string.order_defaults_saved, Toast.LENGTH_SHORT).show()
							}, { error -> Timber.e(error) })
				},
				{ option, selectionId -> startPaymentSelection(option, selectionId) },
				itemDecoration::onSizeChanged,
				progressSubject
		)

		// Turns each overlay state into its progress fraction for the controller.
		overlayStateRelay
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeUntilDestroyView { state -> progressSubject.onNext(state.progress) }

		// The same layout manager also feeds ScrollPositionObservable, which makes the visible
		// list height part of the peek.
		val layoutManager = PeekingLinearLayoutManager(requireContext())
		binding.productOptions.layoutManager = layoutManager
		binding.productOptions.adapter = controller.adapter
		binding.productOptions.addItemDecoration(itemDecoration)

		// Made non-hideable, so the sheet can only be expanded or collapsed.
		bottomSheetBehavior = LockableBottomSheetBehavior.from(binding.bottomSheet)
		val behavior = bottomSheetBehavior!!
		behavior.setHideable(false)

		attachSheetCallback()

		// Height of the visible list items, or nothing while the list is hidden
		val listPeekHeights = Observables.combineLatest(
				ScrollPositionObservable.of(layoutManager),
				binding.bottomSheet.layoutChanges().map { binding.productOptions.isShown }.startWith(false)
		) { listHeight: Int, shown: Boolean -> if (shown) listHeight else 0 }

		// Both the peek header and the state layouts report their height while visible and -1
		// while hidden, and the -1 values are filtered out. The most recent visible header to lay
		// out therefore sets the header part of the peek.
		val headerHeights = binding.peek.layoutChanges()
				.map { if (binding.peek.visibility == View.VISIBLE) binding.peek.height else -1 }
				.mergeWith(binding.stateLayouts.layoutChanges()
						.map { if (binding.stateLayouts.visibility == View.VISIBLE) binding.stateLayouts.height else -1 })
				.filter { height -> height >= 0 }
		// Example: a visible peek header of 120 px and 200 px of visible list items give a peek
		// height of 320 px. Equal pairs are suppressed before summing.
		val peekHeights = Observables.combineLatest(headerHeights, listPeekHeights)
				.distinctUntilChanged()
				.map { (headerHeight, listHeight) -> headerHeight + listHeight }

		if (savedInstanceState != null) {
			peekHeight = savedInstanceState.getInt(ARG_PEEK_HEIGHT, 0)
			cardHeight = savedInstanceState.getInt(ARG_CARD_HEIGHT, 0)
		}
		// A positive saved value is applied at once, so the sheet and the map inset start at the
		// last known size instead of waiting for the first layout-driven emission.
		val savedPeekHeight = peekHeight
		if (savedPeekHeight > 0) {
			behavior.peekHeight = savedPeekHeight
			insetsRelay.accept(SheetPadding(4, Insets(bottom = cardHeight)))
		}

		// Starting with -1 lets combineLatest emit before the call-only card has ever been laid
		// out.
		val callOnlyHeights = binding.callOnly.callOnlyCard.layoutChanges()
				.map { binding.callOnly.callOnlyCard.height }
				.startWith(-1)
		// Peek heights only pass while progress is exactly 0. Once the sheet moves, switchMap
		// swaps in never(), so the peek stays fixed during a drag.
		val sheetPeekHeights = overlayStateRelay
				.map { state -> state.progress == 0f }
				.switchMap { collapsed -> if (collapsed) peekHeights else Observable.never() }
		// If the call-only card is measured and not GONE, the inset is the distance from its top
		// to the bottom of the view: with a 1000 px view, card bottom 950 and height 200, that is
		// 250. Otherwise the peek is applied, and cardHeight becomes selection height minus
		// divider bottom plus peek: 400 - 150 + 320 = 570.
		Observables.combineLatest(callOnlyHeights, sheetPeekHeights)
				.distinctUntilChanged()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeUntilDestroyView { (callOnlyHeight, sheetPeekHeight) ->
					if (callOnlyHeight >= 0 && binding.callOnly.callOnlyCard.visibility != View.GONE) {
						val bottomPadding = view.height - binding.callOnly.callOnlyCard.bottom + callOnlyHeight
						insetsRelay.accept(SheetPadding(4, Insets(bottom = bottomPadding)))
					} else {
						peekHeight = sheetPeekHeight
						behavior.peekHeight = sheetPeekHeight
						cardHeight = binding.productSelection.height - binding.peekDivider.bottom + sheetPeekHeight
						insetsRelay.accept(SheetPadding(4, Insets(bottom = cardHeight)))
					}
				}

		binding.productPicker.selectionChangedListener = { id -> presenter.selectProduct(id) }
		// Tapping the already selected product expands the sheet.
		binding.productPicker.productReSelectedListener = { behavior.state = BottomSheetBehavior.STATE_EXPANDED }

		// Only the product list and the selected id are taken from each hint state. A null
		// selected id is shown as no selection.
		presenter.getHintStream()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeUntilDestroyView { state ->
					renderProductState(state.withData(state.data?.products as List<Product>?), state.data?.selectedProductId)
				}

		binding.actionPreOrder.setOnClickListener { onPreorderClick(it) }

		// The form is rebuilt from each options change and paired with the latest colors. Colors,
		// help headers and options are applied in that order, and then the list may be scrolled to
		// the top.
		Observables.combineLatest(presenter.getOptionsChanges().mapResource { order -> mapper.buildForm(order) }, presenter.getTaxiFlow())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeUntilDestroyView { (options, colors) ->
					controller.setColors(colors)
					controller.helpHeaders = options.withData(options.data?.helpOptions as List<FormItem>?)
					controller.setOptions(options.withData(options.data?.options as List<FormItem>?))
					setupBottomSheet()
				}

		// Only the departure address's locality is passed on, and it becomes the controller's
		// current city, possibly null.
		presenter.getProductsStreamValue()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeUntilDestroyView { location ->
					val address = location.departure.address
					controller.currentCity = address?.locality
				}

		presenter.getTaxiFlow()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeUntilDestroyView { colors ->
					ColorStyler.tintBackground(binding.cardActions, colors.background)
					ColorStyler.tintButton(binding.actionContinue, colors.accent)
					ColorStyler.tintImageButton(binding.actionPreOrder, colors.accent)
					binding.productPicker.applyTint(colors)
				}

		// Loading or error states that carry no data are skipped, so the buttons keep showing the
		// last draft order.
		presenter.getOptionsChanges()
				.filter { state -> state.data != null }
				.map { state -> state.data!! }
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeUntilDestroyView { order -> renderDraftOrder(order) }

		presenter.getMatchedOptions()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeUntilDestroyView { click -> onOptionClick(click) }

		modeRelay.accept(UiText.Resource(R.string.product_picker_title))

		setupDragHint(behavior)

		// The listener object keeps the previous dialog and cancels it first, so at most one
		// warning dialog from this stream is open at a time.
		presenter.getDebouncedProductsValue()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeUntilDestroyView(object : (String) -> Unit {
					private var dialog: AlertDialog? = null

					override fun invoke(warningText: String) {
						dialog?.cancel()
						dialog = MaterialAlertDialogBuilder(requireContext())
								.setMessage(warningText)
								.setPositiveButton(android.R.string.ok, null)
								.show()
					}
				})
	}

	/**
	 * Replays the restored sheet state into the callback: expanded maps to offset 1, and every
	 * other state, including dragging, maps to 0.
	 */
	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)
		val behavior = bottomSheetBehavior ?: return

		val sheetOffset = if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) 1f else 0f
		sheetCallback?.onSlide(binding.bottomSheet, sheetOffset)
		sheetCallback?.setLastState(behavior.state)
	}

	/**
	 * Dispatches on the option's type. The date branch reads the current colors synchronously with
	 * blockingFirst, so the color stream needs a value before a date option is clicked. Types
	 * without a branch are reported to Crashlytics instead of throwing.
	 */
	fun onOptionClick(data: Pair<ProductOption<*>, OptionValue?>) {
		val option = data.first
		val value = data.second
		when (option) {
			is OptionDate -> {
				val colors = presenter.getTaxiFlow().blockingFirst()
				val current = value as? OptionValueLocalDateTime
				showDatePicker(requireActivity(), colors!!, option, current) { selectedValue ->
					presenter.putOptionValue(selectedValue.id, selectedValue)
				}
			}
			is OptionCostCenter -> openCostCenterSelection(option, value as? OptionValueCostCenter)
			is OptionHelp -> startActivity(HelpActivity.newIntentForFilter(requireContext(), option.filter))
			is OptionListWithInput -> openListWithInput(option)
			else -> FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("Tried to click " + option.javaClass))
		}
	}

	/**
	 * The callback writes sheet states into overlayStateRelay. When the sheet closes it scrolls
	 * the option list back to the first item.
	 */
	private fun attachSheetCallback() {
		val callback = ProductBottomSheetCallback(overlayStateRelay, binding.bottomSheet, binding.peek, false, binding.cardActions,
				onClosing = { binding.productOptions.smoothScrollToPosition(0) })
		sheetCallback = callback
		bottomSheetBehavior?.setBottomSheetCallback(callback)
	}

	/**
	 * The state stream starts only after the sheet's first layout. Disposing stops the bounce,
	 * termination cancels a pending delayed show, and completion hides the hint.
	 */
	private fun setupDragHint(behavior: LockableBottomSheetBehavior<*>) {
		presenter.getTaxiFlow()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeUntilDestroyView { colors -> binding.dragHintLayout.dragHint.applyColors(colors) }

		// Example: a collapsed sheet with a non-default hint shows its text, bounces and shows
		// after a delay. Expanding calls onExpanded and then hides the hint, because the state is
		// no longer collapsed.
		val bouncer = SheetBouncer(binding.bottomSheet)
		viewDisposables += Observables.combineLatest(
				binding.bottomSheet.layoutChanges().firstElement().flatMapObservable { behavior.stateChanges },
				tutorialHelper.combineStates(presenter.getPriceFlow()) as Observable<DragHint>
		)
				.doOnDispose { bouncer.stop() }
				.doOnTerminate { binding.dragHintLayout.dragHint.cancelShow() }
				.subscribeBy(
						onComplete = { binding.dragHintLayout.dragHint.hide() },
						onNext = { (state, hint) ->
							if (state == BottomSheetBehavior.STATE_EXPANDED) {
								hint.onExpanded()
							}
							// The hint only bounces while the sheet is collapsed
							if (state != BottomSheetBehavior.STATE_COLLAPSED || hint == DragHint.default()) {
								bouncer.stop()
								binding.dragHintLayout.dragHint.hide()
							} else {
								binding.dragHintLayout.dragHint.setUiText(hint.hint)
								bouncer.start()
								binding.dragHintLayout.dragHint.showDelayed()
							}
						}
				)
	}

	/**
	 * Acts only on a collapsed sheet. The scroll is posted so that it runs after the adapter has
	 * taken the new options, using the main looper when the list has no handler yet.
	 */
	private fun setupBottomSheet() {
		val behavior = bottomSheetBehavior ?: return
		if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {

			// Scroll list to top.
			val handler = binding.productOptions.handler ?: Handler(Looper.getMainLooper())
			handler.post { scrollListToTop() }
		}
	}

	private fun scrollListToTop() {
		// Without a view, binding cannot be read, so the case is logged and the scroll is skipped.
		view ?: run { Logger.logThrowable(ViewNullException()); return }
		binding.productOptions.scrollToPosition(0)
	}

	/**
	 * Each map center change moves the vehicle presenter, and its state is turned into marker
	 * items on productsRelay.
	 */
	private fun observeOrderState() {
		presenter.getCardsStreamValue()
				.map { tripInfo -> tripInfo.center }
				.distinctUntilChanged()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeUntilStop(cabPresenter::setLocation)

		cabPresenter.observeState()
				.map { (url, cars) -> VehicleItemsBuilder(url to cars.orEmpty()) }
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeUntilStop { markers -> productsRelay.accept(markers) }

		// After each error, the selected-vehicles stream waits for the next report of an active
		// connection and then resubscribes, so going offline does not end it.
		presenter.getSelectedFlow()
				.retryWhen { errors ->
					errors.flatMap { internetConnection.createConnectivityFlowable().filter { connected -> connected }.take(1).toObservable() }
				}
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeUntilStop { cabs -> cabPresenter.setData(cabs as Resource<Pair<String?, List<VehicleData>>>) }
	}

	/**
	 * A missing product is tracked with an empty label. Pre-ordering itself is delegated to the
	 * enclosing order fragment.
	 */
	private fun onPreorderClick(v: View) {
		val product = presenter.getPriceFlow().blockingFirst()?.data
		val productId = product?.id.orEmpty()

		Analytics.trackEventWithLabel(AnalyticsCategory.ORDER, "PREORDER_CLICKED", productId)

		findOrderFragment().preOrder()
	}

	private fun openListWithInput(input: OptionListWithInput) {
		val context = requireContext()
		val intent = SelectOptionWithInputIntents.createIntent(input, context)
		// The result is handled inline, and only RESULT_OK stores the parsed value under the
		// option's id.
		viewDisposables += startActivityForResultMaybe(intent, REQUEST_CODE_SELECT_INPUT_OPTION)
				.subscribe { result ->
					if (result.resultCode == Activity.RESULT_OK) {
						presenter.putOptionValue(input.id, SelectOptionWithInputIntents.readResult(input, result.data))
					}
				}
	}

	/**
	 * RESULT_OK without a cost_center extra stores null, which clears the option. Other result
	 * codes change nothing.
	 */
	private fun openCostCenterSelection(option: OptionCostCenter, center: OptionValueCostCenter?) {
		viewDisposables += startActivityForResultMaybe(CostCenterSelectionActivity.createIntent(requireContext()), REQUEST_CODE_OPEN_COST_CENTERS)
				.subscribe { data ->
					if (data.resultCode == Activity.RESULT_OK) {
						val intent = data.data
						val costCenter = intent?.getParcelableExtra<SelectedCostCenter>("cost_center")
						presenter.putOptionValue(option.id,
								costCenter?.let { OptionValueCostCenter(option.id, CostCenterSelection(it.id, it.costCenter)) }
						)
					}
				}
	}

	private fun openPaymentMethods(payment: OptionPayment) {
		// Here a missing user state counts as unable to log in and shows the complete-profile
		// dialog. startPaymentSelection instead treats a missing state as registered.
		if (userRepository.userState.value?.canLogIn != true) {
			findOrderFragment().showUserStatusDialog(UserStatus.COMPLETE_PROFILE)
			return
		}

		val product = presenter.getPriceFlow().blockingFirst().data
		val productId = product?.id
		val methods = payment.paymentMethodList

		pendingPaymentId = payment.id
		val intent = PaymentMethodSelectionActivity.createIntentWithDetails(requireContext(), methods, null, false, productId)
		startActivityForResult(intent, PAYMENT_METHOD_CODE)
	}

	/**
	 * The methods whose id equals selectionId are passed as preselected. Without registration the
	 * payment intent is parked in pendingIntent and the sign-in screen is opened first.
	 */
	private fun startPaymentSelection(payment: OptionPayment, selectionId: String) {
		val hasRegistration = userRepository.userState.value?.canLogIn ?: true
		pendingPaymentId = payment.id
		pendingIntent = null

		val product = presenter.getPriceFlow().blockingFirst().data
		val priceId = product?.id
		val methods = payment.paymentMethodList
		val selectedMethods = payment.paymentMethodList.filter { it.id == selectionId }
		val orderId = presenter.getCurrentId()
		val paymentMethodIntent = PaymentMethodSelectionActivity.createIntentWithDetails(requireContext(), methods, selectedMethods, false, priceId, orderId = orderId)
		if (!hasRegistration) {
			pendingIntent = paymentMethodIntent
			startActivityForResult(RegisterSignInActivity.createCompleteUserDataIntent(requireContext()), REQUEST_CODE_STARTED_REGISTRATION)
		} else {
			startActivityForResult(paymentMethodIntent, PAYMENT_METHOD_CODE)
		}
	}

	/**
	 * The current destination station takes priority over the option as the preselection. The map
	 * position comes from the destination, falling back to a start station, and the result returns
	 * through REQUEST_CODE_STATION.
	 */
	private fun openStationSelection(v: View, address: OptionStation, product: Product) {
		val state = presenter.getFirstOption()
		val stationEndpoint = state.destination as? RouteEndpoint.StationEndpoint
		val context = requireContext()
		val icons = presenter.getPriceFlow().blockingFirst().data?.mapIcons
		val station = stationEndpoint?.rawStation ?: address
		val position = stationEndpoint?.address?.toLatLng()
				?: (state.start as? RouteEndpoint.StationEndpoint)?.address?.toLatLng()
		startActivityForResult(StationSelectionActivity.createIntent(context, icons, station, position, state.start.address,
				stationEndpoint?.address, product.id), REQUEST_CODE_STATION)
	}

	/**
	 * Opens address selection with the current start and destination. The result returns through
	 * REQUEST_CODE_ADDRESS.
	 */
	private fun openAddressSelection(v: View) {
		val state = presenter.getFirstOption()
		startActivityForResult(AddressSelectionActivity.newRouteIntent(requireContext(), state.start, state.destination, false, false), REQUEST_CODE_ADDRESS)
	}

	/**
	 * Only used for options that are already known to be OptionPayment.
	 */
	private fun openPaymentOptionClick(option: ProductOption<*>, v: View) = openPaymentMethods(option as OptionPayment)

	/**
	 * Placing the order only tracks the click and switches on the loading state, which
	 * setupActionButton mirrors on the continue button.
	 */
	private fun onOrderClick(productId: String, v: View) {
		Analytics.trackEventWithLabel(AnalyticsCategory.ORDER, "ORDER_CLICKED", productId)
		presenter.setLoading()
	}

	private fun showPhoneNumbers(productId: String, product: Product, v: View) {
		Analytics.trackEventWithLabel(AnalyticsCategory.ORDER, "ORDER_CLICKED", productId)

		// Numbers that do not format are left out and reported, so the dialog may list fewer
		// entries than phoneData holds, or none at all.
		val numbers = arrayListOf<PhoneEntry>()
		for (data in product.phoneData) {
			val number = PhoneNumber.formatOrNull(data.number)
			if (number == null) {
				Firebase.crashlytics.recordException(IllegalStateException("Backend sent a blank phone number! Ignoring it, but this shouldn't happen!"))
			} else {
				numbers.add(PhoneEntry(UiText.Plain(data.title), number))
			}
		}
		PhoneNumberSelectionDialogFragment.showDialog(UiText.Resource(R.string.product_picker_phone_numbers_title), numbers, PhoneCallDialogListener,
				childFragmentManager, "dialog_phone_numbers")
	}

	/**
	 * Loading shows the spinner, success shows the content, and any other state shows the state
	 * layouts. Only an error resource makes the retry stub visible.
	 */
	private fun renderProductState(products: Resource<List<Product>>, selectedId: String?) {
		binding.productPicker.selectedId = selectedId ?: ""
		binding.productPicker.products = products
		binding.progress.visibility =
				if (products is Resource.LoadingResource) View.VISIBLE else View.GONE
		val isSuccess = products is Resource.Success
		binding.content.visibility = if (isSuccess) View.VISIBLE else View.GONE
		binding.stateLayouts.visibility = if (!isSuccess) View.VISIBLE else View.GONE
		val isError = products is Resource.ErrorResource
		errorController?.setVisible(isError)
	}

	/**
	 * The header is built from the first payment option, its string selection, the first Infobox
	 * option, the product's extra info and its high-resolution icon. Each of these may be null.
	 */
	private fun renderDraftOrder(order: DraftOrder) {
		val product = order.product
		val payment = product?.allOptions?.firstOrNull { it is OptionPayment } as OptionPayment?
		val selectedPayment = payment?.id?.let { order.selections[it] as? OptionValueString }
		val infoBox = product?.allOptions?.firstOrNull { it.type == "Infobox" } as OptionInfoBox?
		val features = product?.additionalInfo
		controller.header = PaymentInfoData(payment, selectedPayment, infoBox, features, product?.iconHighRes)
		setupBottomSheet()

		// Any mode other than AVAILABLE locks sheet dragging. The handle is made INVISIBLE, so it
		// keeps its space in the layout.
		val unavailable = product?.mode != OrderMode.AVAILABLE
		bottomSheetBehavior?.setInteractionEnabled(!unavailable)
		val handle = ViewCompat.requireViewById<View>(binding.root, R.id.product_picker_handle)
		handle.visibility = if (unavailable) View.INVISIBLE else View.VISIBLE

		// Both buttons are enabled only for modes in ORDER_POSSIBLE. The text and actions below
		// still depend on setupActionButton.
		val orderable = product != null && product.mode in OrderMode.ORDER_POSSIBLE
		binding.actionContinue.isEnabled = orderable
		binding.actionPreOrder.isEnabled = orderable
		if (product == null) {
			binding.actionContinue.setText(R.string.product_picker_no_product)
			binding.actionContinue.setOnClickListener(null)
			binding.actionPreOrder.visibility = View.GONE
			return
		}
		val canOrder = setupActionButton(product, order)
		// Pre-ordering is offered when the product has a non-mandatory pickup time option
		binding.actionPreOrder.visibility =
				if (canOrder && product.allOptions.any { it.id == "A-TERMIN" && !it.isMandatory }) View.VISIBLE else View.GONE
	}

	/**
	 * Configures the continue button for the product.
	 *
	 * @return true if the product can be ordered right away
	 */
	private fun setupActionButton(product: Product, order: DraftOrder): Boolean {
		// Checks run in a fixed order, and the first match sets the button: phone order, missing
		// mandatory Z-ADR, missing mandatory Z-HST, an unselected or inactive payment, a mandatory
		// payment without usable methods, then orderable. A product lacking both a destination and
		// a payment therefore asks for the destination first.
		val productId = product.id
		val mode = product.mode
		if (mode == OrderMode.PHONE_ORDER) {
			binding.productSelection.visibility = View.GONE
			binding.callOnly.callOnlyCard.visibility = View.VISIBLE
			binding.callOnly.callOnlyProduct.setProduct(product)
			binding.actionContinue.setText(getString(R.string.product_picker_call))
			binding.actionContinue.setOnClickListener { showPhoneNumbers(productId, product, it) }
			return false
		}
		// INFORMATION and NOT_AVAILABLE skip every check and fall through to the info message at
		// the end.
		if (mode != OrderMode.INFORMATION && mode != OrderMode.NOT_AVAILABLE) {
			binding.productSelection.visibility = View.VISIBLE
			binding.callOnly.callOnlyCard.visibility = View.GONE
			binding.productPicker.visibility = View.VISIBLE
			binding.productOptions.visibility = View.VISIBLE
			binding.errorInfoMessage.visibility = View.GONE

			val destination = product.allOptions.firstOrNull { it.id == "Z-ADR" } as OptionAddress?
			if (destination != null && destination.isMandatory) {
				// A selection that is not an OptionValueAddress, or one without a value, counts as
				// missing.
				val value = order.selections[destination.id] as? OptionValueAddress
				if (value?.value == null) {
					binding.actionContinue.setText(getString(R.string.product_picker_enter_destination))
					binding.actionContinue.setOnClickListener { openAddressSelection(it) }
					return false
				}
			}

			val station = product.allOptions.firstOrNull { it.id == "Z-HST" } as OptionStation?
			if (station != null && station.isMandatory) {
				val value = order.selections[station.id] as? OptionValueAddress
				if (value?.value == null) {
					binding.actionContinue.setText(getString(R.string.product_picker_enter_destination))
					binding.actionContinue.setOnClickListener { openStationSelection(it, station, product) }
					return false
				}
			}

			val payment = order.product?.allOptions?.firstOrNull { it is OptionPayment } as OptionPayment?
			val selectedMethod = payment?.paymentMethodList?.firstOrNull { it.id == payment.value.id }
			if (payment != null && (selectedMethod == null || !selectedMethod.isActive)) {
				binding.actionContinue.setText(R.string.product_picker_select_payment)
				binding.actionContinue.setOnClickListener { startPaymentSelection(payment, selectedMethod?.id ?: "") }
				return false
			}

			// A mandatory payment option without any usable payment method
			val missingPayment = order.product?.allOptions?.firstOrNull { option ->
				option is OptionPayment && option.isMandatory &&
						option.paymentMethodList.none { it.isActive && !it.isUnavailable() }
			}
			if (missingPayment != null) {
				binding.actionContinue.setText(R.string.product_picker_add_payment)
				binding.actionContinue.setOnClickListener { openPaymentOptionClick(missingPayment, it) }
				return false
			}

			// Example: a product whose options are all OptionAddress, with priceVisible false,
			// gets the order label. Any other option, or a visible price, gives the continue
			// label.
			val hasOtherOptions = product.options.any { it !is OptionAddress }
			binding.actionContinue.setText(
					if (!hasOtherOptions && !priceVisible) getString(R.string.product_picker_order_product, product.title)
					else getString(R.string.product_picker_continue_product, product.title)
			)
			binding.actionContinue.setOnClickListener { onOrderClick(productId, it) }
			// The previous subscription is disposed first, so only one stream drives the button's
			// loading indicator.
			loadingStateDisposable?.dispose()
			loadingStateDisposable = presenter.getLoadingStateValue()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe { isLoading -> binding.actionContinue.loading = isLoading }
			return true
		}

		binding.productSelection.visibility = View.VISIBLE
		binding.callOnly.callOnlyCard.visibility = View.GONE
		binding.actionContinue.setText(getString(R.string.product_picker_not_available))
		// The first info box's text is used, falling back to the default string.
		val infoBox = product.allOptions.firstOrNull { it is OptionInfoBox } as OptionInfoBox?
		val message = infoBox?.text ?: getString(R.string.product_picker_default_info)
		// Text is cleared so that the message appears as the hint.
		binding.errorInfoMessage.text = null
		binding.errorInfoMessage.hint = message
		binding.productPicker.visibility = View.GONE
		binding.productOptions.visibility = View.GONE
		binding.errorInfoMessage.visibility = View.VISIBLE
		return false
	}

	/**
	 * The request codes are distinct so that onActivityResult can route results. The input-option
	 * and cost-center codes are consumed by the Maybe helper instead.
	 */
	companion object {

		private const val ARG_PEEK_HEIGHT = "arg_peek_height"
		private const val ARG_CARD_HEIGHT = "arg_card_height"

		/**
		 * These ids are the keys under which the address screen's start and destination results
		 * are stored.
		 */
		private const val STATION_START_ID: String = "A-ADR"
		private const val STATION_DESTINATION_ID: String = "Z-ADR"

		private const val REQUEST_CODE_ADDRESS: Int = 32195
		private const val REQUEST_CODE_STATION: Int = 32196
		private const val REQUEST_CODE_SELECT_INPUT_OPTION: Int = 32197
		private const val REQUEST_CODE_OPEN_COST_CENTERS: Int = 2144

		private const val PAYMENT_METHOD_CODE: Int = 13411
		private const val REQUEST_CODE_STARTED_REGISTRATION = 13413

		private const val EXTRA_KEY_ADDRESS_START = "start"
		private const val EXTRA_KEY_ADDRESS_DESTINATION = "destination"
	}
}
