package eu.syrelio.forms

import app.ui.text.TextSource

sealed class FormItem {

	/**
	 * The id, icon and read-only flag below all read from this meta.
	 */
	abstract val meta: FormItemMeta

	val icon get() = meta.icon
	val id get() = meta.id
	val isReadOnly get() = meta.readOnly

	data class InfoText(
		override val meta: FormItemMeta,
		val value: TextSource,
		val backgroundColor: Int = 0,
		val clickable: Boolean = false) : FormItem()

	data class Line(
		override val meta: FormItemMeta,
		val value: TextSource,
		val title: TextSource,
		val clickable: Boolean = true) : FormItem()

	data class TextInput(
		override val meta: FormItemMeta,
		val hint: TextSource,
		val type: InputType,
		val text: String) : FormItem() {

		enum class InputType {
			NUMBER,
			TEXT,
			TEXT_MULTILINE,

			PHONE
		}
	}

	data class CheckBox(
		override val meta: FormItemMeta,
		val text: TextSource,
		val isChecked: Boolean) : FormItem()
}
