/*
 * The user's billing-address decision: still pending, a specific address picked, or none chosen on
 * purpose.
 */
package app.signup3

import app.migration2.BillingAddress

sealed class BillingAddressSelection {
    data object AwaitingSelection : BillingAddressSelection()
    data class Selected(val billingAddress: BillingAddress) : BillingAddressSelection()
    data object ExplicitlyNoneSelected : BillingAddressSelection()
}
