package eu.syrelio.forms

import app.ui.text.TextSource

/*
 * Not sealed: the Java items SingleOption and MultiOption extend it too (calling the marker
 * constructor, as subclasses of a sealed class do).
 */
abstract class FormItem() {

	constructor(@Suppress("UNUSED_PARAMETER") marker: kotlin.jvm.internal.DefaultConstructorMarker?) : this()

	/**
	 * The id, icon and read-only flag below all read from this meta.
	 */
	abstract val meta: FormItemMeta

	val icon get() = meta.icon
	val id get() = meta.id
	val isReadOnly get() = meta.readOnly

	data class InfoTextItem(
		override val meta: FormItemMeta,
		val value: TextSource,
		val backgroundColor: Int = 0,
		val isClickable: Boolean = false) : FormItem()

	data class LineItem(
		override val meta: FormItemMeta,
		val value: TextSource,
		val title: TextSource,
		val isClickable: Boolean = true) : FormItem()

	data class TextInputItem(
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

	data class CheckBoxItem(
		override val meta: FormItemMeta,
		val text: TextSource,
		val isChecked: Boolean) : FormItem()
}
