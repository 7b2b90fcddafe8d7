/*
 * Helpers that parse date strings into LocalDateTime with the pattern constants declared here,
 * using formatters bound to the default locale. Empty input yields null, while text that fails to
 * match the pattern makes parse throw.
 */
package inv.network.utils

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

const val GQL_DAY_MONTH_YEAR_FORMAT = "yyyy-MM-dd"
const val GQL_DATA_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
const val ISO_FORMAT = "yyyy-MM-dd'T'HH:mmXXX"

fun createFormatter(pattern: String): DateTimeFormatter =
    DateTimeFormatter.ofPattern(pattern, Locale.getDefault())

fun getDateByPattern(pattern: String, date: String): LocalDateTime? {
    return if (date.isNotEmpty()) {
        // Date-only patterns such as GQL_DAY_MONTH_YEAR_FORMAT carry no time, so the result is set
        // to midnight of that day.
        LocalDate.parse(date, createFormatter(pattern)).atStartOfDay()
    } else {
        null
    }
}

fun getDateTimeByPattern(pattern: String, date: String): LocalDateTime? {
    return if (date.isNotEmpty()) {
        LocalDateTime.parse(date, createFormatter(pattern))
    } else {
        null
    }
}
