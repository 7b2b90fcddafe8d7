package app.datetime

import java.time.LocalDate
import java.time.LocalDateTime

/** True when this date-time falls on the current day. */
fun LocalDateTime.isToday(): Boolean = toLocalDate() == LocalDate.now()

/** True when this date-time falls in the current year. */
fun LocalDateTime.isThisYear(): Boolean = year == LocalDate.now().year
