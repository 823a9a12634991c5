package eu.syrelio.forms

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
