/*
 * Turns the product options of a draft order into form items that a form screen can render.
 * buildForm splits a draft's product options into help items and payload items, and toFormOptions
 * or toVisibleFormOptions send each option through mapOption, which picks a per-type mapper by the
 * option's runtime class. Most mappers resolve the shown value in the same order: a typed entry
 * from the selections map first, then the option's own default, unless the entry is
 * OptionValueEmpty. Items that end up showing a value get highlighted meta through withHighlight.
 * The held Context is used only to resolve colors and to read the system notification status.
 */
package eu.syrelio.features.maps.order.product

import android.content.Context
import android.graphics.Color
import app.core.ColorIds
import app.core.Strings
import app.log.Logger
import app.phone.format.ProductOptionFormKt
import app.ui.NotificationStatus
import app.ui.formatDateTime
import app.ui.formatPlain
import app.ui.text.TextSource
import eu.syrelio.api.model.order.OptionAppRating
import eu.syrelio.api.model.order.OptionCheckbox
import eu.syrelio.api.model.order.OptionCostCenter
import eu.syrelio.api.model.order.OptionDate
import eu.syrelio.api.model.order.OptionHelp
import eu.syrelio.api.model.order.OptionInfoBox
import eu.syrelio.api.model.order.OptionList
import eu.syrelio.api.model.order.OptionListWithInput
import eu.syrelio.api.model.order.OptionNotification
import eu.syrelio.api.model.order.OptionPayNow
import eu.syrelio.api.model.order.OptionPayment
import eu.syrelio.api.model.order.OptionPriceInfo
import eu.syrelio.api.model.order.OptionShare
import eu.syrelio.api.model.order.OptionStationSchedule
import eu.syrelio.api.model.order.OptionTextField
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueBoolean
import eu.syrelio.api.model.order.OptionValueCostCenter
import eu.syrelio.api.model.order.OptionValueEmpty
import eu.syrelio.api.model.order.OptionValueLocalDateTime
import eu.syrelio.api.model.order.OptionValueSelectionWithInput
import eu.syrelio.api.model.order.OptionValueString
import eu.syrelio.api.model.order.OptionValueStringList
import eu.syrelio.api.model.order.OptionView
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.api.model.order.TextInputType
import eu.syrelio.features.maps.order.DraftOrder
import eu.syrelio.forms.FormItem
import eu.syrelio.forms.FormItemMeta
import eu.syrelio.forms.FormOption
import eu.syrelio.forms.MultiOption
import eu.syrelio.forms.SingleOption
import java.time.LocalDateTime

/**
 * The only state is the Context, so mapping results depend only on the arguments, the color
 * resources and the notification status at call time.
 */
class ProductOptionMapper(private val context: Context) {

    private fun mapCheckbox(
        value: OptionValue?,
        checkbox: OptionCheckbox,
        meta: FormItemMeta,
        title: TextSource
    ): FormItem.CheckBoxItem {
        // A Boolean selection wins; with no selection the checkbox default applies; with
        // OptionValueEmpty or no default it is unchecked, e.g. OptionValueEmpty with checked =
        // true gives false.
        val checked = (value as? OptionValueBoolean)?.value
            ?: (value.valueIfPresent<Boolean>(checkbox.checked) ?: false)
        return FormItem.CheckBoxItem(meta, title, checked)
    }

    private fun mapCostCenter(
        center: OptionCostCenter,
        value: OptionValue?,
        meta: FormItemMeta,
        title: TextSource
    ): FormItem.LineItem {
        // A missing selection (null) still falls back to the option's cost center name, because
        // valueIfPresent only rejects OptionValueEmpty.
        val selected = (value as? OptionValueCostCenter)?.value
            ?.name ?: value.valueIfPresent<String>(center.value?.name)
        val text = selected?.let { TextSource.TextSourceLiteral(it) }
            ?: TextSource.Empty
        // A resolved but empty name is shown as an empty literal and gets no highlight.
        return FormItem.LineItem(withHighlight(meta, !selected.isNullOrEmpty()), text, title)
    }

    private fun mapDate(
        date: OptionDate,
        value: OptionValue?,
        meta: FormItemMeta,
        title: TextSource
    ): FormItem.LineItem {
        val selected = (value as? OptionValueLocalDateTime)?.value
            ?: value.valueIfPresent<LocalDateTime>(date.selectedDate)
        // Example: no selection and earliestDateAfterMinutes = 5 shows the "now" text; with 6 the
        // line stays empty. The "now" text can also appear for an emptied value, and it never
        // highlights.
        val text = when {
            selected != null -> TextSource.TextSourceLiteral(selected.formatDateTime())
            date.earliestDateAfterMinutes <= 5 -> TextSource.TextSourceResource(Strings.orderTimeNow)
            else -> TextSource.Empty
        }
        return FormItem.LineItem(withHighlight(meta, selected != null), text, title)
    }

