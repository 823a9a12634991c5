/*
 * Three cases for the billing addresses on hand: exactly one address, which is carried along,
 * several addresses, or none.
 */
package app.signup3

import app.migration2.BillingAddress

sealed class BillingAddressChoice {
    data class Single(val billingAddress: BillingAddress) : BillingAddressChoice()
    data object Multiple : BillingAddressChoice()
    data object None : BillingAddressChoice()
}
