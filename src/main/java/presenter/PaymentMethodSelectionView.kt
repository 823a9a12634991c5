package presenter

import eu.syrelio.api.model.order.PaymentMethod

/**
 * The payment method selection screen, as its presenter drives it.
 */
interface PaymentMethodSelectionView {
    fun showLoading()

    fun showPaymentMethods(methodList: List<PaymentMethod>)

    /** Opens the voucher input (coupon mode). */
    fun openCouponInput()

    /** Opens the list of payment method types to add one. */
    fun openNewPaymentMethodList()
}
