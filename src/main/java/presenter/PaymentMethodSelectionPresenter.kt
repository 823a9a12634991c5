package presenter

import eu.syrelio.api.model.order.PaymentMethod
import io.reactivex.Single

/**
 * Holds the methods offered for selection and the current selection.
 */
interface PaymentMethodSelectionPresenter {
    /** Shows the given methods (those usable on this device). */
    fun loadPaymentMethods(paymentMethodList: List<PaymentMethod>)

    /** Replaces the current selection. */
    fun updateSelection(selectedMethods: List<PaymentMethod>)

    fun getSelectedPaymentMethodList(): List<PaymentMethod>

    /** The part of the vouchers' balance already used for this payment. */
    fun setUsedBalance(usedBalance: Double)

    /** The add action: the voucher input in coupon mode, otherwise the list of method types. */
    fun onNewClicked()

    /** The method's current balance, formatted with its currency. */
    fun getPaymentMethodBalanceInfo(paymentMethodId: String): Single<String>
}
