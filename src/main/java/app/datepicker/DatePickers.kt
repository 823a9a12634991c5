package app.datepicker

import androidx.fragment.app.FragmentActivity
import app.theme.ProductColors
import eu.syrelio.api.model.order.OptionDate
import eu.syrelio.api.model.order.OptionValueLocalDateTime
import eu.syrelio.features.maps.order.mandatory.PickerDialogs
import java.time.LocalDateTime

/**
 * Lets the user pick the moment of a date option: the date dialog first, then the time dialog for
 * the chosen day, both in the product's [colors] and titled with the option's title.
 *
 * Both start at [value]'s moment, else the option's selected date, else the earliest moment the
 * option allows (now plus its earliestDateAfterMinutes); neither allows an earlier moment, and the
 * time moves in the option's step. [onSelected] gets the picked moment as the option's value; a
 * dismissed dialog submits nothing.
 */
fun showDatePicker(
    activity: FragmentActivity,
    colors: ProductColors,
    option: OptionDate,
    value: OptionValueLocalDateTime?,
    onSelected: (OptionValueLocalDateTime) -> Unit
) {
    val earliest = LocalDateTime.now().plusMinutes(option.earliestDateAfterMinutes.toLong())
    val current = value?.value ?: option.selectedDate ?: earliest
    val fragmentManager = activity.supportFragmentManager
    val dateDialog = PickerDialogs.newDatePickerDialog(current.toLocalDate(), colors, option.title, earliest.toLocalDate()) { date ->
        // On the earliest day the time can't be before the earliest time.
        val minimumTime = if (date == earliest.toLocalDate()) earliest.toLocalTime() else null
        val startTime = current.toLocalTime().let { if (minimumTime != null && minimumTime.isAfter(it)) minimumTime else it }
        val timeDialog = PickerDialogs.newTimePickerDialog(
            startTime, colors, option.title, minimumTime, option.stepSizeMinutes, {}
        ) { time ->
            onSelected(OptionValueLocalDateTime(option.id, option.type, date.atTime(time)))
        }
        PickerDialogs.showDialog(timeDialog, fragmentManager, "timePicker")
    }
    PickerDialogs.showDialog(dateDialog, fragmentManager, "datePicker")
}
