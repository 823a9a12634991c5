/*
 * The billing types sit in one field that the getter and setter share. setSettlement builds a
 * request from the method's type and the optional settlement id. It runs the PUT on the io
 * scheduler and notifies the router on the main thread.
 */
package settlement

import app.base.SettlementType
import app.network.BackendApi
import app.network.SkipLocationTag
import eu.syrelio.api.model.order.PaymentMethod
import eu.syrelio.api.model.request.PaymentMethodRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

/**
 * Sends the chosen billing type of a saved payment method to the backend (PUT payment-methods/{id})
 * and reports the outcome through the router.
 */
class SettlementPresenterImpl(
    private val router: SettlementRouter,
    private val apiService: BackendApi
) : SettlementPresenter {

    /**
     * Stays null until setSettlementTypes is first called.
     */
    private var settlementTypes: List<SettlementType>? = null
    private val disposables = CompositeDisposable()

    override fun getSettlementTypes(): List<SettlementType>? = settlementTypes

    override fun setSettlementTypes(settlementTypes: List<SettlementType>?) {
        this.settlementTypes = settlementTypes
    }

    override fun setSettlement(paymentMethod: PaymentMethod, settlementType: SettlementType?) {
        // A null settlementType sends a null settlementTypeID.
        val request = PaymentMethodRequest(
            paymentMethodTypeID = paymentMethod.type,
            settlementTypeID = settlementType?.id
        )
        // Each call starts its own request, so two calls send two PUTs and the router hears each
        // outcome. ignoreElements drops any answer body, so only completion triggers
        // settlementChanged.
        apiService.putPaymentMethod(paymentMethod.id, request, SkipLocationTag)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElements()
            .subscribe(
                { router.settlementChanged() },
                { error -> router.showError(error) }
            )
            .addTo(disposables)
    }
}
