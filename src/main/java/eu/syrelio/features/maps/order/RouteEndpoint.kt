/*
 * Represents one end of a route as fixed, variable or station-bound, each with an optional
 * address. Equality is hand-written and requires the exact same runtime class. A fixed and a
 * variable endpoint with the same address are therefore unequal, although they share a hash code.
 * Station endpoints also compare the product id and the raw station. toString prints the kind and
 * the first display line of the address, or "null" when there is none.
 */
package eu.syrelio.features.maps.order

import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.OptionStation

sealed class RouteEndpoint {

    abstract val address: Address?

    class FixedEndpoint(override val address: Address?) : RouteEndpoint() {

        override fun toString(): String {
            return "Fixed ${this.address?.displayLines?.firstOrNull()}"
        }

        override fun hashCode(): Int {
            // A null address hashes to 0 through Kotlin's nullable hashCode.
            return this.address.hashCode()
        }

        // A null other gives a null class and falls through to false.
        override fun equals(other: Any?): Boolean = when (other?.javaClass) {
            FixedEndpoint::class.java -> {
                val otherFixed = other as FixedEndpoint
                otherFixed.address == this.address
            }
            else -> false
        }
    }

    class VariableEndpoint(override val address: Address?) : RouteEndpoint() {

        override fun toString(): String {
            return "Variable ${this.address?.displayLines?.firstOrNull()}"
        }

        override fun hashCode(): Int {
            return this.address.hashCode()
        }

        override fun equals(other: Any?): Boolean = when (other?.javaClass) {
            VariableEndpoint::class.java -> {
                val otherVariable = other as VariableEndpoint
                otherVariable.address == this.address
            }
            else -> false
        }
    }

    class StationEndpoint(
            override val address: Address?,
            val productId: String,
            val rawStation: OptionStation
    ) : RouteEndpoint() {

        override fun toString(): String {
            return "Station ${this.address?.displayLines?.firstOrNull()}"
        }

        override fun hashCode(): Int {
            var result = this.address.hashCode()
            // Combines the same three fields that equals compares, using the 31 multiplier, so
            // equal stations hash alike.
            result = 31 * result + this.productId.hashCode()
            result = 31 * result + this.rawStation.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean = when (other?.javaClass) {
            StationEndpoint::class.java -> {
                val otherStation = other as StationEndpoint
                otherStation.address == this.address
                    && otherStation.productId == this.productId
                    && otherStation.rawStation == this.rawStation
            }
            else -> false
        }
    }

    companion object {
        /**
         * All endpoints created here are equal to each other, because they share the class and the
         * null address.
         */
        fun createVariable(): RouteEndpoint = VariableEndpoint(null)
    }

}
