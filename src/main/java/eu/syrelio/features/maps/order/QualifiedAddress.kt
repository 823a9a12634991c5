/*
 * Tags an order Address as exact, inexact, or default, where a default counts as a kind of inexact
 * address.
 */
package eu.syrelio.features.maps.order

import eu.syrelio.api.model.order.Address

sealed class QualifiedAddress(
    address: Address
) {
    abstract val address: Address

    open class Inexact(override val address: Address) : QualifiedAddress(address) {

        // Equal only to instances of exactly the same class with the same address
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing classes rather than using is keeps Inexact(a) unequal to Default(a) in
            // both directions.
            if (javaClass != other?.javaClass) return false
            other as Inexact
            return address == other.address
        }

        override fun hashCode(): Int = address.hashCode()

        override fun toString(): String = "Inexact(address=$address)"
    }

    data class Exact(override val address: Address) : QualifiedAddress(address)

    /**
     * Type checks for Inexact also match Default.
     */
    data class Default(override val address: Address) : Inexact(address)
}
