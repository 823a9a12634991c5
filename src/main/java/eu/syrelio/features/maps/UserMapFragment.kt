/*
 * Hosts the map screen for one user id and shows exactly one child fragment in R.id.container,
 * chosen from the screen requests that MapViewModel emits. From onCreate until onDestroy it
 * watches the order stream. From that stream it enables the activity view model, opens prepayment,
 * asks for notification permission and moves to the active-order screen. In onStart it either
 * renders screen requests or, if a phone number still awaits verification, opens the SMS code
 * activity instead. While a number is waiting, order items are held back. handleIntent turns
 * incoming intents into MapEvent requests, and the child back stack size drives sheetExpanded.
 */
package eu.syrelio.features.maps

import app.analytics.Analytics
import app.analytics.AnalyticsCategory
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FrameContainerBinding
import app.payment.process.PaymentInfo
import com.jakewharton.rxrelay2.BehaviorRelay
import eu.syrelio.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import injection2.HasAndroidInjector
import eu.syrelio.api.model.order.Order
import eu.syrelio.api.model.order.OrderStatus
import eu.syrelio.common.base.BaseFragment
import eu.syrelio.features.login.smscode.SmsCodeActivity
import eu.syrelio.features.maps.active.ActiveOrderFragment
import eu.syrelio.features.maps.order.OrderFragment
import eu.syrelio.features.maps.rating.RateOrderFragment
import eu.syrelio.features.menu.history.list.HistoryListActivity
import eu.syrelio.features.payment.paying.PayingActivity
import eu.syrelio.viewmodels.suppliers.getActivityViewModel
import eu.syrelio.viewmodels.suppliers.getViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lifecycle.Titled
import app.log.Logger
import app.maps.BackStackNavigator
import app.maps.DialogIntentHandler
import app.payment.GooglePayIntroducer
import app.notify.permission.NotificationPermissionRequester
import app.rx.logObservable
import app.resource.dataValues
import app.signup.PhoneNumberHolder

class UserMapFragment : BaseFragment(), HasAndroidInjector, Titled {

    @Inject
    lateinit var checkDialogDataUseCase: DialogIntentHandler

    @Inject
    lateinit var payChecker: GooglePayIntroducer

    @Inject
    lateinit var phoneNumberToVerifyHolder: PhoneNumberHolder

    @Inject
    lateinit var notificationPermissionManager: NotificationPermissionRequester

    /**
     * Set on every handleOrders call and read again in onResume, so the permission request is
     * retried each time the fragment resumes.
     */
    private var showNotificationRationale: Boolean = false

    @Inject
    lateinit var injector: DispatchingAndroidInjector<Any>

    /**
     * Starts false and follows the child back stack: true whenever the size reported from
     * onCreate's callback is above zero.
     */
    private val sheetExpandedSubject: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    val sheetExpanded: Observable<Boolean> get() = sheetExpandedSubject

    /**
     * The last rendered request, fed back as the seed in onStart so that a restart does not
     * rebuild the same child fragment.
     */
    private var currentScreenRequest: MapViewModel.ScreenRequest = MapViewModel.ScreenRequest(MapEvent.EmptyEvent)

    private val activityViewModel: MapCenteringViewModel by lazy(viewModels::getActivityViewModel)

    private val viewModel: MapViewModel by lazy(viewModels::getViewModel)

    /**
     * Has no initial value until the first onStart. It is true while a phone number awaits
     * verification and gates delayUntilVisible and onResume.
     */
    private val hasPhoneNumberSubject: BehaviorRelay<Boolean> = BehaviorRelay.create()

    /**
     * Returns the user_id put in by newInstance, or null when the fragment was built without it.
     */
    override fun getScreenTitle(): String? {
        return arguments?.getString("user_id")
    }

    /** The account this map belongs to: the user id it was created with. */
    fun getTitle(): String? = getScreenTitle()

    override fun androidInjector(): AndroidInjector<Any> {
        return injector
    }

    /** Disposed in onDestroy. */
    private val destroyDisposables = CompositeDisposable()

