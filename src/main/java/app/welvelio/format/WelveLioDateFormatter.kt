package app.welvelio.format

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** An invest idea's dates as its screens show them, dd.MM.yyyy. */
object WelveLioDateFormatter {

    private val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    @JvmStatic
    fun format(date: LocalDate): String = date.format(DATE_FORMAT)
}
