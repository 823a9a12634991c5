package settlement

import app.base.SettlementType
import eu.syrelio.api.model.order.PaymentMethod

/**
 * Keeps the billing types the payment overview offers and gives a saved payment method a new
 * billing type.
 */
interface SettlementPresenter {

    /** The billing types last set, or null while none have arrived. */
    fun getSettlementTypes(): List<SettlementType>?

    fun setSettlementTypes(settlementTypes: List<SettlementType>?)

    /** A null settlementType clears the billing type of the method. */
    fun setSettlement(paymentMethod: PaymentMethod, settlementType: SettlementType?)
}
