/*
 * Carries an ordered product's display text and icon, with optional pickup timing fields.
 */
package eu.syrelio.features.menu.history.preorder

import java.time.LocalDateTime

data class OrderProductInfo(
	val name: String,
	val info: String?,
	val icon: String,
	val minPickupTimeMinutes: Long? = null,
	val departureTime: LocalDateTime? = null,
)
