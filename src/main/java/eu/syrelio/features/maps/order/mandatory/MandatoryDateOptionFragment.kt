/*
 * Shows a date-time option as a picker and keeps the order's stored value in step with it.
 * bindOption records the option's type and its earliest allowed time. It then configures the
 * picker to start at the stored time, or at that earliest time, and sends each picker change to
 * applyChanges. applyChanges writes either a time or an empty value to orderViewModel. Validation
 * exempts one option id and uses the base class rule for the rest.
 */
package eu.syrelio.features.maps.order.mandatory

import android.os.Bundle
import eu.syrelio.api.model.order.OptionDate
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueEmpty
import eu.syrelio.api.model.order.OptionValueLocalDateTime
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.databinding.MapItemMandatoryOptionDateBinding
import app.core.LayoutIds
import app.theme.ProductColors as PickerColors
import java.time.LocalDateTime

class MandatoryDateOptionFragment : MandatoryOptionFragment() {

    companion object Factory {
        fun newInstance(id: String): MandatoryDateOptionFragment =
            MandatoryDateOptionFragment().apply {
                arguments = Bundle().apply { putString("id", id) }
            }
    }

    override val layoutId: Int
        get() = LayoutIds.mapItemMandatoryOptionDate
    private val optionBinding: MapItemMandatoryOptionDateBinding by bindOptionView(MapItemMandatoryOptionDateBinding::bind)

    /**
     * Set in bindOption and read by applyChanges, so a picker change has to come after bindOption
     * has run.
     */
    lateinit var type: String
    private lateinit var earliestPossibleTime: LocalDateTime

    override fun onColorsChanged(colors: PickerColors) {
        optionBinding.picker.setColors(colors)
    }

    override fun bindOption(option: Pair<ProductOption<*>, OptionValue?>) {
        val dateOption = option.first as? OptionDate ?: return

        type = dateOption.type
        // Also passed to the picker as its lower bound.
        earliestPossibleTime = ScheduleTimes.getEarliestTime(dateOption)

        val valueOption = option.second as? OptionValueLocalDateTime

        optionBinding.picker.listener = ::applyChanges

        // With no stored value, the picker opens at the earliest possible time.
        val initialTime = valueOption?.value ?: earliestPossibleTime
        optionBinding.picker.configure(dateOption.title,
            dateOption.stepSizeMinutes,
            initialTime,
            earliestPossibleTime)
    }

    private fun applyChanges(time: LocalDateTime) {
        // A time earlier than five minutes from now
        // removes the scheduled time.
        val newOptionValue: OptionValue = if (time.isBefore(LocalDateTime.now().plusMinutes(5))) {
            // If it is now 12:00, a picked 12:04 falls before 12:05 and stores an empty value of
            // the same type. A pick of 12:05 or later is stored as the time itself.
            OptionValueEmpty(id, type = type)
        } else {
            OptionValueLocalDateTime(id, type, time)
        }

        orderViewModel.putOptionValue(id, newOptionValue)
    }

    override fun isOptionValid(data: Pair<ProductOption<*>, OptionValue?>): Boolean {
        val option = data.first as ProductOption<*>

        // The scheduled time option is always
        // valid, even if it has no value.
        if (option.id == "A-TERMIN") return true

        // Every other date option follows the base class rule.
        return super.isOptionValid(data)
    }
}
