/*
 * Holds an address's main line and optional second line; the display text defaults to the main
 * line.
 */
package eu.syrelio.features.maps.order.target

data class AddressText(
    val primary: String,
    val secondary: String?,
    val display: String = primary)
