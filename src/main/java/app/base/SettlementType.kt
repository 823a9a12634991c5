package app.base

import java.io.Serializable

/**
 * A billing type the user can give a payment method (e.g. private or business), as the payment
 * screens show and pass it between them.
 */
data class SettlementType(
    val id: String,
    val title: String
) : Serializable