    private fun mapInfoBox(meta: FormItemMeta, box: OptionInfoBox): FormItem.InfoTextItem {
        // Importance is matched as exact uppercase strings, so "info" or any unknown level gets a
        // transparent color.
        val importanceColor = when (box.importance) {
            "INFO" -> context.getColor(ColorIds.colorSlot05)
            "WARN" -> context.getColor(ColorIds.colorSlot06)
            "ERROR" -> context.getColor(ColorIds.colorSlot04)
            else -> Color.TRANSPARENT
        }
        return FormItem.InfoTextItem(meta, TextSource.TextSourceLiteral(box.text), importanceColor)
    }

    private fun mapList(
        list: OptionList,
        value: OptionValue?,
        meta: FormItemMeta,
        title: TextSource
    ): FormItem {
        val options = list.choiceList.map { FormOption(it.id, TextSource.TextSourceLiteral(it.text)) }
        return if (list.multiChoiceMode) {
            // The multi-choice branch takes a stored string list, otherwise the option's whole
            // default list, and is highlighted only when that list has entries.
            val selection = (value as? OptionValueStringList)?.value ?: list.value
            MultiOption(withHighlight(meta, selection.isNotEmpty()), title, options, selection)
        } else {
            // Single choice uses only the first default entry, and "" stands for no selection,
            // which also leaves the item unhighlighted.
            val selection = (value as? OptionValueString)?.value
                ?: value.valueIfPresent(list.value.firstOrNull()) ?: ""
            SingleOption(withHighlight(meta, selection.isNotEmpty()), title, options, selection)
        }
    }

    private fun mapListWithInput(
        input: OptionListWithInput,
        value: OptionValue?,
        meta: FormItemMeta,
        title: TextSource
    ): FormItem.LineItem {
        val selection = (value as? OptionValueSelectionWithInput)?.value ?: input.value
        // A selection whose id is not in choiceList shows empty text, the same as no selection at
        // all.
        val choice = input.choiceList.find { it.id == selection?.selection }
        val text = if (selection == null || choice == null) {
            TextSource.Empty
        } else if (selection.additionalText.isNullOrBlank()) {
            TextSource.TextSourceLiteral(choice.shortText)
        } else {
            // Non-blank additional text is combined with the short choice text through a string
            // resource; blank text shows the short text alone.
            TextSource.TextSourceResource(
                Strings.choiceWithAdditionalText,
                choice.shortText,
                selection.additionalText
            )
        }
        return FormItem.LineItem(meta, text, title)
    }

    private fun mapNotification(
        notification: OptionNotification,
        value: OptionValue?,
        meta: FormItemMeta,
        title: TextSource
    ): FormItem {
        // The status is read on every call, so a disabled or denied state replaces the chooser
        // with a message row until it changes.
        return when (NotificationStatus.getStatus(context)) {
            NotificationStatus.DISABLED -> FormItem.LineItem(meta, TextSource.TextSourceResource(Strings.notificationsDisabled), title, true)
            NotificationStatus.DENIED -> FormItem.LineItem(meta, TextSource.TextSourceResource(Strings.notificationsDenied), title, true)
            else -> {
                val selection = (value as? OptionValueString)?.value
                    ?: value.valueIfPresent(notification.value) ?: ""
                val options = notification.notifications.map {
                    FormOption(it.id, TextSource.TextSourceLiteral(it.text))
                }
                SingleOption(meta, title, options, selection)
            }
        }
    }

    private fun mapPayNow(
        now: OptionPayNow,
        meta: FormItemMeta,
        title: TextSource
    ): FormItem.LineItem {
        // The option's contents are not read; only the title row is produced.
        return FormItem.LineItem(meta, TextSource.Empty, title)
    }

    private fun mapPayment(
        payment: OptionPayment,
        meta: FormItemMeta,
        title: TextSource
    ): FormItem.LineItem {
        // Stored selections are ignored here; the shown method comes from payment.value. If no
        // method has that id, the name is empty and the original icon stays.
        val selectedPayment = payment.paymentMethodList.find { it.id == payment.value.id }
        val name = selectedPayment?.title ?: ""
        return FormItem.LineItem(
            meta.copy(icon = selectedPayment?.icon ?: meta.icon),
            TextSource.TextSourceLiteral(name),
            title
        )
    }

    private fun mapPriceInfo(
        info: OptionPriceInfo,
        meta: FormItemMeta,
        title: TextSource
    ): FormItem.LineItem {
        // The amount and currency come from the option itself, so selections never change the
        // shown price.
        val priceText = formatPlain(info.currency, info.amount)
        return FormItem.LineItem(meta, TextSource.TextSourceLiteral(priceText), title, false)
    }

    private fun mapTextField(
        value: OptionValue?,
        field: OptionTextField,
        title: TextSource,
        meta: FormItemMeta
    ): FormItem.TextInputItem {
        // Example: no selection and field.value "abc" gives "abc"; OptionValueEmpty gives "". Any
        // other non-string selection keeps null, and createTextInput then uses field.value.
        val text = (value as? OptionValueString)?.value
            ?: value.valueIfPresent<String>(field.value)
            ?: (if (value is OptionValueEmpty) "" else null)
        return createTextInput(field, title, text, meta)
    }

    private fun isVisible(option: ProductOption<*>): Boolean {
        // Mandatory options and options displayed as a step are always mapped, whatever their
        // selection.
        return option.isMandatory || option.view == OptionView.STEP
    }

