package settlement

import app.base.SettlementType
import app.network.BackendApi
import app.network.updatePaymentMethod
import eu.syrelio.api.model.order.PaymentMethod
import eu.syrelio.api.model.payment.PaymentMethodPostResult
import eu.syrelio.api.model.request.PaymentMethodRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Sets the settlement (billing type) of a payment method that already exists, through
 * PUT payment-methods/{id}. A null settlement sends none, so the method keeps the backend's default.
 */
class PaymentSettlementRepository(private val api: BackendApi) {

    /**
     * Results arrive on the main thread.
     */
    fun applySettlement(method: PaymentMethod, settlement: SettlementType?): Observable<PaymentMethodPostResult> {
        val request = PaymentMethodRequest(method.type, settlementTypeID = settlement?.id)
        @Suppress("UNCHECKED_CAST")
        return (api.updatePaymentMethod(method.id, request) as Observable<PaymentMethodPostResult>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
