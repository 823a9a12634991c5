package eu.syrelio.forms

/** The type of a form item: the type string of the product option it shows (FormOptionTypeKt). */
typealias FormItemType = String

data class FormItemMeta(
	val id: String,
	val type: FormItemType,
	val icon: String?,
	val readOnly: Boolean,
	val canClear: Boolean = false) {

	/**
	 * Empty companion so extension functions can be declared on FormItemMeta.Companion.
	 */
	companion object
}
