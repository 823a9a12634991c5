package app.base

/**
 * Turns the backend's billing types into the ones the payment screens show.
 */
class SettlementMapper private constructor() {

    interface Converter {
        fun map(type: eu.syrelio.api.model.payment.SettlementType): SettlementType
    }

    companion object : Converter {
        override fun map(type: eu.syrelio.api.model.payment.SettlementType): SettlementType =
            SettlementType(type.getID(), type.title)
    }
}
