package dates

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Метка времени операции в формате ISO-8601 со смещением, например 2024-03-01T10:15:30+03:00
 */
fun OffsetDateTime.formatTimestamp(): String = format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