    fun toVisibleFormOptions(
        options: Sequence<ProductOption<*>>,
        selections: Map<String, OptionValue>,
    ): List<FormItem> = options.mapNotNull { option ->
        val value = selections[option.id]
        // Hidden options are only shown when they carry a selection, or need one and have none yet
        when {
            // Options that mapOption cannot map still drop out here, because mapOption returns
            // null and mapNotNull skips it.
            isVisible(option) -> mapOption(option, value)
            value != null && value !is OptionValueEmpty -> mapOption(option, value)
            // Example: a hidden option with hasValue() true is dropped when its selection is
            // OptionValueEmpty, since this branch needs no entry at all.
            option.hasValue() && value == null -> mapOption(option, value)
            else -> null
        }
    }.toList()

    fun mapOption(option: ProductOption<*>, value: OptionValue?): FormItem? {
        val title = TextSource.TextSourceLiteral(option.title)
        // Meta is built once per option and passed unchanged to every branch; only some mappers
        // copy it with a highlight or an icon.
        val meta = ProductOptionFormKt.toFormOption(FormItemMeta, option)
        return when (option) {
            is OptionTextField -> mapTextField(value, option, title, meta)
            is OptionCheckbox -> mapCheckbox(value, option, meta, title)
            is OptionList -> mapList(option, value, meta, title)
            is OptionListWithInput -> mapListWithInput(option, value, meta, title)
            is OptionPayment -> mapPayment(option, meta, title)
            is OptionDate -> mapDate(option, value, meta, title)
            is OptionPriceInfo -> mapPriceInfo(option, meta, title)
            is OptionNotification -> mapNotification(option, value, meta, title)
            is OptionCostCenter -> mapCostCenter(option, value, meta, title)
            is OptionStationSchedule -> option.value?.let {
                FormItem.LineItem(meta, TextSource.TextSourceLiteral(it.name), title)
            }
            is OptionInfoBox -> mapInfoBox(meta, option)
            is OptionPayNow -> mapPayNow(option, meta, title)
            is OptionHelp -> FormItem.LineItem(meta, TextSource.Empty, title)
            is OptionShare -> FormItem.LineItem(meta, TextSource.Empty, title)
            is OptionAppRating -> FormItem.LineItem(meta, TextSource.Empty, title)
            else -> {
                // Unsupported types are logged and yield null, which the list builders drop
                // instead of failing.
                Logger.error("${option::class.java.simpleName} not supported")
                null
            }
        }
    }

    fun toFormOptions(options: Sequence<ProductOption<*>>, selections: Map<String, OptionValue>): List<FormItem> =
        options.mapNotNull { option ->
            mapOption(option, selections[option.id])
        }.toList()

    fun buildForm(draft: DraftOrder): ProductForm {
        // With no product both lists are empty.
        val product = draft.product ?: return ProductForm(emptyList<FormItem>(), emptyList<FormItem>())
        @Suppress("UNCHECKED_CAST")
        val selections = draft.selections as Map<String, OptionValue>
        val helpOptions = product.allOptions
            .filter { (it is OptionHelp) }
        // Payment and info box options are excluded from both lists, so buildForm never renders
        // them.
        val payloadOptions = product.allOptions
            .filter { (it !is OptionPayment && it !is OptionHelp && it !is OptionInfoBox) }
        // Help items go into the first list and payload items into the second.
        return ProductForm(toFormOptions(helpOptions, selections), toFormOptions(payloadOptions, selections))
    }

    companion object {

        private fun withHighlight(meta: FormItemMeta, highlight: Boolean): FormItemMeta {
            // This only ever sets the flag, so meta that is already highlighted stays highlighted
            // when highlight is false.
            return if (highlight) meta.copy(isHighlighted = true) else meta
        }

        // An explicitly emptied value suppresses the option's default
        private fun <T> OptionValue?.valueIfPresent(default: T?): T? {
            // A null receiver, meaning no selection, still returns the default; only an explicit
            // OptionValueEmpty yields null.
            return if (this is OptionValueEmpty) null else default
        }

        fun createTextInput(
            option: OptionTextField,
            title: TextSource,
            text: String?,
            meta: FormItemMeta
        ): FormItem.TextInputItem {
            // Any input type not listed falls back to single-line text.
            val inputType = when (option.inputType) {
                TextInputType.TYPE_NUMERIC -> FormItem.TextInputItem.InputType.NUMBER
                TextInputType.TYPE_PHONE -> FormItem.TextInputItem.InputType.PHONE
                TextInputType.TYPE_ALPHA_NUMERIC -> FormItem.TextInputItem.InputType.TEXT
                TextInputType.TYPE_ALPHA_NUMERIC_MULTI -> FormItem.TextInputItem.InputType.TEXT_MULTILINE
                else -> FormItem.TextInputItem.InputType.TEXT
            }
            // Falls back to option.value whenever text is null; mapTextField passes an empty
            // string for an emptied value, so no default shows there.
            return FormItem.TextInputItem(meta, title, inputType, text ?: option.value)
        }
    }
}