    /**
     * Errors go to Logger instead of crashing. The subscription ends with onDestroy.
     */
    private fun <T> Observable<T>.subscribeUntilDestroy(onNext: (T) -> Unit): Disposable =
        subscribe(onNext) { Logger.logThrowable(it) }.addTo(destroyDisposables)

    /**
     * Same as subscribeUntilDestroy, but the subscription is collected in the inherited
     * stopDisposables.
     */
    private fun <T> Observable<T>.subscribeUntilStop(onNext: (T) -> Unit): Disposable =
        subscribe(onNext) { Logger.logThrowable(it) }.addTo(stopDisposables)

    override fun onDestroy() {
        destroyDisposables.dispose()
        super.onDestroy()
    }

    // Holds back every item until no phone number is waiting for verification.
    private fun <T> delayUntilVisible(observable: Observable<T>): Observable<T> {
        // Each item waits for the first false from the relay. Because the relay replays its latest
        // value, items pass at once once it is false, and wait if no value has arrived yet.
        return observable.delay { _ -> hasPhoneNumberSubject.filter { !it } }
    }

    /**
     * Marking the new child as primary navigation fragment makes back navigation in
     * childFragmentManager go through it.
     */
    private fun replaceChildFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().replace(R.id.container, fragment).setPrimaryNavigationFragment(fragment).commit()
    }

    private fun handleOrders(list: List<Order>) {
        // Only the first pre-ordered order that needs prepayment opens PayingActivity. Any others
        // are ignored on this pass.
        list.firstOrNull { it.orderStatus === OrderStatus.PRE_ORDERED && it.showPrepay }?.also {
            startActivity(PayingActivity.createIntent(requireContext(), PaymentInfo(it.id, isPrepayment = true)))
        }

        // This is true only when the list is non-empty, the API level is 33 or higher, and no
        // rationale is due. An empty list resets it to false.
        showNotificationRationale = !list.isEmpty() && Build.VERSION.SDK_INT >= 33 && !shouldShowRequestPermissionRationale(
            "android.permission.POST_NOTIFICATIONS"
        )

        if (showNotificationRationale) {
            notificationPermissionManager.requestPermissionIfDue(requireActivity())
        }

        val currentOrder =
            list.firstOrNull { it.orderStatus !== OrderStatus.PRE_ORDERED }
        Logger.verbose("ActiveOrder check: " + (currentOrder != null))
        if (currentOrder == null) {
            return
        } else {
            val currScreen = viewModel.currentScreen
            // Switching happens only from Products or EmptyEvent, so a rating or another order
            // screen already shown is not replaced.
            if (currScreen is MapEvent.Products || currScreen is MapEvent.EmptyEvent) {
                viewModel.showScreen(MapEvent.ActiveOrder(currentOrder.id))
            }
        }
    }

    /**
     * The first matching branch wins. For example, an intent carrying both order_history and
     * show_rating opens only the history. If the dialog handler returns true, the intent is
     * consumed and no screen change is requested.
     */
    fun handleIntent(intent: Intent) {
        val e: MapEvent = when {
            checkDialogDataUseCase.handleIntent(intent) == true -> return
            intent.hasExtra("order_history") -> {
                val stringExtra: String = intent.getStringExtra("order_history")!!
                val intent2: Intent = HistoryListActivity.createOrderIntent(requireContext(), stringExtra)
                startActivity(intent2)
                MapEvent.Products(intent2.data)
            }
            intent.hasExtra("show_payment") -> {
                val intent3: Intent = PayingActivity.createIntent(requireContext(), null)
                startActivity(intent3)
                MapEvent.Products(intent3.data)
            }
            intent.hasExtra("show_order") -> {
                // The active-order event is marked as not selected before it is shown.
                intent.getStringExtra("show_order")?.let {
                    MapEvent.ActiveOrder(it).apply {
                        selected = false
                    }
                }!!
            }
            intent.hasExtra("show_rating") -> {
                val stringExtra: String = intent.getStringExtra("show_rating")!!
                MapEvent.Rating(stringExtra, intent.getBooleanExtra("show_order_details_when_done", false))
            }
            else -> MapEvent.Products(intent.data, shouldRequestPermissionOnCenterMap = false)
        }
        viewModel.showScreen(e)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        viewModel.resetOrder()
        // True when any pre-ordered order needs no prepayment. Null data counts as false.
        // distinctUntilChanged calls setEnabled only when the value flips.
        delayUntilVisible(
            viewModel.getOrders()
                .map { res ->
                    res.data
                        ?.any { order -> order.orderStatus === OrderStatus.PRE_ORDERED && !order.showPrepay }
                        ?: false
                }
                .distinctUntilChanged()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeUntilDestroy {
                activityViewModel.setEnabled(it)
            }

        delayUntilVisible(dataValues(viewModel.getOrders()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeUntilDestroy {
                handleOrders(it)
            }
        // Passing false means only direct children of childFragmentManager are reported to the
        // callback.
        childFragmentManager.registerFragmentLifecycleCallbacks(BackStackNavigator { size ->
            sheetExpandedSubject.accept((size as Int) > 0)
        }, false)

        payChecker.introduceGooglePay()
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        return FrameContainerBinding.inflate(inflater, viewGroup, false).root
    }

    override fun onResume() {
        super.onResume()

        // checkNotNull holds because onStart has emitted before onResume. While a number awaits
        // verification, the permission request is skipped.
        if (checkNotNull(hasPhoneNumberSubject.value)) return

        if (showNotificationRationale) {
            notificationPermissionManager.requestPermissionIfDue(requireActivity())
        }
    }

    override fun onStart() {
        super.onStart()
        // Sobald, aus welchem Grund auch immer, noch keine Telefonnummer verifiziert ist,
        // leite an die SMS Code Activity weiter, anstatt auf die Karte zu gehen
        val phoneNumber: String? = phoneNumberToVerifyHolder.consumeFormattedNumber()
        // Emitting here releases, or keeps holding, the order items delayed in onCreate.
        hasPhoneNumberSubject.accept(phoneNumber != null)
        if (phoneNumber != null) {
            val intent: Intent = SmsCodeActivity.createFromMapIntent(requireContext(), phoneNumber)
            // The SMS code screen opens after 500 ms on the main thread. The return below skips
            // screen rendering for this start.
            Completable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                startActivity(intent)
            }.addTo(this@UserMapFragment.stopDisposables)
            return
        }

        viewModel.resetOrder()
        // Suppose the stream replays R after a restart: startWith(R) gives R, R,
        // distinctUntilChanged leaves R, and skip(1) drops it, so the child stays. If the stream
        // emits a new request S instead, R is skipped and S is rendered.
        viewModel.getScreenStream()
            .startWith(currentScreenRequest)
            .distinctUntilChanged()
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .logObservable("ScreenRequest")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeUntilStop {
                currentScreenRequest = it
                // Any other MapEvent, such as EmptyEvent, throws inside onNext. RxJava routes that
                // to the error handler, which logs it and ends the subscription.
                val fragment: Fragment = when (val q = it.screen) {
                    is MapEvent.ActiveOrder -> ActiveOrderFragment.newInstance(q.orderId)
                    is MapEvent.Products -> OrderFragment.newInstance(q.deepLink, q.shouldRequestPermissionOnCenterMap)
                    is MapEvent.Rating -> {
                        // The rating-shown event is tracked each time a rating screen is built.
                        Analytics.trackEvent(
                            AnalyticsCategory.ACTIVE_ORDER,
                            "ORDER_RATE_SHOWED"
                        )
                        RateOrderFragment.newInstance(q.orderId)
                    }
                    else -> throw UnsupportedOperationException("${q::class.java.simpleName} not implemented")
                }
                replaceChildFragment(fragment)
            }
    }

    companion object {
        fun newInstance(userId: String): UserMapFragment {
            val fragment = UserMapFragment()
            // An existing arguments bundle is reused; otherwise a new one is attached before
            // user_id is stored.
            val arguments = fragment.arguments ?: Bundle().apply {
                fragment.arguments = this
            }
            arguments.putString("user_id", userId)
            return fragment
        }
    }
}
