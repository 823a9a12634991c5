/*
 * Shows a chosen date and time in two input fields and lets the user change it through three quick
 * buttons or a date dialog followed by a time dialog. Every change, from either path, goes through
 * selectTime. selectTime redraws the fields and notifies listener. configure must run first: it
 * wires the buttons, stores the earliest allowed moment and the minute step, and binds the first
 * value. setColors can be called at any time; the dialogs read the stored colors only when they
 * open.
 */
package eu.syrelio.features.maps.order.mandatory

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.styles.ColorStyler
import app.theme.ProductColors
import app.binding.FormBinding
import app.core.LayoutAttrs
import app.ui.OrderTitles
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class TimePickerView(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet, LayoutAttrs.timePickerViewStyle) {

    private val binding = FormBinding.inflateInto(LayoutInflater.from(context), this)

    /**
     * Called with each committed value, after the input fields already show it.
     */
    var listener: ((LocalDateTime) -> Unit)? = null
    private var title = ""
    /**
     * Holds creation time until configure replaces it; it is the lower bound for both dialogs.
     */
    private var earliestDateTime = LocalDateTime.now()
    private var colors = ProductColors.TimeWindowDefaults.defaults()
    private var minuteInterval = 1

    fun configure(
        title: String,
        minuteInterval: Int,
        currentDateTime: LocalDateTime,
        earliestDateTime: LocalDateTime
    ) {
        // The buttons are wired only here, so they do nothing before configure runs. Each offset
        // counts from earliestDateTime, not from the value currently shown.
        binding.run {
            thirdButton.setOnClickListener { selectTime(earliestDateTime) }
            firstButton.setOnClickListener { selectTime(earliestDateTime.plusMinutes(30)) }
            secondButton.setOnClickListener { selectTime(earliestDateTime.plusHours(1)) }
        }
        this.title = title
        this.earliestDateTime = earliestDateTime
        this.minuteInterval = minuteInterval
        bindDateTime(currentDateTime)
    }

    /**
     * Runs again after every selection so that the click listeners capture the newest value and
     * each dialog opens at it.
     */
    private fun bindDateTime(currentDateTime: LocalDateTime) {
        binding.run {
            firstInput.setText(OrderTitles.formatDayMonth(currentDateTime))
            secondInput.setText(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(currentDateTime))
            // The bounds are read from earliestDateTime as it is when this runs.
            val minimumDate = earliestDateTime.toLocalDate()
            val earliestTime = earliestDateTime.toLocalTime()
            firstInput.setOnClickListener { showDatePicker(currentDateTime, minimumDate, earliestTime) }
            secondInput.setOnClickListener { showTimePicker(currentDateTime) }
        }
    }

    private fun showDatePicker(currentDateTime: LocalDateTime, minimumDate: LocalDate, earliestTime: LocalTime) {
        // The context must be a FragmentActivity, or the cast in the show call throws.
        PickerDialogs.newDatePickerDialog(
            currentDateTime.toLocalDate(),
            colors,
            title,
            minimumDate,
            {
                val currentTime = currentDateTime.toLocalTime()
                // On the earliest date the time must not be before the earliest allowed time
                val candidateTime = if (minimumDate == it && earliestTime.isAfter(currentTime)) {
                    earliestTime
                } else {
                    currentTime
                }
                // Example: the earliest moment is 14:00 on its day and the current time is 09:30.
                // Picking that day gives 14:00, while picking any later day keeps 09:30.
                val updateDateTime = it.atTime(candidateTime)
                // The date is not committed here; the time dialog opens next, and its no-argument
                // callback commits updateDateTime unchanged.
                showTimePicker(updateDateTime) { selectTime(updateDateTime) }
            }
        ).let { PickerDialogs.showDialog(it, (context as FragmentActivity).supportFragmentManager, "datePicker") }
    }

    private fun showTimePicker(currentDateTime: LocalDateTime, callback: () -> Unit = {}) {
        val minimumDate = earliestDateTime.toLocalDate()
        val minimumTime = earliestDateTime.toLocalTime()
        val currentTime = currentDateTime.toLocalTime()
        // A minimum time is passed only on the earliest date; on any other day it is null, so
        // every time is allowed.
        PickerDialogs.newTimePickerDialog(
            currentTime,
            colors,
            title,
            if (currentDateTime.toLocalDate() == minimumDate) minimumTime else null,
            minuteInterval,
            { callback.invoke() },
            {
                // The picked time is joined to the date being edited, not to earliestDateTime.
                val updatedDateTime = it.atDate(currentDateTime.toLocalDate())
                selectTime(updatedDateTime)
            }
        ).let { PickerDialogs.showDialog(it, (context as FragmentActivity).supportFragmentManager, "timePicker") }
    }

    /**
     * Stored for dialogs opened later; the three buttons get only buttonColor, while both input
     * layouts get the whole set.
     */
    fun setColors(colors: ProductColors) {
        this.colors = colors
        binding.run {
            mapOf(
                thirdButton to colors.buttonColor(),
                firstButton to colors.buttonColor(),
                secondButton to colors.buttonColor()
            ).forEach { (button, colors) -> ColorStyler.styleButton(button, colors) }
            mapOf(
                firstInputLayout to colors,
                secondInputLayout to colors
            ).forEach { (inputLayout, colors) -> ColorStyler.styleInput(inputLayout, colors) }
        }
    }

    private fun selectTime(dateTime: LocalDateTime) {
        // Rebinding comes first, so listener sees fields that already match the value it receives.
        bindDateTime(dateTime)
        listener?.invoke(dateTime)
    }
}
