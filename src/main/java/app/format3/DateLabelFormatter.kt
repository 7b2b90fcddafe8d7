/*
 * Turns a timestamp into a date label: the today or yesterday string, otherwise the day and month
 * name, with the year added when CommonUtils2.isThisYear rejects the date.
 */
package app.format3

import android.content.Context
import util.time.DateFormatters
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import ru.melrano.investor.R
import unnamed.CommonUtils2

internal class DateLabelFormatter(val context: Context) {

    fun formatRelative(time: ZonedDateTime): String {
        // The time is converted to the system zone first, so the day checks use the device's local
        // date.
        val now = time.withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
        return when {
            CommonUtils2.isToday(now) -> context.getString(R.string.today)
            now.toLocalDate() == LocalDate.now().minusDays(1) -> context.getString(R.string.yesterday)
            CommonUtils2.isThisYear(now) -> now.format(DateFormatters.ofPattern("dd MMMM"))
            else -> now.format(DateFormatters.ofPattern("dd MMMM yyyy"))
        }
    }
}
