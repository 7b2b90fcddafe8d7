package unnamed

import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Date checks for formatting: whether a date falls in the current year of the device's clock.
 */
object DateTimeUtils {

    fun isCurrentYear(dateTime: LocalDateTime): Boolean = dateTime.year == LocalDate.now().year
}
