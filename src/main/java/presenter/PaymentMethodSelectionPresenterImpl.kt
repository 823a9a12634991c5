package presenter

import app.analytics2.AppSettings
import app.analytics2.PreferenceKey
import app.core.ServiceHelper
import app.core.ServiceMapping
import app.network.BackendApi
import app.payment.process.PaymentProcessManager
import app.ui.CurrencyFormatter
import eu.syrelio.api.model.order.PaymentMethod
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Methods that need Google services are left out on devices without them. The types of the
 * offered methods are recorded in the app's settings, as the payment overview does. A method
 * picked outside coupon mode is the one the checkout's state pays with.
 */
class PaymentMethodSelectionPresenterImpl(
    private val view: PaymentMethodSelectionView,
    private val settings: PaymentProcessManager,
    private val api: BackendApi,
    private val isCouponMode: Boolean,
    private val serviceHelper: ServiceHelper
) : PaymentMethodSelectionPresenter {

    private var selectedMethods: List<PaymentMethod> = emptyList()
    private var usedBalance: Double = 0.0

    override fun loadPaymentMethods(paymentMethodList: List<PaymentMethod>) {
        view.showLoading()
        val usable = if (ServiceMapping.isNotHms(serviceHelper)) {
            paymentMethodList
        } else {
            paymentMethodList.filterNot { it.requiresGoogleServices() }
        }
        AppSettings.instance.putString(PreferenceKey.PAYMENT_METHODS, usable.map { it.type }.distinct().joinToString("|"))
        view.showPaymentMethods(usable)
    }

    override fun updateSelection(selectedMethods: List<PaymentMethod>) {
        this.selectedMethods = selectedMethods.toList()
        if (!isCouponMode) settings.selectedPaymentMethod = selectedMethods.firstOrNull()
    }

    override fun getSelectedPaymentMethodList(): List<PaymentMethod> = selectedMethods

    override fun setUsedBalance(usedBalance: Double) {
        this.usedBalance = usedBalance
    }

    override fun onNewClicked() {
        if (isCouponMode) {
            view.openCouponInput()
        } else {
            view.openNewPaymentMethodList()
        }
    }

    override fun getPaymentMethodBalanceInfo(paymentMethodId: String): Single<String> =
        api.getBalance(paymentMethodId)
            .subscribeOn(Schedulers.io())
            .map { method -> CurrencyFormatter.formatAmount(method.amount, method.currency) }
}
