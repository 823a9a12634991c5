package eu.syrelio.forms

/** The type of a form item: the type string of the product option it shows (FormOptionTypeKt). */
typealias FormItemType = String

data class FormItemMeta @JvmOverloads constructor(
	val id: String,
	val type: FormItemType,
	val icon: String?,
	val readOnly: Boolean,
	val canClear: Boolean = false,
	/** Marks an item whose option has a selection (see ProductOptionMapper.withHighlight). */
	val isHighlighted: Boolean = false) {

	/**
	 * Empty companion so extension functions can be declared on FormItemMeta.Companion.
	 */
	companion object

	/*
	 * The rows name the two flags differently: the reset (clear) action is offered when the item
	 * can be cleared (isResetVisible, isResetAvailable) and it is not read-only (isLocked,
	 * isResetAlwaysVisible: a read-only row keeps its value and shows no reset).
	 */
	val isResetVisible: Boolean get() = canClear
	val isResetAvailable: Boolean get() = canClear
	val isLocked: Boolean get() = readOnly
	val isResetAlwaysVisible: Boolean get() = readOnly
}
