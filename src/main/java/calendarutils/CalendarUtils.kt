@file:JvmName("CalendarUtils")

package calendarutils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** Days in [month] (0 for January) of [year]. */
fun daysInMonth(month: Int, year: Int): Int {
    val cal = Calendar.getInstance()
    cal.clear()
    cal.set(year, month, 1)
    return cal.getActualMaximum(Calendar.DAY_OF_MONTH)
}

/**
 * Empty cells before the 1st of [month] in a week row that starts on Monday: 0 when the month
 * starts on a Monday, 6 when it starts on a Sunday.
 */
fun firstDayOffset(month: Int, year: Int, timeZone: TimeZone): Int {
    val cal = Calendar.getInstance(timeZone)
    cal.clear()
    cal.set(year, month, 1)
    // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7.
    return (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7
}

/** Standalone name of [month] (0 for January) in the default locale, capitalised. */
fun monthName(month: Int): String {
    val cal = Calendar.getInstance()
    cal.clear()
    cal.set(Calendar.MONTH, month)
    val locale = Locale.getDefault()
    return SimpleDateFormat("LLLL", locale).format(cal.time)
        .replaceFirstChar { it.titlecase(locale) }
}
