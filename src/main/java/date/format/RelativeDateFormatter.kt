/*
 * Turns a zoned timestamp into display text by comparing its calendar date in the device's default
 * zone with today. Each method checks today, then yesterday, then same year, and otherwise uses a
 * pattern with the year; they differ in whether the time is added and how today is labelled.
 */
package date.format

import android.content.Context
import util.time.DateFormatters
import dateformat.DateFormatter
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import ru.melrano.investor.R

class RelativeDateFormatter(private val context: Context) : DateFormatter {

    override fun formatShort(time: ZonedDateTime): String {
        // Both dates use the default zone, so an instant just past local midnight counts as today
        // even if its own zone still shows the day before.
        val today = LocalDate.now()
        val date = time.withZoneSameInstant(ZoneId.systemDefault()).toLocalDate()
        return when {
            date == today -> context.getString(R.string.today)
            date == today.minusDays(1) -> context.getString(R.string.yesterday)
            date.year == today.year -> time.format(DateFormatters.ofPattern("dd MMMM"))
            else -> time.format(DateFormatters.ofPattern("dd MMMM yyyy"))
        }
    }

    override fun formatLong(time: ZonedDateTime): String {
        val today = LocalDate.now()
        val date = time.withZoneSameInstant(ZoneId.systemDefault()).toLocalDate()
        return when {
            date == today -> buildString {
                append(context.getText(R.string.today))
                append(", ")
                DateFormatters.ofPattern("HH:mm").formatTo(time, this)
            }
            date == today.minusDays(1) -> buildString {
                append(context.getText(R.string.yesterday))
                append(", ")
                DateFormatters.ofPattern("HH:mm").formatTo(time, this)
            }
            // Example: a time earlier this year gets the day, the month name and then ", HH:mm";
            // one from last December, formatted in January, falls to the year pattern instead.
            date.year == today.year -> time.format(DateFormatters.ofPattern("dd MMMM, HH:mm"))
            else -> time.format(DateFormatters.ofPattern("dd MMMM yyyy, HH:mm"))
        }
    }

    override fun formatRelative(time: ZonedDateTime): String {
        val today = LocalDate.now()
        val date = time.withZoneSameInstant(ZoneId.systemDefault()).toLocalDate()

        return when {
            // Unlike the other two methods, today yields only the clock time with no label.
            date == today -> time.format(DateFormatters.ofPattern("HH:mm"))
            date == today.minusDays(1) -> buildString {
                append(context.getText(R.string.yesterday))
                append(", ")
                DateFormatters.ofPattern("HH:mm").formatTo(time, this)
            }
            date.year == today.year -> time.format(DateFormatters.ofPattern("dd MMMM, HH:mm"))
            else -> time.format(DateFormatters.ofPattern("dd MMMM yyyy, HH:mm"))
        }
    }
}
