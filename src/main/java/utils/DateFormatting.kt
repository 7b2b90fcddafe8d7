package utils

import java.time.ZoneId
import java.time.ZonedDateTime
import util.time.DateFormatters

/** A server time shown in the device's zone by [pattern]; no time gives an empty text. */
fun formatDate(pattern: String, utcTime: ZonedDateTime?): String =
    utcTime?.withZoneSameInstant(ZoneId.systemDefault())?.let { DateFormatters.format(pattern, it) }.orEmpty()
