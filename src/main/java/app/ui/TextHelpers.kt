package app.ui

import android.content.Context
import android.text.format.DateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** App strings looked up by their resource name (see ResourceLookup). */
object StringResources {
    /** The string named [name]; an unknown name throws Resources.NotFoundException. */
    @JvmStatic
    fun getResourceString(context: Context, name: String): String? = ResourceLookup.getString(context, name)
}

/** Dates as words for the date pickers. */
object DateTextifier {
    /** Weekday, day and month in the device locale's order, e.g. "Mon, 12 Jan". */
    @JvmStatic
    fun textifiedWeekdayDayMonth(date: LocalDate): String {
        val locale = Locale.getDefault()
        val pattern = DateFormat.getBestDateTimePattern(locale, "EEEdMMM")
        return DateTimeFormatter.ofPattern(pattern, locale).format(date)
    }
}
